/*
 * Holds the single argument-free navigation action that leads from the logout screen to the guide
 * screen.
 */
package com.renvitro.ime.guardian

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class GuardianLogoutFragmentDirections private constructor() {
  public companion object {
    public fun actionGuardianLogoutFragmentToGuardianGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guardianLogoutFragment_to_guardianGuideFragment)
  }
}
