package com.renvitro.ime.function.call

/**
 * volumeChange passes no value; it only signals that the volume changed.
 */
interface CallAidStateListener {
    fun volumeChange()

    /**
     * 网络连接状态变化
     * @param state 网络连接结果
     */
    fun networkState(state: Int)
}
