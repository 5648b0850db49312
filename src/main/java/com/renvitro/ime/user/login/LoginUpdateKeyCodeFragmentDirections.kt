/*
 * Builds the argument-free navigation action from the update-key code screen to its completion
 * screen. The private constructor leaves the companion factory as the only entry.
 */
package com.renvitro.ime.user.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class LoginUpdateKeyCodeFragmentDirections private constructor() {
  companion object {
    fun actionLoginUpdateKeyCodeFragmentToLoginUpdateKeyCompleteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginUpdateKeyCodeFragment_to_loginUpdateKeyCompleteFragment)
  }
}
