/*
 * Shows a checklist of keep-alive items under a fixed header row, an overall state icon, and an
 * action button for the first unfinished item. The list comes from the view model's keepAliveItems
 * flow. Each emission replaces the adapter's items and updates the state icon and button. onResume
 * asks the view model to refresh, so the list is checked again each time the screen comes back.
 * The action button and the FAQ row hand off to the view model and to the detail screen.
 */
package com.renvitro.ime.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.addCommonHeaderBg
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.KeepAliveItem
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.setting.adapter.KeepAliveHeaderBinder
import com.renvitro.ime.setting.adapter.KeepAliveHeaderItem
import com.renvitro.ime.setting.adapter.KeepAliveItemBinder
import com.renvitro.ime.setting.databinding.ActivityKeepAliveSettingBinding
import com.renvitro.ime.setting.vm.KeepAliveSettingViewModel
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class KeepAliveSettingActivity : BaseViewInitActivity<ActivityKeepAliveSettingBinding>() {

    companion object {
        /**
         * A non-Activity context has no task to join, so NEW_TASK is set. The clearTask flag is
         * OR-ed in with NEW_TASK, which it needs to clear the task.
         */
        fun start(context: Context, clearTask: Boolean = false) {
            // With an Activity context and clearTask false, no flags are set and the screen opens
            // in the caller's task.
            val intent = Intent().apply {
                setClass(context, KeepAliveSettingActivity::class.java)
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if (clearTask) {
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            context.startActivity(intent)
        }
    }

    // The view model is resolved through Koin via the application's scope component
    private val viewModelDelegate = lifecycleAwareLazy(this) {
        val viewModelClass = KeepAliveSettingViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent)
            .getViewModel(viewModelClass.java.name, this, viewModelClass, EmptyMavericksState::class)
    }
    private val viewModel: KeepAliveSettingViewModel
        get() = viewModelDelegate.value

    /**
     * The list that is shown, header included, lives only in this adapter; onActionClick reads it
     * back from here.
     */
    private val adapter = MultiTypeAdapter()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.bg_color_new)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.addCommonHeaderBg()
        binding.ivBack.singleClick { onBackPressed() }
        binding.tvAction.singleClick { onActionClick() }
        binding.llFaq.singleClick { gotoDetailPage() }
        // Each item class needs a binder registered before the adapter is given items of that
        // type.
        adapter.register(KeepAliveHeaderItem::class.java, KeepAliveHeaderBinder())
        adapter.register(KeepAliveItem::class.java, KeepAliveItemBinder())
        binding.recyclerView.adapter = adapter
        // flowWithLifecycle collects only while the activity is at least STARTED and stops when it
        // falls below, so items are not bound to a screen that is not visible.
        viewModel.keepAliveItems
            .flowWithLifecycle(lifecycle)
            .onEach {
                // The header is always the first row, followed by the items in the order emitted;
                // notifyDataSetChanged rebinds every row.
                adapter.items = listOf(KeepAliveHeaderItem) + it
                adapter.notifyDataSetChanged()
                updateActionState(it)
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Settings changed on other screens take effect here because the state is refreshed on
        // every resume.
        viewModel.refreshState()
    }

    override fun waterMarkEnabled() = false

    private fun updateActionState(items: List<KeepAliveItem>) {
        // First item that is not yet finished, if any
        val item = items.find { !it.finish }
        // An unfinished item shows the warning icon and puts that item's title on the button; when
        // all are finished, or the list is empty, the OK icon is shown and the button is hidden.
        if (item != null) {
            binding.ivState.setImageResource(R.drawable.img_security_setting_warn)
            binding.tvAction.visibility = View.VISIBLE
            binding.tvAction.text = getString(item.titleResId)
        } else {
            binding.ivState.setImageResource(R.drawable.img_security_setting_ok)
            binding.tvAction.visibility = View.GONE
        }
    }

    private fun onActionClick() {
        // filterIsInstance drops the header row, and the same first-unfinished rule as
        // updateActionState is used, so the click acts on the item whose title the button shows;
        // if every item is finished, nothing happens.
        adapter.items.filterIsInstance<KeepAliveItem>().find { !it.finish }?.let {
            viewModel.gotoAction(this, it)
        }
    }

    private fun gotoDetailPage() {
        KeepAliveSettingDetailActivity.start(this)
    }
}
