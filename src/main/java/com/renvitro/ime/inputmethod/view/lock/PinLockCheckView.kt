/*
 * A PIN entry screen that shows a countdown and disables input while a lockout window is active,
 * and reports the outcome to its host through onClose. The init block starts two flows on the
 * view's lifecycleScope. One closes the view with false whenever the login flag emits false. The
 * other turns the stored lockout start time into a per-second minutes countdown that drives
 * updateState. The pin pad calls onComplete once a PIN is fully entered, and
 * SecurityLockManager.checkPin decides between closing with true and rejecting the entry.
 */
package com.renvitro.ime.inputmethod.view.lock

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.andrognito.pinlockview.PinLockListener
import com.renvitro.ime.base.delegate.VibratorDelegate
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.TitleBar
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.lock.SecurityLockManager
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.PinLockBinding
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import org.koin.core.component.inject
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil

class PinLockCheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr), PinLockListener {

    private val commonPreference: CommonPreference =
        DataSourceManager.dataSourceComponent.commonPreference
    private val vibrator by lazy { VibratorDelegate(context) }
    private val securityLockManager: SecurityLockManager by inject()
    private val userPreference: UserPreference by inject()
    private val binding = PinLockBinding.inflate(LayoutInflater.from(context), this)

    val titleBar: TitleBar
        get() = binding.titleBar

    /**
     * Receives true only after a successful PIN check, and false on the close tap, the forgot-PIN
     * tap or a false login flag; while it is null, every result is dropped.
     */
    var onClose: ((Pass: Boolean) -> Unit)? = null

    init {
        setBackgroundColor(context.getColor(R.color.bg_color_new))
        initView()
        commonPreference.isLoginFlow.onEach { isLoginFlow ->
            if (!isLoginFlow) {
                onClose?.invoke(false)
            }
        }.launchIn(lifecycleScope)
        // Emits the remaining lock minutes every second until the lock period has passed
        userPreference.securityLockLimitStartTimeFlow.flatMapLatest { lockStartTimeMillis ->
            flow {
                // The loop ends either here on cancellation, which flatMapLatest triggers when a
                // new lockout start time arrives, or through the return below once the countdown
                // reaches zero.
                while (coroutineContext.isActive) {
                    val periodMillis = SecurityLockManager.PIN_LOCK_LIMIT_TIME_PERIOD
                    // Example: 90,000 ms remaining gives 90000/1000/60 = 1.5, rounded up to 2
                    // minutes; 1 ms remaining still shows 1; a negative remainder is clamped to 0.
                    val remainMillis = (lockStartTimeMillis + periodMillis - currentTimeMills)
                    val remainMinutes = ceil(
                        (remainMillis.coerceAtLeast(0) * 1.0f / 1000 / 60)
                    ).toInt()
                    emit(remainMinutes)
                    // Zero is emitted once so updateState re-enables the pad, and then the flow
                    // completes instead of ticking forever.
                    if (remainMinutes <= 0) return@flow
                    delay(1000)
                }
            }
        }.onEach { remainMinutes ->
            updateState(remainMinutes)
        }.launchIn(lifecycleScope)
    }

    private fun initView() {
        binding.ivClose.visibility = View.VISIBLE
        binding.pinLockView.attachIndicatorDots(binding.indicatorDots)
        binding.pinLockView.setPinLockListener(this)
        binding.ivClose.singleClick {
            onClose?.invoke(false)
        }
        binding.tvForgetPin.singleClick {
            gotoForgetPin()
            onClose?.invoke(false)
        }
    }

    private fun updateState(remainMinutes: Int) {
        // The forgot-PIN link is visible only while locked out.
        binding.tvForgetPin.isVisible = remainMinutes > 0
        if (remainMinutes > 0) {
            val minutesTemplateString = binding.getString(R.string.minutes_template, remainMinutes)
            binding.tvHint.text = SpannableString.valueOf(
                binding.getString(
                    R.string.password_error_exceed_please_wait_and_try_again,
                    minutesTemplateString
                )
            ).apply {
                // Finds the inserted minutes text inside the full message so that only that range
                // is colored.
                val start = indexOf(minutesTemplateString)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#F64D41")),
                    start,
                    start + minutesTemplateString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Clears any partly typed digits and blocks further input until a zero is emitted.
            binding.pinLockView.resetPinLockView()
            binding.pinLockView.isEnabled = false
        } else {
            binding.tvHint.setText(binding.getString(R.string.please_enter_password))
            binding.pinLockView.isEnabled = true
        }
    }


    /**
     * If the route lookup yields null, nothing opens, but the click handler above still closes the
     * view.
     */
    private fun gotoForgetPin() {
        (toRoute("/setting/default") as ISettingProvider?)
            ?.gotoSecurityLockForgetPassword(context)
    }

    /**
     * The pin pad calls this when the full PIN has been entered; any result other than Success is
     * handled as a wrong PIN.
     */
    override fun onComplete(pin: String) {
        if (securityLockManager.checkPin(pin) == SecurityLockManager.PinResult.Success) {
            onClose?.invoke(true)
        } else {
            context.toast(R.string.password_wrong_please_enter_again)
            vibrator.vibrate()
            // The entry is cleared 100 ms later on the main thread rather than immediately.
            mainHandler.postDelayed({
                binding.pinLockView.resetPinLockView()
            }, 100L)
        }
    }

    /**
     * Empty and intermediate states need no handling because the attached indicator dots track
     * input length.
     */
    override fun onEmpty() = Unit

    override fun onPinChange(pinLength: Int, intermediatePin: String) = Unit
}
