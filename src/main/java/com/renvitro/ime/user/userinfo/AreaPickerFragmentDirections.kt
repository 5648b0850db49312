/*
 * Navigation actions out of the area picker. One opens the picker again with an optional code, and
 * the other goes to the user info screen with no arguments.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class AreaPickerFragmentDirections private constructor() {
  /**
   * Lets the picker open another copy of itself with a new code, which that copy reads back
   * through AreaPickerFragmentArgs.
   */
  private data class ActionAreaPickerFragmentSelf(
    val code: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_areaPickerFragment_self

    override val arguments: Bundle get() {
      val result = Bundle()
      // The key is written even when code is null, so fromBundle finds "code" and reads it as
      // null.
      result.putString("code", this.code)
      return result
    }
  }

  companion object {
    fun actionAreaPickerFragmentSelf(code: String? = null): NavDirections =
        ActionAreaPickerFragmentSelf(code)

    fun actionAreaPickerFragmentToUserInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_areaPickerFragment_to_userInfoFragment)
  }
}
