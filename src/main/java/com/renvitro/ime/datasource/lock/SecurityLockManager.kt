/*
 * Stores and verifies a user PIN as a SHA-256 hex digest of the PIN, salted with fixed text and
 * the user id, and throttles repeated guessing. The failure counter and the lockout start time
 * live in the user preferences. Reaching the maximum number of failures records a start time, and
 * while that window is open both setting and checking are refused. A correct PIN or a successful
 * set resets both values. Clearing the PIN also restores the scenario flags and the last-success
 * times.
 */
package com.renvitro.ime.datasource.lock

import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.utils.SHA256Utils
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import kotlin.time.Duration.Companion.minutes

class SecurityLockManager(
    private val commonPreference: CommonPreference,
    private val userPreference: UserMutablePreference
) {
    enum class PinResult {
        Success, Fail, Limit
    }

    fun setPin(pin: String): Boolean {
        // Refused while a lockout window is still open, leaving the stored key untouched.
        if (checkPinLimitStatus()) {
            return false
        }
        userPreference.pinLockKey = calcPinLockKey(pin)
        resetFailStats()
        return true
    }

    fun checkPin(pin: String): PinResult {
        if (checkPinLimitStatus()) {
            return PinResult.Limit
        }
        return if (calcPinLockKey(pin) == userPreference.pinLockKey) {
            resetFailStats()
            return PinResult.Success
        } else {
            // 旧错误统计过期，重新开始统计
            if (userPreference.securityLockFailCounter >= PIN_LOCK_MAX_FAIL_COUNT) {
                // The counter can only be at the maximum here after a lockout has expired, so
                // counting starts over. With a maximum of 10, the tenth wrong PIN locks; a wrong
                // PIN five minutes later resets and then counts 1.
                resetFailStats()
            }
            // 密码错误时增加统计次数，超过次数时，记录锁定时间，返回限制提示
            userPreference.securityLockFailCounter = userPreference.securityLockFailCounter + 1
            if (userPreference.securityLockFailCounter >= PIN_LOCK_MAX_FAIL_COUNT) {
                userPreference.securityLockLimitStartTime = getCurrentTimeMills()
                PinResult.Limit
            } else {
                PinResult.Fail
            }
        }
    }

    private fun calcPinLockKey(pin: String): String = SHA256Utils.sha256DigestInHex("${pin}Acme${commonPreference.userId}")

    private fun checkPinLimitStatus(): Boolean {
        // After a reset the start time is 0, which makes the remainder negative, so no limit
        // applies.
        return getLimitRemainTimeMills() > 0
    }

    private fun getLimitRemainTimeMills(): Long {
        // Start time plus five minutes minus now: locked at t and checked at t+2 minutes leaves 3
        // minutes.
        return userPreference.securityLockLimitStartTime + PIN_LOCK_LIMIT_TIME_PERIOD - getCurrentTimeMills()
    }

    private fun resetFailStats() {
        userPreference.securityLockFailCounter = 0
        userPreference.securityLockLimitStartTime = 0
    }

    fun clearPin() {
        userPreference.pinLockKey = ""
        userPreference.securityLockFailCounter = 0
        userPreference.securityLockLimitStartTime = 0
        userPreference.securityLockScenarioEnterApp = true
        userPreference.securityLockScenarioViewChatRecords = true
        userPreference.securityLockScenarioViewVault = true
        userPreference.securityLockAppLastSuccessTime = 0
        userPreference.securityLockIMELastSuccessTime = 0
    }

    companion object {
        const val PIN_LOCK_MAX_FAIL_COUNT = 10
        val PIN_LOCK_LIMIT_TIME_PERIOD: Long = 5.minutes.inWholeMilliseconds
        val PIN_LOCK_APP_CHECK_PERIOD: Long = 5.minutes.inWholeMilliseconds
        val PIN_LOCK_IME_CHECK_PERIOD: Long = 10.minutes.inWholeMilliseconds
    }
}
