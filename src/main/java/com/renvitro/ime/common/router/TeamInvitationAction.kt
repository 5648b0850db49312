/*
 * Team invitation modes are numbered so they can pass as Int navigation arguments.
 */
package com.renvitro.ime.common.router

/**
 * @param number 用跳转参数传递
 */
enum class TeamInvitationAction(val number: Int) {
    Default(0),
    Login(1);


    companion object {
        /**
         * 根据数字获取对应的引用类型
         */
        fun fromNumber(number: Int): TeamInvitationAction {
            // Unknown numbers fall back to Default: 1 gives Login, while 0 or 5 give Default.
            return when (number) {
                TeamInvitationAction.Default.number -> TeamInvitationAction.Default
                TeamInvitationAction.Login.number -> TeamInvitationAction.Login
                else -> TeamInvitationAction.Default
            }
        }
    }
}
