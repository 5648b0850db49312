/*
 * Collects the string codes of premium rights as constants. SOURCE retention keeps the annotation
 * out of compiled classes, so it serves only as a marker in source code.
 */
package com.renvitro.ime.data.premium.entity

/**
 * 高级权益
 * */
@Retention(AnnotationRetention.SOURCE)
annotation class PremiumRightCode {
  companion object {
    const val Private = "Private"

    const val SecurityLock = "SecurityLock"

    const val Snapchat = "Snapchat"

    const val ChangeIcon = "ChangeIcon"

    const val FileVault = "FileVault"

    const val FileEncrypt = "FileEncrypt"

    const val Cryptic = "Cryptic"

    const val VoiceEncrypt = "VoiceEncrypt"

    const val CallEncrypt = "CallEncrypt"   // 通话加密

    const val CallConfig = "CallConfig"    // 呼叫设定

    const val Retract = "Retract"
  }
}
