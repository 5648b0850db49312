/*
 * Writable contract for the security-lock settings: the stored PIN key, the per-scenario lock
 * toggles, the failure counter and the timestamps. Through PrefKeyProvider it maps each property
 * name to a key from UserPrefKt.
 */
package com.renvitro.ime.persistent.map

interface UserSecurityLockMutablePref : UserSecurityLockPref, PrefKeyProvider {
    /**
     * Covers all eight var properties below. securityLockLimitStartTimeFlow is read-only and has
     * no entry here.
     */
    override val prefKeyMap: Map<String, String>
        get() = mapOf(
            ::pinLockKey.name to PIN_LOCK_KEY,
            ::securityLockFailCounter.name to SECURITY_LOCK_FAIL_COUNTER,
            ::securityLockLimitStartTime.name to SECURITY_LOCK_LIMIT_START_TIME,
            ::securityLockScenarioEnterApp.name to SECURITY_LOCK_SCENARIO_ENTER_APP,
            ::securityLockScenarioViewChatRecords.name to SECURITY_LOCK_SCENARIO_VIEW_CHAT_RECORDS,
            ::securityLockScenarioViewVault.name to SECURITY_LOCK_SCENARIO_VIEW_VAULT,
            ::securityLockAppLastSuccessTime.name to SECURITY_LOCK_APP_LAST_SUCCESS_TIME,
            ::securityLockIMELastSuccessTime.name to SECURITY_LOCK_IME_LAST_SUCCESS_TIME
        )

    override var pinLockKey: String

    override var securityLockScenarioViewChatRecords: Boolean
    override var securityLockScenarioViewVault: Boolean
    override var securityLockScenarioEnterApp: Boolean
    override var securityLockLimitStartTime: Long

    /**
     * Together with securityLockLimitStartTime, this holds the state of the attempt limit.
     */
    override var securityLockFailCounter: Int
    override var securityLockAppLastSuccessTime: Long
    override var securityLockIMELastSuccessTime: Long
}
