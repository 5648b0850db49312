/*
 * A PIN entry screen that checks the typed PIN against the shared SecurityLockViewModel and,
 * depending on the navigation argument's action, finishes the activity, clears the PIN, or moves
 * on to the change-PIN screen. onViewCreated sets up the title bar and close button for each
 * action and connects the PIN pad to its indicator dots and to this fragment as listener. It also
 * watches lockRemainMinutes to block input while a lockout lasts. When the pad reports a full PIN,
 * onComplete calls checkPin and sends a success to onCheckPinSuccess.
 */
package com.renvitro.ime.setting

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.existingViewModel
import com.andrognito.pinlockview.PinLockListener
import com.renvitro.ime.base.delegate.VibratorDelegate
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.databinding.FragmentPinLockCheckBinding
import com.renvitro.ime.setting.vm.SecurityLockState
import com.renvitro.ime.setting.vm.SecurityLockViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PinLockCheckFragment : BaseViewInitFragment<FragmentPinLockCheckBinding>(), PinLockListener {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pinLockBinding: FragmentPinLockCheckBinding
    /**
     * Taken from an existing view model scope rather than created here, so an earlier screen must
     * already have created it.
     */
    private val viewModel: SecurityLockViewModel by existingViewModel()
    private val args: PinLockCheckFragmentArgs by navArgs()

    /**
     * Lazy, so requireContext runs only on the first wrong PIN, when the fragment is attached.
     */
    private val vibrator by lazy {
        VibratorDelegate(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Binds to the view the base class inflated instead of inflating a second copy.
        pinLockBinding = FragmentPinLockCheckBinding.bind(view!!)
        return view
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(navigationColor())
            .titleBar(pinLockBinding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action comes from the navigation arguments and decides the chrome here and the
        // outcome in onCheckPinSuccess.
        when (args.action) {
            CheckAction.CheckFromSplash, CheckAction.CheckNormal -> {
                pinLockBinding.titleBar.isBackVisible = false
                pinLockBinding.ivClose.isVisible = true
                // The close icon reuses the activity's back handling instead of finishing
                // directly.
                pinLockBinding.ivClose.singleClick { activity?.onBackPressed() }
            }
            CheckAction.DisableLock -> {
                pinLockBinding.titleBar.isBackVisible = true
                pinLockBinding.titleBar.title = pinLockBinding.getString(R.string.mine_text_securitylock)
                pinLockBinding.ivClose.isVisible = false
                pinLockBinding.titleBar.title = pinLockBinding.getString(R.string.disable_security_lock)
            }
            CheckAction.ChangePin -> {
                pinLockBinding.titleBar.isBackVisible = true
                pinLockBinding.titleBar.title = pinLockBinding.getString(R.string.mine_text_securitylock)
                pinLockBinding.ivClose.isVisible = false
                pinLockBinding.titleBar.title = pinLockBinding.getString(R.string.change_digital_password)
            }
        }

        // The dots mirror how many digits the pad holds, so both must belong to the same screen.
        pinLockBinding.pinLockView.attachIndicatorDots(pinLockBinding.indicatorDots)
        pinLockBinding.pinLockView.setPinLockListener(this)

        pinLockBinding.tvForgetPin.singleClick {
            findNavController().navigate(R.id.action_pinLockCheckFragment_to_securityLockForgetPasswordFragment)
        }

        // Runs on each change of lockRemainMinutes; for example, 5 shows the forget link, a hint
        // with the minutes text in red, and a cleared, disabled pad, while 0 restores the prompt
        // and re-enables input.
        viewModel.onEach(SecurityLockState::lockRemainMinutes) { lockRemainMinutes ->
            val remainLocked = lockRemainMinutes > 0
            pinLockBinding.tvForgetPin.isVisible = remainLocked
            if (remainLocked) {
                val nowMinutes = pinLockBinding.getString(R.string.minutes_template, lockRemainMinutes)
                SpannableString.valueOf(pinLockBinding.getString(R.string.password_error_exceed_please_wait_and_try_again, nowMinutes)).run {
                    // Locates the inserted minutes text inside the full message so that only that
                    // range is coloured.
                    val startIndex = indexOf(nowMinutes)
                    setSpan(ForegroundColorSpan(Color.parseColor("#F64D41")), startIndex, startIndex + nowMinutes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    pinLockBinding.tvHint.setText(this)
                }
                // Clears any partly typed digits before the pad is disabled, so no input is left
                // over when the lockout ends.
                pinLockBinding.pinLockView.resetPinLockView()
                pinLockBinding.pinLockView.isEnabled = false
            } else {
                pinLockBinding.tvHint.text = pinLockBinding.getString(R.string.please_enter_password)
                pinLockBinding.pinLockView.isEnabled = true
            }
        }

        // Close the screen once the login flow has ended
        commonPreference.isLoginFlow.onEach {
            // Only a false value finishes; true emissions are ignored.
            if (!it) {
                activity?.finish()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Left empty, so state changes reach this screen only through the onEach subscription above.
     */
    override fun invalidate() {

    }

    override fun onEmpty() {

    }

    /**
     * Intermediate digits are not checked; only onComplete triggers verification.
     */
    override fun onPinChange(pinLength: Int, intermediatePin: String) {

    }

    override fun onComplete(pin: String) {
        if (viewModel.checkPin(pin)) {
            onCheckPinSuccess()
        } else {
            // On a wrong PIN the user gets a toast and a vibration, and the pad stays enabled so
            // they can retry unless the lockout state disables it.
            activity?.toast(R.string.password_wrong_please_enter_again)
            vibrator.vibrate()
            // The reset is posted to the main handler 100 ms later instead of running inside the
            // callback.
            mainHandler.postDelayed({
                pinLockBinding.pinLockView.resetPinLockView()
            }, 100)
        }
    }

    private fun onCheckPinSuccess() {
        when (args.action) {
            CheckAction.CheckFromSplash -> {
                // Only the splash case sets RESULT_OK, so its caller can tell a successful check
                // from a plain close.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            CheckAction.CheckNormal -> {
                activity?.finish()
            }
            CheckAction.DisableLock -> {
                // The stored PIN is cleared before the toast and finish, so the lock is off once
                // the screen closes.
                viewModel.clearPin()
                activity?.toast(R.string.security_lock_has_been_disabled)
                activity?.finish()
            }
            CheckAction.ChangePin -> {
                // Changing the PIN starts the PIN screen at ChangeStepOne; the activity stays open
                // for that flow.
                findNavController().navigate(
                    R.id.action_pinLockCheckFragment_to_pinLockFragment,
                    PinLockFragmentArgs(PinAction.ChangeStepOne).toBundle()
                )
            }
        }
    }
}
