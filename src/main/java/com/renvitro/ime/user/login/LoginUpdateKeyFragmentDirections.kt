/*
 * Builds the navigation action from the login update-key screen to its code screen, carrying a
 * phone string and a code string that the destination receives as arguments.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.navigation.NavDirections

class LoginUpdateKeyFragmentDirections private constructor() {
  private data class ActionLoginUpdateKeyFragmentToLoginUpdateKeyCodeFragment(
    public val phone: String,
    public val code: String
  ) : NavDirections {
    public override val actionId: Int =
        com.renvitro.ime.user.R.id.action_loginUpdateKeyFragment_to_loginUpdateKeyCodeFragment

    public override val arguments: Bundle 
      get() {
        // A new Bundle is built on every read, with the keys "phone" and "code", so the
        // destination must read them under those exact names.
        val result = Bundle()
        result.putString("phone", this.phone)
        result.putString("code", this.code)
        return result
      }
  }

  public companion object {
    public fun actionLoginUpdateKeyFragmentToLoginUpdateKeyCodeFragment(phone: String, code: String):
        NavDirections = ActionLoginUpdateKeyFragmentToLoginUpdateKeyCodeFragment(phone, code)
  }
}
