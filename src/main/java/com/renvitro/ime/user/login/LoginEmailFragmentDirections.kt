/*
 * Builds the navigation actions that leave the email login screen. Each companion factory returns
 * a NavDirections whose actionId picks a navigation graph action. Actions with arguments use a
 * private data class whose arguments getter packs its fields into a new Bundle on every read. The
 * Bundle keys are plain strings, so a destination must read the same names.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R
import java.io.Serializable

class LoginEmailFragmentDirections private constructor() {
  private data class ActionLoginEmailFragmentToPasswordForgetFirstFragment(
    val loginType: LoginType = LoginType.PHONE
  ) : NavDirections {
    /**
     * Resolved from the generated R class, so a renamed or deleted graph action fails at compile
     * time.
     */
    override val actionId: Int = R.id.action_loginEmailFragment_to_passwordForgetFirstFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // LoginType's type is checked at runtime. If it is neither Parcelable nor Serializable,
        // neither branch runs and the returned bundle has no loginType entry at all.
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
          result.putParcelable("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
          result.putSerializable("loginType", this.loginType as Serializable)
        }
        return result
      }
  }

  private data class ActionLoginEmailFragmentToLoginCodeFragment(
    val showCodeTo: String,
    val phoneOrEmail: String,
    val code: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginEmailFragment_to_loginCodeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("showCodeTo", this.showCodeTo)
        result.putString("phoneOrEmail", this.phoneOrEmail)
        // code may be null, and putString then stores null under "code" instead of omitting the
        // key.
        result.putString("code", this.code)
        return result
      }
  }

  private data class ActionLoginEmailFragmentToLoginPhoneFragment(
    val isPasswordMode: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginEmailFragment_to_loginPhoneFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Written under "isPasswordMode", the key that LoginPhoneFragmentArgs.fromBundle requires.
        result.putBoolean("isPasswordMode", this.isPasswordMode)
        return result
      }
  }

  companion object {
    /**
     * Takes no arguments, and ActionOnlyNavDirections supplies an empty bundle.
     */
    fun actionLoginPhoneFragmentToLoginUpdateKeyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginPhoneFragment_to_loginUpdateKeyFragment)

    /**
     * Callers that omit loginType get LoginType.PHONE.
     */
    fun actionLoginEmailFragmentToPasswordForgetFirstFragment(
      loginType: LoginType = LoginType.PHONE
    ): NavDirections =
        ActionLoginEmailFragmentToPasswordForgetFirstFragment(loginType)

    fun actionLoginEmailFragmentToLoginCodeFragment(
      showCodeTo: String,
      phoneOrEmail: String,
      code: String?
    ): NavDirections =
        ActionLoginEmailFragmentToLoginCodeFragment(showCodeTo, phoneOrEmail, code)

    fun actionLoginEmailFragmentToLoginPhoneFragment(isPasswordMode: Boolean): NavDirections =
        ActionLoginEmailFragmentToLoginPhoneFragment(isPasswordMode)
  }
}
