/*
 * Shows the second deploy step: a user header, a device panel driven by the view model's
 * deviceInfo status, and buttons that activate or re-fetch device info. Status 1 shows the
 * activation group, while 0 and -1 show the error layout with different wording. Each
 * activateSuccess emission shows a toast and navigates to step three.
 */
package com.renvitro.ime.deploy

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.deploy.databinding.FragmentDeployStep2Binding
import com.renvitro.ime.deploy.util.dialServicePhone
import com.renvitro.ime.deploy.view.DeviceErrorLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeployStep2Fragment : BaseViewInitFragment<FragmentDeployStep2Binding>() {
    /**
     * existingViewModel looks up a view model that must already exist instead of creating a new
     * one here.
     */
    private val viewModel: DeployViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvActivate.singleClick { viewModel.activate() }
        // Retry only re-requests device info; the new status reaches the screen through the
        // deviceInfo collection below.
        binding.tvRetry.singleClick { viewModel.getDeviceInfo_2() }

        binding.clDeviceError.description = (
            SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.device_service_error_desc))
                // Both spans go on the same range, so the appended text is bold and dials the
                // service phone when tapped.
                val spans = arrayOf(
                    clickableSpan(resources.getColor(R.color.primary_color)) {
                        dialServicePhone()
                    },
                    StyleSpan(Typeface.BOLD)
                )
                // Start is read before the literal is appended, so the spans cover only that text
                // and not the description.
                val start = length
                append("400-000-0000")
                spans.forEach {
                    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins it, but
                    // text added after its end does not.
                    setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            })
        )

        // When getUser returns null, the header views keep whatever the layout set.
        lifecycleScope.launch {
            DataSourceManager.userComponent.userRepo.getUser()?.let { user ->
                binding.ivAvatar.loadAvatar(user.avatar)
                binding.tvName.text = user.nickname
                binding.tvPhone.text = user.phone
            }
        }

        // flowWithLifecycle collects only while this lifecycle is at least STARTED, and it
        // restarts collection when the lifecycle returns to STARTED.
        viewModel
            .deviceInfo
            .flowWithLifecycle(lifecycle)
            .onEach { device ->
                when (device.status) {
                    1 -> {
                        binding.groupActivate.isVisible = true
                        binding.groupError.isVisible = false

                        // Years come from integer division: a validPeriod of 800 gives 2 (800 /
                        // 365), and 800 is passed as the second argument.
                        binding.tvExpiration.text = getString(R.string.service_valid_time, device.validPeriod / 365, device.validPeriod)
                        binding.tvMemberCount.text = getString(R.string.team_member_capacity, device.memberCapacity)
                    }
                    // Statuses 0 and -1 both use the error group and differ only in state, badge
                    // text and title; any other status changes nothing.
                    0 -> {
                        binding.groupActivate.isVisible = false
                        binding.groupError.isVisible = true

                        binding.clDeviceError.state = DeviceErrorLayout.State.Offline
                        binding.clDeviceError.stateText = getString(R.string.offline)
                        binding.clDeviceError.title = getString(R.string.cannot_detect_device)
                    }
                    -1 -> {
                        binding.groupActivate.isVisible = false
                        binding.groupError.isVisible = true

                        binding.clDeviceError.state = DeviceErrorLayout.State.Error
                        binding.clDeviceError.stateText = getString(R.string.service_error)
                        binding.clDeviceError.title = getString(R.string.device_service_error)
                    }
                }
            }.launchIn(lifecycleScope)

        // This flow is not wrapped in flowWithLifecycle, so it is collected for the whole life of
        // lifecycleScope.
        viewModel
            .activateSuccess
            .onEach {
                gotoNext()
            }
            .launchIn(lifecycleScope)

        registerCommonNetState(viewModel)
    }

    private fun gotoNext() {
        requireContext().toast(getString(R.string.activate_success))
        // Moves to step three through action_step2_to_step3.
        navigate(DeployStep2FragmentDirections.actionStep2ToStep3())
    }
}
