/*
 * Declares the read-only view of login, policy, device and server settings, plus flows for the few
 * values that callers observe as they change. It also holds store key strings as top-level
 * constants. These constants repeat the literals used in prefKeyMap and in CommonPrefImpl's
 * observed key set, so each pair must stay identical to address the same stored entry.
 */
package com.renvitro.ime.persistent.map

import kotlinx.coroutines.flow.Flow

interface CommonPref {
    val isLogin: Boolean
    /**
     * Each flow member pairs with a plain value of the same name. In CommonPrefImpl it emits only
     * when that key's value differs from the previous emission.
     */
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
     * Typed Int despite its is prefix; CommonPrefImpl backs it with an Int delegate, so it reads 0
     * when unstored.
     */
    val isFirstStartup: Int

    val isSealOfficeInit: Boolean

    val isChangePassword: Boolean

}

/**
 * Keys for keyboard state and settings; guide_step and ime_mode also appear as literals in
 * CommonPrefImpl's prefKeyMap.
 */
const val LAST_SKB_TYPE = "last_skb_type"
const val CN_SKB_PREFER_TYPE = "cn_skb_prefer_type"
const val GUIDE_STEP = "guide_step"
const val EXCLUDE_INDEX_TEXT = "exclude_index_text"

/**
 * Both keys are read through Float delegates; CommonPrefImpl defaults them to 1.0f and observes
 * them for change flows.
 */
const val KEYBOARD_TEXT_SIZE = "keyboard_text_size_float"
const val CANDIDATE_TEXT_SIZE = "candidate_text_size_float"

const val FUZZY_TONE = "fuzzy_tone"
const val FUZZY_PINYIN_SETTING = "fuzzy_pinyin_setting"

const val PRESS_AUDIO = "press_audio"
const val PRESS_VIBRATION = "press_vibration"
const val PRESS_AUDIO_VOLUME = "press_audio_volume"
const val PRESS_VIBRATION_STRENGTH = "press_vibration_strength"
const val PRESS_AUDIO_TYPE = "press_audio_type"

const val CHI_ASSOCIATION = "chi_association"
const val SPACE_ASSOCIATION = "space_association"
const val ERROR_CORRECTION = "error_correction"
const val AUTO_CAPITALIZE = "auto_capitalize"

const val SHOW_EMOJI = "show_emoji"
const val SWIPE_UP_SYMBOLS = "swipe_up_symbols"

const val SKB_HEIGHT_RATIO = "skb_height_ratio"

const val IME_MODE = "ime_mode"

/**
 * Same strings as the isFirstStartup, isChangePassword and showUpdateTime entries in
 * CommonMutablePref.prefKeyMap.
 */
const val IS_FIRST_START_UP = "is_first_startup"
const val IS_CHANGE_PASSWORD = "is_change_password"
const val UPDATE_SHOW_TIME = "update_show_time"

/**
 * 最后一次登录标识
 */
const val LAST_LOGIN_PHONE = "last_login_phone"
/**
 * Shares its string with the lastDisagreePolicyTime entry in prefKeyMap, which is read as a Long.
 */
const val LAST_DISAGREE_POLICY_TIME = "last_disagree_protocol_time"

/**
 * 退出登录原因
 */
const val LOGOUT_REASON = "logout_reason"


//  自定义云地址显示
const val CUSTOM_BSSERVER_DISPLAY = "custom_bsserver_display"

const val CUSTOM_BUSINESS_SERVER = "custom_business_server"

/*====服务器配置定义 start=======*/
// im服务器地址
const val IM_SERVER = "im_server"
// turn服务器地址
const val TURN_SERVER = "turn_server"
// SDK头像存放目录
const val USER_AVATAR_PATH = "user_avatar_path"
// 反馈问题图片存放目录
const val FEEDBACK_IMAGE_PATH = "feedback_image_path"
// 反馈问题日志文件存放目录
const val FEEDBACK_LOG_PATH = "feedback_log_path"
/*====服务器配置定义 end=======*/

// oss bucket配置
const val OSS_BUCKET = "oss_bucket"
// 私有bucket
const val OSS_BUCKET_PRI = "private_oss_bucket"
/**
 * The OSS values are read through string delegates, so any without a defaultValueMap entry read as
 * the empty string.
 */
const val OSS_END_POINT = "oss_end_point"

const val OSS_BASE_URL = "oss_base_url"

const val H5_SERVER = "h5_server"
// Fort认证根地址
const val FORT_OSS_BASE_URL = "fort_oss_base_url"

const val IM_PREFIX = "im_prefix"

// IM 跨区域session id
const val SHARE_UID = "share_uid"

// 单人文件目录
const val SINGLE_FILE_PATH = "single_file_path"
// 群文件目录
const val GROUP_FILE_PATH = "group_file_path"
// 企业保管箱文件目录
const val TEAM_VAULT_FILE_PATH = "team_vault_file_path"
// 个人保管箱文件存放目录
const val PERSONAL_VAULT_FILE_PATH = "personal_vault_file_path"


/**
 * CommonPrefImpl's userRelatedKeys holds is_login, user_id, token and refresh_token.
 * clearUserRelatedData therefore removes these four but keeps no_screenshot, start_from_background
 * and last_login_time.
 */
const val IS_LOGIN = "is_login"
const val TOKEN = "token"
const val USER_ID = "user_id"
const val REFRESH_TOKEN = "refresh_token"
const val NO_SCREENSHOT = "no_screenshot"
const val START_FROM_BACKGROUND = "start_from_background"
const val LAST_LOGIN_TIME = "last_login_time"

const val IS_PUB_KEY_UPLOADED = "is_pub_key_uploaded"
const val IS_INIT_NAME = "isInitName"
// 办公印章
const val IS_SEAL_OFFICE_INIT = "seal_office_init"
const val LAST_PAY_METHOD = "last_pay_method"

// 是否关闭电池优化
const val IGNORE_BATTERY_OPTIMIZATION = "ignore_battery_optimization"
// 电池省电模式
const val BATTERY_SAVE = "battery_save"
// 开机自动启动
const val AUTO_STARTUP = "auto_startup"
const val IS_TGUARD_PRIVATE = "is_tguard_private"
/**
 * 设置语言
 */
const val LOCALE = "locale"

// 是否开启自定义键盘切换短信快捷键
const val IS_SMS_ENABLE = "is_sms_enable"

/**
 * 国家代码
 */
const val COUNTRY_CODE = "country_code"

/**
 * 协议版本管理
 */
// 是否同意协议
const val AGREE_POLICY = "agree_protocol_v2"
// 是否显示协议
const val SHOW_POLICY = "show_protocol_v2"

/**
 * 发布渠道
 */
const val RELEASE_CHANNEL = "release_channel"

/**
 * 应用未读消息数
 */
const val APP_BADGE_COUNT = "app_badge_count"
