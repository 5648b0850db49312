package com.renvitro.ime.function.call.core

/**
 * Fixed integer codes 0 to 3, one per cancel cause.
 */
internal object CallCancelType {
    /**
     * 呼叫方超时未接听
     */
    const val CALLER_TIMEOUT = 0

    /**
     * 呼叫方 挂断
     */
    const val CALLER_CANCEL = 1

    /**
     * 接听方 拒接
     */
    const val CALLEE_REJECT = 2

    /**
     * 接听方 忙线
     */
    const val CALLEE_BUSY = 3
}
