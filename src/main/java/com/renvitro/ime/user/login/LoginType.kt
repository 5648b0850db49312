/*
 * Defines the six login modes and maps four of them to integer codes sent to the server. The when
 * below has no else branch, so adding a constant will not compile until it gets a case there.
 */
package com.renvitro.ime.user.login

/**
 * LoginType
 */
enum class LoginType {
    PHONE,// 手机号验证码
    EMAIL,// 邮箱验证码
    INIT_PASSWORD,//初始化密码用的
    PHONE_PASSWORD,//手机号密码
    PHONE_PRIVATE,//手机号秘密
    PHONE_PASSWORD_PRIVATE,//手机号密码秘密
}

/**
 * 获取登录类型对应的服务端类型值，INIT_PASSWORD 和 PHONE_PASSWORD 不支持，会抛出异常
 */
fun LoginType.getServerType(): Int {
    // For example, PHONE_PRIVATE yields 2, while the two throwing modes need a guard or a catch at
    // the call site.
    return when (this) {
        LoginType.PHONE -> {
            0
        }
        LoginType.EMAIL -> {
            1
        }
        LoginType.INIT_PASSWORD -> {
            throw IllegalArgumentException("get server type invalid")
        }
        LoginType.PHONE_PRIVATE -> {
            2
        }
        LoginType.PHONE_PASSWORD -> {
            throw IllegalArgumentException("get server type invalid")
        }
        LoginType.PHONE_PASSWORD_PRIVATE -> {
            3
        }
    }
}
