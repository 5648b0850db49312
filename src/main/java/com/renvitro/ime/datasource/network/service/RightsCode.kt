/*
 * Holds the string values expected in RightsRes.code as constants. The annotation has source
 * retention, so it is usable only at compile time and leaves no mark at runtime.
 */
package com.renvitro.ime.datasource.network.service

/**
 * [RightsRes.code]
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RightsCode {
    companion object {
        const val CallEncrypt = "CallEncrypt"
        const val VoiceEncrypt = "VoiceEncrypt"
        const val FileEncrypt = "FileEncrypt"
        const val Private = "Private"
        const val Cryptic = "Cryptic"
        const val Snapchat = "Snapchat"
        const val ChangeIcon = "ChangeIcon"
        const val SecurityLock = "SecurityLock"
        const val FileVault = "FileVault"
        const val CallConfig = "CallConfig"
        const val Retract = "Retract"
    }
}
