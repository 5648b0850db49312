/*
 * Coroutine exception handler for user-setting updates: it logs the exception and posts a failed
 * SettingState tagged with the setting type.
 */
package com.renvitro.ime.user.userinfo

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

private class UpdateUserExceptionHandler(
    private val viewModel: UserInfoViewModel,
    private val settingType: Int
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // settingType lets observers tell which setting failed when several updates report through
        // updateState.
        viewModel.updateState.postValue(SettingState(false, settingType))
    }

}
