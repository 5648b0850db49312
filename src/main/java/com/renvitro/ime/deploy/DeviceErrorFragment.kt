/*
 * Shows a device error screen with close and retry actions. Retry asks the shared view model for
 * device info again. Each deviceInfo emission collected while the view exists is checked to decide
 * whether to leave this screen. An activated, online device that is bound to a team opens the
 * activity's activated dialog. An activated, online device without a team navigates to the
 * BIND_TEAM deploy step.
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.addCommonHeaderBg
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.deploy.databinding.FragmentDeviceErrorBinding
import com.renvitro.ime.deploy.state.DeviceState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeviceErrorFragment : BaseViewInitFragment<FragmentDeviceErrorBinding>() {

    /**
     * 共享viewModel
     */
    private val viewModel: DeployViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addCommonHeaderBg()
        binding.ivClose.singleClick {
            activity?.finish()
        }
        binding.tvRetry.singleClick {
            // The result is not used here: it arrives through deviceInfo and is handled by the
            // collector below.
            viewModel.getDeviceInfo_2()
        }

        // Collects in the view lifecycle's scope, so emissions stop once the view is destroyed and
        // navigate is never called without a view.
        viewModel.deviceInfo.onEach {
            checkDeviceStatus(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Case trace: activated, online and bound opens the dialog. Activated, online and unbound goes
     * to BIND_TEAM. Activated and offline fails the outer check. Not activated passes the outer
     * check but matches neither branch. In these last two cases the screen stays.
     */
    private fun checkDeviceStatus(deviceState: DeviceState) {
        /* 未激活or激活了并且是在线状态 */
        if (!deviceState.isActivated || deviceState.isOnline) {
            /* 设备已激活且已绑定team */
            if (deviceState.isActivated && deviceState.isBindTeam) {
                (activity as? DeployActivity)?.showDeviceActivatedDialog()
            } else if (deviceState.isActivated && !deviceState.isBindTeam) {
                /* 设备已激活未绑定team */
                navigate(
                    DeviceErrorFragmentDirections.actionDeviceErrorToDeploy(
                        DeployStep.BIND_TEAM
                    )
                )
            }
        }
    }
}
