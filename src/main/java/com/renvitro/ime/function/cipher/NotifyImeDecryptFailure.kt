/*
 * Works like the IM_MSG path but targets the IME_DECRYPT handler, passing the throwable, the
 * task's error message and its recipient, and skips when none is bound.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.function.cross.FunctionErrorHandler

internal fun notifyImeDecryptFailure(
    functionErrorHandlers: Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>,
    throwable: Throwable,
    task: CryptoTask
) {
    functionErrorHandlers.getCurrentValue(FunctionErrorHandler.Type.IME_DECRYPT)
        ?.invoke(throwable, task.errorMsg, task.to)
}
