/*
 * Runs the first deployment step. It reads the phone's current Wi-Fi network and a typed password,
 * asks the shared DeployViewModel to connect a device to that network, and moves on once the
 * device reports online. onViewCreated wires the clicks and text watchers, then collects the view
 * model's loading, connection-state, SSID and device-info flows to switch between the normal form,
 * an error panel and an offline panel. onStart registers a network-change receiver and requests
 * Wi-Fi and location permissions, and both paths end in viewModel.getWifiInfo(). onStop undoes
 * both, and onDestroy releases the view model.
 */
package com.renvitro.ime.deploy

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.permission.LocationPermissionUtils
import com.renvitro.ime.deploy.databinding.FragmentDeployStep1Binding
import com.renvitro.ime.deploy.state.DeviceState
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class DeployStep1Fragment :
    BaseViewInitFragment<FragmentDeployStep1Binding>() {

    /**
     * The view model is looked up in a scope where it must already exist, so this step shares its
     * connection state with the other deployment steps.
     */
    private val viewModel: DeployViewModel by existingViewModel()

    /**
     * One instance is kept so that the same object registered in onStart is the one unregistered
     * in onStop.
     */
    private val networkReceiver = NetworkReceiver()

    /**
     * Holds the permission-result collector, so each onStart can cancel the previous one instead
     * of stacking a second collector.
     */
    private var permissionJob: Job? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        with(ImmersionBar.with(this)) {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            navigationBarEnable(false)
            keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // Shifts the Connect button when the keyboard appears or hides: 50dp bottom margin
            // while it is shown, 100dp otherwise. keyboardHeight is not used.
            setOnKeyboardListener { isPopup, keyboardHeight ->
                val layoutParams = binding.tvConnect.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = if (isPopup) {
                    50.dp
                } else {
                    100.dp
                }
                // The params are assigned back so that the view requests a new layout with the
                // changed margin.
                binding.tvConnect.layoutParams = layoutParams
            }
        }.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvConnect.singleClick {
            doConnect()
        }

        binding.tvRetry.singleClick {
            doConnect()
        }

        binding.tvReset.singleClick {
            viewModel.reset()
        }

        binding.tvChange.singleClick {
            gotoWifiSetting()
        }

        binding.tvAlreadyConnected.singleClick {
            viewModel.getDeviceInfo_2()
        }

        // Both text fields re-check whether Connect may be enabled after every edit.
        binding.etSsid.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateActionState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateActionState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Called once up front so that Connect starts in the right state before the user types
        // anything.
        updateActionState()

        // Builds the FAQ line from two strings joined by a space. Only the second part is tinted
        // with the primary colour and opens the FAQ.
        binding.tvFaq.text = buildSpannedString {
            append(getString(R.string.device_connection_faq_1))
            append(" ")
            inSpans(
                clickableSpan(binding.getColor(R.color.primary_color)) {
                    gotoConnectionFAQ()
                }
            ) {
                append(getString(R.string.device_connection_faq_2))
            }
        }

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.tvFaq.movementMethod = (LinkMovementMethod.getInstance())

// connection
        viewModel.connectionLoadingStatus.onEach { isLoading ->
            if (isLoading) {
                showLoading(getString(R.string.connecting_device))
            } else {
                dismissLoading()
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Maps each connection state to a panel. groupDeviceConnection and groupDeviceOffline are
        // toggled as a pair, and within the connection group groupNormal and groupError are
        // toggled as a pair.
        viewModel.connectionState.onEach {
            when (it) {
                DeployViewModel.ConnectionState.WIFI_DISABLED -> {
                    binding.groupDeviceConnection.isVisible = true
                    binding.groupDeviceOffline.isVisible = false

                    binding.groupNormal.isVisible = false
                    binding.groupError.isVisible = true

                    binding.ivError.setImageResource(R.drawable.img_default_error)
                    binding.tvErrorTitle.text = getString(R.string.wifi_is_not_connected)
                    binding.tvErrorDesc.text = getString(R.string.please_connect_wifi_first)
                    binding.tvErrorAction.text = getString(R.string.goto_setting)
                    // The error action's click handler is replaced on every emission, so it always
                    // matches the error currently shown.
                    binding.tvErrorAction.singleClick {
                        gotoWifiSetting()
                    }
                }
                DeployViewModel.ConnectionState.NO_PERMISSION -> {
                    binding.groupDeviceConnection.isVisible = true
                    binding.groupDeviceOffline.isVisible = false

                    binding.groupNormal.isVisible = false
                    binding.groupError.isVisible = true

                    binding.ivError.setImageResource(R.drawable.img_default_error_location)
                    binding.tvErrorTitle.text = getString(R.string.cannot_get_wifi_info)
                    binding.tvErrorDesc.text =
                        getString(R.string.please_enable_location_permission)
                    binding.tvErrorAction.text = getString(R.string.enable_location_permission)
                    binding.tvErrorAction.singleClick {
                        gotoPermissionSetting()
                    }
                }
                DeployViewModel.ConnectionState.LOCATION_DISABLED -> {
                    binding.groupDeviceConnection.isVisible = true
                    binding.groupDeviceOffline.isVisible = false

                    binding.groupNormal.isVisible = false
                    binding.groupError.isVisible = true

                    binding.ivError.setImageResource(R.drawable.img_default_error_location)
                    binding.tvErrorTitle.text = getString(R.string.cannot_get_wifi_info)
                    binding.tvErrorDesc.text = getString(R.string.please_enable_location)
                    binding.tvErrorAction.text = getString(R.string.enable_location)
                    binding.tvErrorAction.singleClick {
                        gotoLocationSetting()
                    }
                }
                // This state and WIFI_PWD_WRONG only show a toast and leave the visible panels as
                // they were.
                DeployViewModel.ConnectionState.DEVICE_WIFI_NOT_FOUND -> {
                    activity?.toast(getString(R.string.cannot_detect_device_wifi))
                }
                // All three failure states switch to the offline panel, where retry and reset are
                // offered.
                DeployViewModel.ConnectionState.DEVICE_WIFI_CONNECT_FAIL,
                DeployViewModel.ConnectionState.DEVICE_INIT_FAIL,
                DeployViewModel.ConnectionState.TIMEOUT -> {
                    binding.groupDeviceConnection.isVisible = false
                    binding.groupDeviceOffline.isVisible = true
                }
                DeployViewModel.ConnectionState.WIFI_PWD_WRONG -> {
                    activity?.toast(getString(R.string.wifi_password_wrong))
                }
                // In INIT the SSID was read from the phone, so the field is locked and the
                // connected label shown. CANNOT_GET_SSID unlocks the field for manual entry
                // instead.
                DeployViewModel.ConnectionState.INIT -> {
                    binding.groupDeviceConnection.isVisible = true
                    binding.groupDeviceOffline.isVisible = false

                    binding.groupNormal.isVisible = true
                    binding.groupError.isVisible = false

                    binding.etSsid.isEnabled = false
                    binding.tvConnected.isVisible = true
                }
                DeployViewModel.ConnectionState.CANNOT_GET_SSID -> {
                    binding.groupDeviceConnection.isVisible = true
                    binding.groupDeviceOffline.isVisible = false

                    binding.groupNormal.isVisible = true
                    binding.groupError.isVisible = false

                    binding.etSsid.isEnabled = true
                    binding.tvConnected.isVisible = false
                }
                else -> {
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // setText fires the SSID TextWatcher, so the Connect button's enabled state follows the
        // SSID supplied by the view model.
        viewModel.wifiSSID.onEach {
            binding.etSsid.setText(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collected only while the view is at least STARTED, so the navigation to step 2 cannot
        // run while the screen is in the background.
        viewModel.deviceInfo
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                if (it.isOnline) {
                    gotoNext()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun doConnect() {
        // Either value may be null. Connect is gated by updateActionState, but Retry calls this
        // without that check.
        viewModel.connect(binding.etSsid.text?.toString(), binding.etPassword.text?.toString())
    }

    private fun updateActionState() {
        // Both fields must be non-empty. For example, a filled SSID with an empty password leaves
        // Connect disabled.
        binding.tvConnect.isEnabled =
            !binding.etSsid.text.isNullOrEmpty() && !binding.etPassword.text.isNullOrEmpty()
    }

    override fun onStart() {
        super.onStart()
        // Every Wi-Fi network state change delivered while started makes the receiver refresh the
        // Wi-Fi info.
        ContextCompat.registerReceiver(
            requireContext(),
            networkReceiver,
            IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Location permission is requested alongside Wi-Fi state because the error panels show
        // that the SSID cannot be read without it.
        val request = permissionsBuilder(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ).build()

        permissionJob?.cancel()
        // getWifiInfo runs on every result, granted or not. The grant flag is only logged, and the
        // view model's connection state reports NO_PERMISSION.
        permissionJob = request.flow()
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.d("permission ACCESS_FINE_LOCATION granted: ${it.allGranted()}")
                viewModel.getWifiInfo()
            }.launchIn(lifecycleScope)

        // The collector is attached before the request is sent, so the result of this request has
        // a listener.
        request.send()
    }

    private fun gotoWifiSetting() {
        try {
            // Android Q and later open the Wi-Fi settings panel, while older versions open the
            // full Wi-Fi settings screen. Any exception, such as no activity handling the intent,
            // falls back to the main settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val intent = Intent(android.provider.Settings.Panel.ACTION_WIFI)
                startActivity(intent)
            } else {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivity(intent)
            }
        } catch (e: Exception) {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
    }

    private fun gotoPermissionSetting() {
        PermissionUtils.gotoPermission(requireActivity())
    }

    private fun gotoLocationSetting() {
        LocationPermissionUtils.requestPermission(requireActivity())
    }

    private fun gotoConnectionFAQ() {
        // Navigates through the grandparent's controller, because the FAQ action belongs to
        // DeployFragment's directions. If either parent is missing, nothing happens.
        parentFragment?.parentFragment?.findNavController()?.let {
            navigate(it, DeployFragmentDirections.actionDeployToConnectionFaq())
        }
    }

    private fun gotoNext() {
        // Reached only from the deviceInfo collector when the device reports online.
        requireContext().toast(getString(R.string.device_connect_success))
        navigate(DeployStep1FragmentDirections.actionStep1ToStep2())
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart. The job is cleared so the next onStart starts
        // from a clean slate.
        requireContext().unregisterReceiver(networkReceiver)
        permissionJob?.cancel()
        permissionJob = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release is tied to the fragment's destruction, not to its view, so the shared state
        // survives view recreation.
        viewModel.release()
    }

    /**
     * Declared inner so it can reach the fragment's viewModel.
     */
    private inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("NetworkReceiver onReceive")
            viewModel.getWifiInfo()
        }
    }
}
