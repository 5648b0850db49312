/*
 * Defines ten compile-time string constants that name tracked events, each prefixed with a_ and
 * labelled in Chinese. Because they are const vals, callers inline the values, so a changed value
 * only takes effect once those callers are recompiled.
 */
package com.renvitro.ime.base.track

object TrackConstants {

    /**
     * 应用开启
     */
    const val APP_START = "a_app_start"

    /**
     * 键盘开启
     */
    const val KEYBOARD_START = "a_keyboard_start"

    /**
     * 底片名片
     */
    const val FILM_CARD = "a_film_card"

    /**
     * 文件保险箱
     */
    const val FILE_VAULT = "a_file_vault"

    /**
     * 加密-解密
     */
    const val ENCRYPT = "a_encrypt"

    /**
     * 加入团队
     */
    const val JOIN_TEAM = "a_join_team"

    /**
     * 群
     */
    const val GROUP = "a_group"

    /**
     * 呼叫
     */
    const val CALL = "a_call"

    /**
     * 用户登录
     */
    const val LOGIN = "a_login"

    /**
     * 接口异常
     */
    const val INTERFACE_ERROR = "a_interface_error"
}
