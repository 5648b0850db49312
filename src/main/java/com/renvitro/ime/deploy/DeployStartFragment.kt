/*
 * Serves as the first deploy screen. A confirm tap asks the activity-scoped DeployViewModel for
 * device info. Each emitted DeviceState then either triggers a dialog on the host DeployActivity
 * or navigates to the device error screen or to the deploy screen with a starting DeployStep. A
 * network error with the device-not-found code shows a dialog, and every other error goes to
 * ExceptionHandler.
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.addCommonHeaderBg
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.deploy.databinding.FragmentDeployStartBinding
import com.renvitro.ime.deploy.state.DeviceState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.flowWithLifecycle

class DeployStartFragment : BaseViewInitFragment<FragmentDeployStartBinding>() {
    /**
     * existingViewModel shares the DeployViewModel that the host activity already owns instead of
     * creating a new one.
     */
    private val viewModel: DeployViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addCommonHeaderBg()

        binding.ivBack.singleClick {
            activity?.finish()
        }

        binding.tvConfirm.singleClick {
            viewModel.getDeviceInfo_2()
        }

        binding.tvTip.text = with(SpannableStringBuilder()) {
            val colorSpan = ForegroundColorSpan(binding.getColor(R.color.primary_color))
            // The builder is empty at this point, so pos is 0 and the colour covers exactly the
            // text of deploy_tip_1.
            val pos = length
            append(getString(R.string.deploy_tip_1))
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start takes the colour,
            // while deploy_tip_2 appended at its end stays uncoloured.
            setSpan(colorSpan, pos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(getString(R.string.deploy_tip_2))
            SpannedString(this)
        }

        // Collection pauses below STARTED and restarts on return, and it ends with the view's
        // lifecycle scope, so a recreated view subscribes afresh.
        viewModel.deviceInfo.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            checkDeviceStatus(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        registerCommonNetState(viewModel) {
            // The is-check smart-casts it.t so its code can be compared.
            if (it.t is NetworkApiException && it.t.code == BaseCode.DEVICE_NOT_FOUND){
                (activity as? DeployActivity)?.showDeviceNotFoundDialog()
            } else {
                ExceptionHandler.handle(requireContext(), it.t)
            }
        }

    }

    /**
     * The branches are tested in order and the first match wins. For example, an activated device
     * owned by this user that is offline goes to the error screen before team binding is
     * considered. A non-activated device starts at CONNECTION when offline and at ACTIVATION when
     * online.
     */
    private fun checkDeviceStatus(device: DeviceState) {
       if (device.isActivated && !device.isOwner){
           (activity as? DeployActivity)?.showDeviceActivatedByOtherDialog(device.owner!!.phone?:"")
       }else if (device.isActivated && !device.isOnline){
            // This is reached only when the device is activated and owned by this user but
            // offline.
            navigate(DeployStartFragmentDirections.actionStartToDeviceError())
        }else if (device.isActivated && device.isBindTeam){
            (activity as? DeployActivity)?.showDeviceActivatedDialog()
        }else if (device.isActivated && !device.isBindTeam){
            // An activated, online device owned by this user with no team resumes at the
            // team-binding step.
            navigate(DeployStartFragmentDirections.actionStartToDeploy(
                DeployStep.BIND_TEAM))
        }else if (!device.isOnline){
            navigate(DeployStartFragmentDirections.actionStartToDeploy(
                DeployStep.CONNECTION))
        }else{
            navigate(DeployStartFragmentDirections.actionStartToDeploy(
                DeployStep.ACTIVATION))
        }
    }

}
