/*
 * Builds the two NavDirections objects that lead out of PasswordForgetSecondFragment. Each one
 * pairs a fixed action ID with a Bundle that holds only the isPasswordMode flag. Both the
 * constructor and the action classes are private, so callers obtain directions only through the
 * companion factory functions.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class PasswordForgetSecondFragmentDirections private constructor() {
  private data class ActionPasswordForgetSecondFragmentToLoginPhoneFragment(
    val isPasswordMode: Boolean
  ) : NavDirections {
    /**
     * The NavController looks up this action ID in the navigation graph to pick the destination.
     */
    override val actionId: Int = R.id.action_passwordForgetSecondFragment_to_loginPhoneFragment

    override val arguments: Bundle
      get() {
        // The getter builds a new Bundle on every read, so editing a returned Bundle never changes
        // the stored isPasswordMode.
        val result = Bundle()
        result.putBoolean("isPasswordMode", this.isPasswordMode)
        return result
      }
  }

  private data class ActionPasswordForgetSecondFragmentToLoginPhonePrivateFragment(
    val isPasswordMode: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_passwordForgetSecondFragment_to_loginPhonePrivateFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isPasswordMode", this.isPasswordMode)
        return result
      }
  }

  companion object {
    /**
     * The declared return type is the NavDirections interface, so callers see only actionId and
     * arguments, not the private data class.
     */
    public fun actionPasswordForgetSecondFragmentToLoginPhoneFragment(isPasswordMode: Boolean):
        NavDirections = ActionPasswordForgetSecondFragmentToLoginPhoneFragment(isPasswordMode)

    public fun actionPasswordForgetSecondFragmentToLoginPhonePrivateFragment(isPasswordMode:
        Boolean): NavDirections =
        ActionPasswordForgetSecondFragmentToLoginPhonePrivateFragment(isPasswordMode)
  }
}
