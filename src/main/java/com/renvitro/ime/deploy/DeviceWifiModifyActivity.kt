/*
 * Runs a screen where the user enters a new Wi-Fi name and password for the device whose sn
 * arrives in the launch intent. In onCreate, text watchers on both fields keep the clear icons and
 * the confirm button in step with the input. Confirm passes sn and the raw field text to the
 * Koin-provided view model. Two flows from the view model are collected for the activity's
 * lifecycle: the result state, which leads to a toast and possibly finish, and the loading flag,
 * which shows or hides the loading dialog.
 */
package com.renvitro.ime.deploy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.core.view.isVisible
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.deploy.databinding.ActivityDeviceWifiModifyBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

/**
 * 编辑设备WIFI名称和密码页面
 */
class DeviceWifiModifyActivity : BaseViewInitActivity<ActivityDeviceWifiModifyBinding>() {

    /**
     * Panning the window for the soft keyboard keeps the focused field in view. The title bar gets
     * a top margin because the layout does not fit system windows.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .titleBarMarginTop(binding.titleBar)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    companion object {
        private const val EXTRA_SN = "sn"

        /**
         * Callers should open the screen through this method, since onCreate finishes at once when
         * the sn extra is absent.
         */
        fun start(activity: Activity, sn: String) {
            Intent().run {
                setClass(activity, DeviceWifiModifyActivity::class.java)
                putExtra(EXTRA_SN, sn)
                activity.startActivity(this)
            }
        }
    }

    /**
     * ViewModel 由 Koin 通过 KoinViewModelFactory 提供
     */
    private val viewModel: DeviceWifiModifyViewModel by lifecycleAwareLazy(this) {
        // The application object must implement KoinScopeComponent. Otherwise this cast throws
        // ClassCastException the first time viewModel is accessed.
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            key = DeviceWifiModifyViewModel::class.java.name,
            activity = this,
            viewModelClass = DeviceWifiModifyViewModel::class,
            stateClass = EmptyMavericksState::class
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing sn ends the activity before any listener is attached or any flow is collected.
        val sn = intent.getStringExtra(EXTRA_SN) ?: run {
            finish()
            return
        }
        binding.run {
            // Only afterTextChanged does work here, re-running updateViewState after each edit.
            // The other two callbacks are left empty.
            etSsid.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateViewState()
                }
            })
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateViewState()
                }
            })
            // The text is sent untrimmed, so a name made only of spaces still counts as non-empty
            // and is sent as is.
            tvConfirm.singleClick {
                viewModel.modifyWifi(
                    sn,
                    etSsid.text.toString(),
                    etPassword.text.toString()
                )
            }
            ivClearSsid.singleClick {
                // Clearing the field fires its watcher, which hides this icon again and disables
                // confirm.
                etSsid.setText(null)
            }
            ivClearPassword.singleClick {
                etPassword.setText(null)
            }
        }
        // SUCCESS shows a toast and closes the screen. FAIL and TIMEOUT only show a toast, so the
        // user can edit the fields and retry. Any other state is ignored.
        viewModel.state.onEach {
            when (it) {
                DeviceWifiModifyViewModel.State.SUCCESS -> {
                    toast(getString(R.string.modify_wifi_success))
                    finish()
                }
                DeviceWifiModifyViewModel.State.FAIL, DeviceWifiModifyViewModel.State.TIMEOUT -> {
                    toast(getString(R.string.cannot_connect_to_wifi))
                }
                else -> {
                }
            }
        }.launchIn(lifecycleScope)
        // true shows the loading dialog with the modifying message, and false dismisses it.
        viewModel.loadingState.onEach {
            if (it) {
                showLoading(getString(R.string.modifying_device_wifi))
            } else {
                dismissLoading()
            }
        }.launchIn(lifecycleScope)
        // Watchers fire only on change, so this call sets the starting look: with both fields
        // empty, both icons are hidden and confirm is disabled.
        updateViewState()
    }

    private fun updateViewState() {
        binding.run {
            ivClearSsid.isVisible = etSsid.text.isNotEmpty()
            ivClearPassword.isVisible = etPassword.text.isNotEmpty()
            // For example, an SSID of "Home" with an empty password shows the SSID clear icon,
            // hides the password icon and leaves confirm disabled.
            tvConfirm.isEnabled = !etSsid.text.isNullOrEmpty() && !etPassword.text.isNullOrEmpty()
        }
    }
}
