/*
 * Shows a list of keep-alive items between a fixed header and a FAQ footer. The view model is
 * created lazily through a Koin-backed factory. Its keepAliveItems flow rebuilds the adapter's
 * list while the activity is at least started. Each resume asks the view model to refresh. Tapping
 * an item hands it to the view model's gotoAction, and tapping the footer opens a web page through
 * the router.
 */
package com.renvitro.ime.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.common.manager.KeepAliveItem
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.setting.adapter.KeepAliveDetailFooterBinder
import com.renvitro.ime.setting.adapter.KeepAliveDetailFooterItem
import com.renvitro.ime.setting.adapter.KeepAliveDetailHeaderBinder
import com.renvitro.ime.setting.adapter.KeepAliveDetailItemBinder
import com.renvitro.ime.setting.adapter.KeepAliveHeaderItem
import com.renvitro.ime.setting.databinding.ActivityKeepAliveSettingDetailBinding
import com.renvitro.ime.setting.vm.KeepAliveSettingViewModel
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

/**
 * @Description: 保活设置详情
 */
class KeepAliveSettingDetailActivity : BaseViewInitActivity<ActivityKeepAliveSettingDetailBinding>() {
    /**
     * The view model is created on first access, through the application's Koin scope, with an
     * empty Mavericks state and keyed by the view model class name.
     */
    private val viewModel: KeepAliveSettingViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = KeepAliveSettingViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        )
    }

    /**
     * A single adapter is built once. It maps each row class to its binder, so the items list may
     * mix header, item and footer objects.
     */
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is read once into a local, so the item-click lambda below captures this
        // value rather than reading the property again on each click.
        val binding = binding

        adapter.register(KeepAliveHeaderItem::class.java, KeepAliveDetailHeaderBinder())
        adapter.register(KeepAliveDetailFooterItem::class.java, KeepAliveDetailFooterBinder { gotoFAQPage() })
        adapter.register(KeepAliveItem::class.java, KeepAliveDetailItemBinder { viewModel.gotoAction(binding.context, it) })
        binding.recyclerView.adapter = adapter

        viewModel.keepAliveItems
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Items whose detailTitleResId is 0 are dropped. For example, [A with id 0, B with
                // id 5] becomes [header, B, footer], so the header and footer are present even
                // when no item passes.
                adapter.items = listOf(KeepAliveHeaderItem) +
                        it.filter { item -> item.detailTitleResId != 0 } +
                        KeepAliveDetailFooterItem
                // The whole list is replaced, so a full refresh is used instead of item-level
                // change notifications.
                adapter.notifyDataSetChanged()
            }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground. Any new value on keepAliveItems then rebuilds
        // the list through the collector set up in onCreate.
        viewModel.refreshState()
    }

    /**
     * 跳转FAQ页面
     */
    private fun gotoFAQPage() {
        // The web page is given the permission-settings string as its title and the keep-alive URL
        // as its path.
        withRoute("/main/webViewActivity")
            .withString("title", getString(R.string.settings_text_permissionsettings))
            .withString("pathUrl", H5Url.VOIP_KEEP_ALIVE)
            .navigation(this)
    }

    override fun waterMarkEnabled(): Boolean {
        return false
    }

    companion object {
        fun start(activity: Activity) {
            with(activity) {
                startActivity(
                    Intent().apply {
                        setClass(this@with, KeepAliveSettingDetailActivity::class.java)
                    }
                )
            }
        }
    }
}
