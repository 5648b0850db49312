/*
 * Declares the stored guardian serial number and its last check time.
 */
package com.renvitro.ime.cipher.guardian.mitavik.persistent

interface GuardianPref {

    /**
     * guardian的SN
     */
    var guardianSN: String

    /**
     * 上次guardian的SN校验时间
     */
    var lastGuardianSNCheckTime: Long

}
