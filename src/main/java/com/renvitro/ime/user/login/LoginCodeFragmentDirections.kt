/*
 * Provides NavDirections for two navigation actions that carry no arguments. Each call wraps the
 * action ID in an ActionOnlyNavDirections, and the private constructor leaves the companion as the
 * only entry point.
 */
package com.renvitro.ime.user.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class LoginCodeFragmentDirections private constructor() {
    companion object {
        fun actionLoginCodeFragmentToPasswordInitFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginCodeFragment_to_passwordInitFragment)

        fun actionLoginPhoneFragmentToLoginUpdateKeyFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginPhoneFragment_to_loginUpdateKeyFragment)
    }
}
