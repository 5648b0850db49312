/*
 * Holds the integer result codes the server puts in responses, where 0 means success. Helpers
 * group several codes into one category. Some codes are private and can only be tested through
 * those helpers.
 */
package com.renvitro.ime.datasource.network

object BaseCode {
    const val SUCCESS = 0
    const val ERROR = -1

    // 强制更新
    const val FORCE_UPDATE_APP = 1015
    const val SERVER_MAINTENANCE = 1014
    const val USER_NOT_EXIST = 1012

    // Token 过期
    private const val TOKEN_EXPIRED = 1003
    const val SERVER_AUTH_OVERDUE = 2030

    const val USER_PASSWORD_LIMIT = 2012


    // 用户token被封
    private const val USER_BANNED = 2001

    // Token不合法
    private const val USER_LOGIN_OTHER_DEVICE = 2004
    private const val USER_TOKEN_EXPIRED = 2005
    private const val USER_TOKEN_INVALID = 2006

    // 用户没有PubKey
    const val USER_NO_UPLOAD_PUB_KEY = 2016
    const val USER_LOGIN_PLATFORM_CHANGED = 2018
    // 需要验证，处理逻辑与2016相同
    const val USER_NEED_ADD_VERIFY = 2120

    // 用户二维码已过期
    private const val USER_QRCODE_EXPIRED = 2040

    const val USER_NO_SAME_PUB_KEY = 2017
    const val USER_SN_BOUND_TO_OTHERS = 2201
    const val USER_SN_ERROR = 2202

    // 群二维码已过期
    private const val TEAM_QRCODE_EXPIRED = 3040

    // 群已经解散
    const val TEAM_DISSOLVED = 3003

    // 群成员个数上限
    const val TEAM_JOIN_COUNT_LIMIT = 3006

    // 群组不存在
    private const val CODE_GROUP_NOT_FOUND = 3201
    private const val CODE_NOT_IN_GROUP = 3222

    // 设备不存在
    const val DEVICE_NOT_FOUND = 6000


    // 群聊已经被解散
    const val GROUP_DISSOLVED = 3205

    // 被叫忙
    const val CALLEE_BUSY = 4105

    // 单向好友
    const val ONE_WAY_CONTACT = 4016

    // 二维码已过期
    const val GROUP_QRCODE_EXPIRED = 3240

    // AI聊天
    const val AI_CHAT_FREE_USAGE = 3501
    const val AI_CHAT_USAGE = 3502
    const val AI_CHAT_PREMIUM_ACTION = 3503
    const val AI_CHAT_INVALID_ACTION = 3504

    //提交数据超长
    const val AI_CHAT_CONTENT_LENGTH = 8011

    //引擎无效
    const val AI_CHAT_INVALID_ENGINE = 3505

    const val AI_CHAT_SERVICE_ERROR = 8010

    /**
     * Matches user and team QR codes only; the public GROUP_QRCODE_EXPIRED, 3240, is not included.
     */
    fun qrcodeExpired(code: Int) = code == USER_QRCODE_EXPIRED || code == TEAM_QRCODE_EXPIRED

    fun tokenExpired(code: Int) = code == TOKEN_EXPIRED || code == USER_TOKEN_EXPIRED

    /**
     * Broader than tokenExpired: both expired codes count, along with banned, other-device login
     * and invalid token; 2030 is not included.
     */
    fun tokenInvalid(code: Int) = code == TOKEN_EXPIRED || code == USER_BANNED || code == USER_LOGIN_OTHER_DEVICE
            || code == USER_TOKEN_EXPIRED || code == USER_TOKEN_INVALID

    /**
     * True for maintenance, forced update, missing public key and needs-verification, so 2120 is
     * grouped with 2016 as its comment describes.
     */
    fun filterTipMsg(code: Int) = code == SERVER_MAINTENANCE || code == FORCE_UPDATE_APP || code == USER_NO_UPLOAD_PUB_KEY || code == USER_NEED_ADD_VERIFY

    /**
     * A missing group and not being a member both count; the dissolved codes 3205 and 3003 are
     * separate.
     */
    fun groupDeleted(code: Int) = code == CODE_GROUP_NOT_FOUND || code == CODE_NOT_IN_GROUP
}
