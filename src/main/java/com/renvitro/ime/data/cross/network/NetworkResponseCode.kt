/*
 * Names the numeric result codes the server returns and groups them with predicates, so callers
 * can classify a failure without listing codes themselves.
 */
package com.renvitro.ime.data.cross.network

/**
 * 网络api相应码
 */
object NetworkResponseCode {
    /**
     * Only this value makes NetworkResponse.isSuccess return true.
     */
    const val SUCCESS = 0
    const val TOKEN_EXPIRED = 1003

    const val USER_BANNED = 2001            // 账号实名登记，被封禁
    const val USER_LOGIN_OTHER_DEVICE = 2004 // 账号在其他设备登陆，被踢
    const val USER_TOKEN_EXPIRED = 2005     // 账号token过期
    const val USER_TOKEN_INVALID = 2006     // 账号token失效
    const val USER_QRCODE_EXPIRED = 2040    // 个人二维码过期
    const val USER_NOT_EXIST = 2042         // 用户不存在

    const val GROUP_NOT_FOUND = 3201 // 群不存在
    const val GROUP_DISSOLVED = 3205 // 查询群详情-群不存在或解散(通过群过期)
    const val NOT_IN_GROUP = 3222 // 发送失败,不在群角色

    const val GROUP_QRCODE_EXPIRED = 3240

    // 旧团队相关
    const val TEAM_DISSOLVED = 3003        // 团队解散
    const val TEAM_JOIN_COUNT_LIMIT = 3006 // 超出进群个数上限
    const val TEAM_QRCODE_EXPIRED = 3040
    const val TEAM_MEMBER_NOT_EXIST = 3060

    // 单向好友
    const val ONE_WAY_CONTACT = 4016        // 发送信息失败，对方不是好友

    // Media
    const val CALLEE_BUSY = 4105            // 被叫方忙，有另一个通话在进行中

    // AI
    const val AI_CHAT_FREE_USAGE = 3501     // 用户免费体验次数已用完
    const val AI_CHAT_USAGE = 3502          // 用户未开通Premium
    const val AI_CHAT_PREMIUM_ACTION = 3503 // AI API返回客户端未开通Premium
    const val AI_CHAT_INVALID_ACTION = 3504 // AI API返回客户端错误
    const val AI_CHAT_INVALID_ENGINE = 3505 // AI API返回客户端版本过低 需要升级客户端
    const val AI_CHAT_CONTENT_LENGTH = 8011 // 对话内容长度不符合要求
    const val AI_CHAT_SERVICE_ERROR = 8010  // AI api报错

    // 登录
    const val DEVICE_NOT_FOUND = 6000       // 设备未注册

    /**
     * Returns true for expired, banned, kicked or invalid tokens: 1003, 2001, 2004, 2005 and 2006.
     * tokenExpired checks the narrower subset.
     */
    fun tokenInvalid(code: Int): Boolean {
        return when (code) {
            TOKEN_EXPIRED, USER_BANNED,
            USER_LOGIN_OTHER_DEVICE, USER_TOKEN_EXPIRED, USER_TOKEN_INVALID -> true
            else -> false
        }
    }

    /**
     * Matches only 1003 and 2005, leaving out bans, logins on another device and invalid tokens.
     * For example, 2006 passes tokenInvalid but fails this check.
     */
    fun tokenExpired(code: Int): Boolean {
        return when (code) {
            TOKEN_EXPIRED, USER_TOKEN_EXPIRED -> true
            else -> false
        }
    }

    /**
     * NOT_IN_GROUP is counted together with missing and dissolved groups, so all three return
     * true.
     */
    fun groupDeleted(code: Int): Boolean {
        return when(code) {
            GROUP_NOT_FOUND, GROUP_DISSOLVED, NOT_IN_GROUP -> true
            else -> false
        }
    }

    /**
     * Matches a missing user and a missing team member.
     */
    fun contactDeleted(code: Int): Boolean {
        return when(code) {
            USER_NOT_EXIST, TEAM_MEMBER_NOT_EXIST -> true
            else -> false
        }
    }

    /**
     * Matches personal and team QR expiry. GROUP_QRCODE_EXPIRED (3240) is not listed, so it
     * returns false.
     */
    fun qrcodeExpired(code: Int): Boolean {
        return when(code) {
            USER_QRCODE_EXPIRED, TEAM_QRCODE_EXPIRED -> true
            else -> false
        }
    }
}
