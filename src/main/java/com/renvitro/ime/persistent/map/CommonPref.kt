package com.renvitro.ime.persistent.map

import kotlinx.coroutines.flow.Flow

/**
 * This is the read-only view. Only login, logout reason, screenshot and policy agreement also
 * expose a Flow.
 */
interface CommonPref {
    val isLogin: Boolean
    val isLoginFlow: Flow<Boolean>
    val isInitName: Boolean
    val token: String
    val refreshToken: String
    val userId: String
    val logoutReason: String

    val logoutReasonFlow: Flow<String>
    val showUpdateTime: Long

    val noScreenshot: Boolean

    val noScreenshotFlow: Flow<Boolean>

    val countryCode: String
    val locale: String

    val autoStartup: Boolean

    val startFromBackground: Boolean

    val batterySave: Boolean

    val ignoreBatteryOptimization: Boolean

    val isShowPolicy: Boolean
    val isAgreePolicy: Boolean

    val isAgreePolicyFlow: Flow<Boolean>

    val lastDisagreePolicyTime: Long
    val lastLoginTime: Long
    val lastLoginPhone: String
    val lastPayMethod: Int

    val channelCode: String

    val shareUid: String
    val appBadgeCount: Int

    val imServer: String
    val h5Server: String
    val customBusinessServer: String
    val customBSServerDisplay: String
    val isSMSEnable: Boolean
    val isTguardPrivate: Boolean
    val turnServer: String

    val isPubKeyUploaded: Boolean
    /**
     * Despite its name this is an Int, defaulting to 0 when unset.
     */
    val isFirstStartup: Int

    val isSealOfficeInit: Boolean

    val isChangePassword: Boolean

}
