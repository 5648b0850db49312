/*
 * Read-side view of the security-lock settings. Only the limit start time can be observed as a
 * Flow.
 */
package com.renvitro.ime.persistent.map

import kotlinx.coroutines.flow.Flow

interface UserSecurityLockPref {
    val pinLockKey: String
    
    val securityLockScenarioViewChatRecords: Boolean
    val securityLockScenarioViewVault: Boolean
    val securityLockScenarioEnterApp: Boolean
    val securityLockLimitStartTime: Long
    /**
     * Observable twin of securityLockLimitStartTime, so callers can react when the limit window
     * starts or is reset.
     */
    val securityLockLimitStartTimeFlow: Flow<Long>
    val securityLockFailCounter: Int
    val securityLockAppLastSuccessTime: Long
    val securityLockIMELastSuccessTime: Long
}
