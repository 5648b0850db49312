/*
 * Sends a failed task's throwable, error message and recipient to the IM_MSG error handler
 * currently bound; if no handler is bound, nothing happens.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.function.cross.FunctionErrorHandler

internal fun notifyImMsgFailure(
    functionErrorHandlers: Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>,
    throwable: Throwable,
    task: CryptoTask
) {
    functionErrorHandlers.getCurrentValue(FunctionErrorHandler.Type.IM_MSG)
        ?.invoke(throwable, task.errorMsg, task.to)
}
