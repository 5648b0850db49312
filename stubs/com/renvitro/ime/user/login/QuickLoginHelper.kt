/*
 * Stand-in for the carrier one-key login SDK (a sign-in service that no registry serves): no
 * carrier login is offered here, so every login attempt fails at once and the app goes on to its
 * SMS-code login, as it does on a phone without a carrier login page.
 */
package com.renvitro.ime.user.login

object QuickLoginHelper {

    /** The SDK would start its setup once the user agreed to the policy; there is none here. */
    fun initOnUserAgreePolicy() {}

    /** The SDK would prefetch the carrier's masked number; there is none here. */
    fun preLogin() {}

    /** No carrier login page is ever shown here. */
    fun isExistQuickLoginPage(): Boolean = false

    fun closeQuickLoginPage() {}

    fun resetSdkAvailable() {}

    fun clearPreLoginInfo() {}

    /** Answers that no carrier login is offered: [onFail] runs, [onSuccess] (carrier token) never. */
    fun login(onSuccess: (String) -> Unit, onFail: () -> Unit, onCancel: () -> Unit) {
        onFail()
    }
}
