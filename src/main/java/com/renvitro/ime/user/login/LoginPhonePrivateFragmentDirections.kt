/*
 * Builds the NavDirections that a caller hands to navigation when leaving the phone login screen
 * for one of five destinations. Each companion factory returns either an ActionOnlyNavDirections
 * holding only an action id, or a private data class that pairs a fixed action id with arguments.
 * That class builds a new Bundle each time arguments is read. The private constructor means the
 * companion functions are the only way in. Defaults are repeated in factory and class: PHONE for
 * the login type and "initPassword" for the password-set type.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R
import java.io.Serializable

class LoginPhonePrivateFragmentDirections private constructor() {
  private data class ActionLoginPhonePrivateFragmentToLoginCodeFragment(
    val showCodeTo: String,
    val phoneOrEmail: String,
    val code: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginPhonePrivateFragment_to_loginCodeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("showCodeTo", this.showCodeTo)
        result.putString("phoneOrEmail", this.phoneOrEmail)
        // Only code may be null: putString stores the null, so the key is still present in the
        // bundle.
        result.putString("code", this.code)
        return result
      }
  }

  private data class ActionLoginPhonePrivateFragmentToPasswordForgetFirstFragment(
    val loginType: LoginType = LoginType.PHONE
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_loginPhonePrivateFragment_to_passwordForgetFirstFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a LoginType that is both Parcelable and Serializable is
        // stored as Parcelable. If it is neither, the bundle has no "loginType" key.
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
          result.putParcelable("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
          result.putSerializable("loginType", this.loginType as Serializable)
        }
        return result
      }
  }

  private data class ActionLoginPhonePrivateFragmentToPasswordSetFragment(
    val type: String = "initPassword"
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginPhonePrivateFragment_to_passwordSetFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("type", this.type)
        return result
      }
  }

  companion object {
    /**
     * No arguments travel with this action, so the target gets an empty argument bundle.
     */
    fun actionLoginPhonePrivateFragmentToLoginEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginPhonePrivateFragment_to_loginEmailFragment)

    fun actionLoginPhonePrivateFragmentToPasswordForgetFirstFragment(
      loginType: LoginType = LoginType.PHONE
    ): NavDirections = ActionLoginPhonePrivateFragmentToPasswordForgetFirstFragment(loginType)

    /**
     * showCodeTo and phoneOrEmail must be given, while code may be passed as null.
     */
    fun actionLoginPhonePrivateFragmentToLoginCodeFragment(
      showCodeTo: String,
      phoneOrEmail: String,
      code: String?
    ): NavDirections =
        ActionLoginPhonePrivateFragmentToLoginCodeFragment(showCodeTo, phoneOrEmail, code)

    fun actionLoginPhonePrivateFragmentToPasswordSetFragment(type: String = "initPassword"):
        NavDirections = ActionLoginPhonePrivateFragmentToPasswordSetFragment(type)

    /**
     * Like the email action, this one carries only its action id.
     */
    fun actionLoginPhonePrivateFragmentToLoginUpdateKeyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginPhonePrivateFragment_to_loginUpdateKeyFragment)
  }
}
