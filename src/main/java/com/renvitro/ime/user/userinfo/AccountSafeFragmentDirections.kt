/*
 * Navigation actions out of the account safety screen. The phone and log-off actions carry no
 * arguments, while the password-set action packs a type string into its arguments.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class AccountSafeFragmentDirections private constructor() {
  /**
   * Private, so it can only be built through the companion factory, which also defaults the type
   * to "initPassword".
   */
  private data class ActionAccountSafeFragmentToPasswordSetFragment(
    val type: String = "initPassword"
  ) : NavDirections {
    override val actionId: Int = R.id.action_accountSafeFragment_to_passwordSetFragment

    /**
     * Builds a new Bundle on each read, and that Bundle always holds the "type" key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("type", this.type)
      return result
    }
  }

  companion object {
    fun actionAccountSafeFragmentToModifyPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountSafeFragment_to_modifyPhoneFragment)

    fun actionAccountSafeFragmentToLogOffFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountSafeFragment_to_logOffFragment)

    fun actionAccountSafeFragmentToPasswordSetFragment(type: String = "initPassword"):
        NavDirections = ActionAccountSafeFragmentToPasswordSetFragment(type)
  }
}
