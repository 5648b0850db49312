package com.renvitro.ime.user.login

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.network.entity.LoginInfo

/**
 * LoginState
 */
data class LoginState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    /**
     * 是否显示快捷返回
     */
    val showBackQuick: Boolean = false,
    /**
     * 区号
     */
    val countryCode: String = "",
    /**
     * 验证码
     */
    val smsCodeAsync: Async<String?> = Uninitialized,
    /**
     * 登录
     */
    val loginAsync: Async<LoginInfo> = Uninitialized,
    /**
     * 初始化密码
     */
    val initPasswordAsync: Async<Any> = Uninitialized,
    /**
     * 校验验证码
     */
    val checkCodeAsync: Async<Any> = Uninitialized,
    /**
     * 清除验证码的async
     */
    val clearCodeAsync: Async<Any> = Uninitialized
) : MarvelState
