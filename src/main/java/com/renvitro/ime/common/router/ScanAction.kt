/*
 * Scan modes are numbered so they can pass as Int navigation arguments and be restored by
 * fromNumber.
 */
package com.renvitro.ime.common.router

/**
 * @param number 用跳转参数传递
 */
enum class ScanAction(val number: Int) {
    Default(0),
    TeamInvitation(1),
    SERVER_ADDRESS(2);


    companion object {
        /**
         * 根据数字获取对应的引用类型
         */
        fun fromNumber(number: Int): ScanAction {
            // Any unknown number falls back to Default: 2 gives SERVER_ADDRESS, but 7 gives
            // Default.
            return when (number) {
                ScanAction.Default.number -> ScanAction.Default
                ScanAction.SERVER_ADDRESS.number -> ScanAction.SERVER_ADDRESS
                ScanAction.TeamInvitation.number -> ScanAction.TeamInvitation
                else -> ScanAction.Default
            }
        }
    }
}
