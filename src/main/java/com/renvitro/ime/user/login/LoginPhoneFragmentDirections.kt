/*
 * Builds the navigation actions that leave the phone login screen, using the same pattern as the
 * email screen's directions. Argument-free actions use ActionOnlyNavDirections. The others wrap
 * their fields in a private data class whose arguments getter builds a fresh Bundle on every read.
 * Because these are data classes, two directions with equal fields compare equal.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R
import java.io.Serializable

class LoginPhoneFragmentDirections private constructor() {
  private data class ActionLoginPhoneFragmentToPasswordForgetFirstFragment(
    val loginType: LoginType = LoginType.PHONE
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginPhoneFragment_to_passwordForgetFirstFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is chosen at runtime from LoginType's supertypes. If neither matches, the
        // loginType argument is silently left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
          result.putParcelable("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
          result.putSerializable("loginType", this.loginType as Serializable)
        }
        return result
      }
  }

  private data class ActionLoginPhoneFragmentToLoginCodeFragment(
    val showCodeTo: String,
    val phoneOrEmail: String,
    val code: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginPhoneFragment_to_loginCodeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("showCodeTo", this.showCodeTo)
        result.putString("phoneOrEmail", this.phoneOrEmail)
        // A null code is stored as a null string entry, so the key is still present.
        result.putString("code", this.code)
        return result
      }
  }

  companion object {
    /**
     * Carries no arguments, so its arguments bundle is empty.
     */
    fun actionLoginPhoneFragmentToLoginEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginPhoneFragment_to_loginEmailFragment)

    /**
     * loginType defaults to LoginType.PHONE when omitted.
     */
    fun actionLoginPhoneFragmentToPasswordForgetFirstFragment(
      loginType: LoginType = LoginType.PHONE
    ): NavDirections =
        ActionLoginPhoneFragmentToPasswordForgetFirstFragment(loginType)

    fun actionLoginPhoneFragmentToLoginCodeFragment(
      showCodeTo: String,
      phoneOrEmail: String,
      code: String?
    ): NavDirections =
        ActionLoginPhoneFragmentToLoginCodeFragment(showCodeTo, phoneOrEmail, code)

    /**
     * Carries no arguments; only the action id is used.
     */
    fun actionLoginPhoneFragmentToLoginUpdateKeyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginPhoneFragment_to_loginUpdateKeyFragment)
  }
}
