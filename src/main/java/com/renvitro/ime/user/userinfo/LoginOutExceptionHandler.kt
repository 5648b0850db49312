/*
 * Coroutine exception handler for logout that logs any uncaught exception and reports the logout
 * as failed through loginOutState.
 */
package com.renvitro.ime.user.userinfo

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

private class LoginOutExceptionHandler(
    private val viewModel: UserInfoViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // The exception is not rethrown, so observers learn of the failure only from this false
        // value.
        viewModel.loginOutState.postValue(false)
    }

}
