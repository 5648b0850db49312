/*
 * Runs a two-step PIN entry screen that both enables and changes the security lock, choosing its
 * prompt and its completion behavior from the action argument. In step one, the typed PIN goes
 * into the shared view model's tempPin, and a fresh instance of this same screen opens with the
 * matching step-two action. In step two, the new entry is compared against tempPin. On a match,
 * setPin is called and the screen leaves. Otherwise the dots are cleared and a toast and a
 * vibration prompt a retry.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.existingViewModel
import com.andrognito.pinlockview.PinLockListener
import com.renvitro.ime.base.delegate.VibratorDelegate
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.setting.databinding.FragmentPinLockBinding
import com.renvitro.ime.setting.vm.SecurityLockViewModel

class PinLockFragment: BaseViewInitFragment<FragmentPinLockBinding>(), PinLockListener {

    /**
     * Obtained with existingViewModel, so it is the instance already held by the host activity,
     * not one owned by this fragment; that is what lets tempPin reach the step-two instance
     * created by self-navigation.
     */
    private val viewModel: SecurityLockViewModel by existingViewModel()

    private val args: PinLockFragmentArgs by navArgs()

    /**
     * Lazy because requireContext only works once the fragment is attached; first used on a
     * mismatch.
     */
    private val vibrator by lazy { VibratorDelegate(requireContext()) }

    override fun invalidate() = Unit
    override fun onEmpty() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvForgetPin.isVisible = false
        // Linking the dots makes the indicator fill one dot per digit typed and clear with
        // resetPinLockView.
        binding.pinLockView.attachIndicatorDots(binding.indicatorDots)
        binding.pinLockView.setPinLockListener(this)
        binding.tvHint.text = binding.getString(
            when (args.action) {
                PinAction.EnableStepOne -> R.string.enter_password_to_enable_security_lock
                PinAction.ChangeStepOne -> R.string.please_enter_new_digital_password
                PinAction.EnableStepTwo, PinAction.ChangeStepTwo -> R.string.please_reconfirm_your_password
            }
        )
    }

    override fun onPinChange(pinLength: Int, intermediatePin: String) { }

    override fun onComplete(pin: String) {
        when (args.action) {
            PinAction.EnableStepOne -> {
                viewModel.tempPin = pin
                navigate(PinLockFragmentDirections.actionPinLockFragmentSelf(PinAction.EnableStepTwo))
            }
            PinAction.ChangeStepOne -> {
                viewModel.tempPin = pin
                navigate(PinLockFragmentDirections.actionPinLockFragmentSelf(PinAction.ChangeStepTwo))
            }
            PinAction.EnableStepTwo -> {
                // A mismatch leaves tempPin untouched, so the user re-enters only the
                // confirmation, not the first PIN.
                if (pin == viewModel.tempPin) {
                    viewModel.setPin()
                    activity?.toast(R.string.security_lock_has_been_enabled)
                    navigate(PinLockFragmentDirections.actionPinLockFragmentToSecurityLockSettingFragment())
                } else {
                    activity?.toast(R.string.password_does_not_match_please_enter_again)
                    binding.pinLockView.resetPinLockView()
                    vibrator.vibrate()
                }
            }
            PinAction.ChangeStepTwo -> {
                if (pin == viewModel.tempPin) {
                    viewModel.setPin()
                    activity?.toast(R.string.change_password_success)
                    // Pops back to the existing settings entry, dropping both PIN screens from the
                    // back stack, whereas the enable flow navigates forward with an action.
                    findNavController().popBackStack(R.id.securityLockSettingFragment, false)
                } else {
                    activity?.toast(R.string.password_does_not_match_please_enter_again)
                    binding.pinLockView.resetPinLockView()
                    vibrator.vibrate()
                }
            }
        }

    }
}
