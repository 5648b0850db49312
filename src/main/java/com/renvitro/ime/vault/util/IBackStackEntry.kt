package com.renvitro.ime.vault.util

/**
 * 返回栈入口回调
 */
interface IBackStackEntry {

    /**
     * 弹出返回栈
     */
    fun popupBackStack(): Boolean

}
