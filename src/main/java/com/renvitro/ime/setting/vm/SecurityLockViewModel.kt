/*
 * Drives the security lock screen. A countdown, recomputed each second from the stored lock start
 * time, feeds lockRemainMinutes, while PIN checks and changes go through SecurityLockManager.
 * flatMapLatest cancels the running countdown and starts a new one whenever a new start time
 * arrives. Assign tempPin before calling setPin, which stores it and then empties it.
 */
package com.renvitro.ime.setting.vm

import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.lock.SecurityLockManager
import com.renvitro.ime.datasource.preference.UserMutablePreference
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.isActive

class SecurityLockViewModel constructor(
    private val securityLockManager: SecurityLockManager,
    private val userPreference: UserMutablePreference
) : MarvelViewModel<SecurityLockState>(SecurityLockState()) {

    init {
        userPreference.securityLockLimitStartTimeFlow.flatMapLatest { limitStartTime ->
            flow {
                while (coroutineContext.isActive) {
                    // Remaining time is start + PIN_LOCK_LIMIT_TIME_PERIOD − now, floored at 0.
                    // For example, 61,000 ms left gives ceil(1.017) = 2 minutes.
                    val remainMillis = max(
                        (limitStartTime
                            + SecurityLockManager.PIN_LOCK_LIMIT_TIME_PERIOD
                                - currentTimeMills),
                        0
                    )
                    // 使用ceil保证显示分钟数未到时不会提前解锁.
                    val remainMinutes = ceil(remainMillis * 1f / 1000 / 60).toInt()
                    emit(remainMinutes)
                    // The loop stops once 0 has been emitted, so the state settles at 0 minutes.
                    if (remainMinutes <= 0) break
                    delay(1000L)
                }
            }
        }.execute { it()?.let { copy(lockRemainMinutes = it) } ?: this }
    }

    var tempPin: String = ""

    fun checkPin(pin: String): Boolean {
        if (securityLockManager.checkPin(pin) == SecurityLockManager.PinResult.Success) {
            // The success time is saved only on Success; any other PinResult returns false.
            userPreference.securityLockAppLastSuccessTime = currentTimeMills
            return true
        } else {
            return false
        }
    }

    fun setPin() {
        securityLockManager.setPin(tempPin)
        tempPin = ""
    }

    fun clearPin() {
        securityLockManager.clearPin()
    }
}
