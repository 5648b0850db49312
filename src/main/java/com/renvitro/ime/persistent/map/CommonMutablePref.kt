/*
 * Makes the read-only CommonPref settings writable and gives each one a fixed store key.
 * prefKeyMap pairs every var declared here with the key string that the BasePref delegates pass to
 * the store. A var added without an entry makes requireKey throw on first access.
 */
package com.renvitro.ime.persistent.map

interface CommonMutablePref : CommonPref, PrefKeyProvider {
    /**
     * Redeclaring each val as a var lets implementations assign through the same property that
     * readers of CommonPref see.
     */
    override var isLogin: Boolean
    override var isInitName: Boolean
    override var token: String
    override var refreshToken: String
    override var userId: String
    override var logoutReason: String
    override var showUpdateTime: Long
    override var noScreenshot: Boolean
    override var countryCode: String
    override var locale: String
    override var autoStartup: Boolean
    override var startFromBackground: Boolean
    override var batterySave: Boolean
    override var isShowPolicy: Boolean
    override var isAgreePolicy: Boolean
    override var lastDisagreePolicyTime: Long
    override var lastLoginTime: Long
    override var lastLoginPhone: String
    override var lastPayMethod: Int
    override var channelCode: String
    override var shareUid: String
    override var appBadgeCount: Int
    override var imServer: String
    override var h5Server: String
    override var isSMSEnable: Boolean
    override var customBusinessServer: String
    override var isTguardPrivate: Boolean
    override var turnServer: String
    override var ignoreBatteryOptimization: Boolean
    override var customBSServerDisplay: String
    override var isPubKeyUploaded: Boolean
    override var isFirstStartup: Int
    override var isSealOfficeInit: Boolean
    override var isChangePassword: Boolean

    /**
     * Implementations choose which stored keys count as user data; CommonPrefImpl removes a fixed
     * list of store keys.
     */
    fun clearUserRelatedData()

    /**
     * Names come from callable references, so renaming a property keeps its entry. The key
     * strings, however, are what the store holds: changing one reads a different entry and leaves
     * the old value behind. The strings match the constants in CommonPref.kt. The getter builds a
     * new map on each access.
     */
    override val prefKeyMap: Map<String, String>
        get() = mapOf(
            ::isLogin.name to "is_login",
            ::isInitName.name to "isInitName",
            ::token.name to "token",
            ::refreshToken.name to "refresh_token",
            ::userId.name to "user_id",
            ::logoutReason.name to "logout_reason",
            ::showUpdateTime.name to "update_show_time",
            ::noScreenshot.name to "no_screenshot",
            ::countryCode.name to "country_code",
            ::locale.name to "locale",
            ::autoStartup.name to "auto_startup",
            ::startFromBackground.name to "start_from_background",
            ::batterySave.name to "battery_save",
            ::ignoreBatteryOptimization.name to "ignore_battery_optimization",
            ::isShowPolicy.name to "show_protocol_v2",
            ::isAgreePolicy.name to "agree_protocol_v2",
            ::lastDisagreePolicyTime.name to "last_disagree_protocol_time",
            ::lastLoginTime.name to "last_login_time",
            ::lastPayMethod.name to "last_pay_method",
            ::channelCode.name to "release_channel",
            ::shareUid.name to "share_uid",
            ::appBadgeCount.name to "app_badge_count",
            ::isPubKeyUploaded.name to "is_pub_key_uploaded",
            ::isFirstStartup.name to "is_first_startup",
            ::isSealOfficeInit.name to "seal_office_init",
            ::customBusinessServer.name to "custom_business_server",
            ::h5Server.name to "h5_server",
            ::isSMSEnable.name to "is_sms_enable",
            ::imServer.name to "im_server",
            ::isTguardPrivate.name to "is_tguard_private",
            ::turnServer.name to "turn_server",
            ::isChangePassword.name to "is_change_password",
            ::customBSServerDisplay.name to "custom_bsserver_display",
            ::lastLoginPhone.name to "last_login_phone"
        )
}
