/*
 * Builds navigation directions out of the user-info screen: an argument-free action to nickname
 * editing and an area-picker action carrying an optional code. Callers go through the companion
 * functions, since the private constructor blocks instances.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

public class UserInfoFragmentDirections private constructor() {
  private data class ActionUserInfoFragmentToAreaPickerFragment(
    public val `code`: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_userInfoFragment_to_areaPickerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is written even when code is null, so the picker receives an explicit null entry
        // rather than no key at all.
        result.putString("code", this.code)
        return result
      }
  }

  public companion object {
    public fun actionUserInfoFragmentToModifyNicknameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userInfoFragment_to_modifyNicknameFragment)

    public fun actionUserInfoFragmentToAreaPickerFragment(`code`: String? = null): NavDirections =
        ActionUserInfoFragmentToAreaPickerFragment(code)
  }
}
