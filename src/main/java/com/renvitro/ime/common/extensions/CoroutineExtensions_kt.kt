/*
 * Runs a suspend block and pads the call to a minimum duration: with timeMillis 500 and a block
 * taking 120 ms, it suspends a further 380 ms.
 */
package com.renvitro.ime.common.extensions

import com.renvitro.ime.base.extensions.getCurrentTimeMills
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * @param timeMillis 要执行的函数调用占据的最少时间
 * @param block 实际要执行的suspend方法
 *
 * @return 执行结果
 */
suspend fun <T> withTimeIn(timeMillis: Long, block: suspend () -> T): T {
    val start = getCurrentTimeMills()
    // An exception from block propagates at once, with no padding.
    val result = block.invoke()
    val invokeDuration = getCurrentTimeMills() - start

    if (invokeDuration >= timeMillis) {
        return result
    }

    withContext(Dispatchers.IO) {
        delay(timeMillis - invokeDuration)
    }

    return result
}
