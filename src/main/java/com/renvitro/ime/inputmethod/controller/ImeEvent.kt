/*
 * Sealed events: Toast carries a message as text or string resource id with an optional throwable;
 * Permission carries requested permissions and grant state.
 */
package com.renvitro.ime.inputmethod.controller

sealed class ImeEvent {

    /**
     * 提示[text]或[textRes]对应的文本内容.
     *
     * [throwable]为相关的异常, 可为空.
     */
    class Toast(val text: String? = null, val textRes: Int = 0, val throwable: Throwable? = null) : ImeEvent()

    /**
     * 申请权限.
     *
     * [permissions]需要申请的权限列表, [isGranted]是否已经授权.
     */
    class Permission(val permissions: Array<String>, val isGranted: Boolean) : ImeEvent()
}
