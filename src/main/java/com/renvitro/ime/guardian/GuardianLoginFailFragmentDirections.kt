/*
 * Holds the single argument-free navigation action that leads from the login failure screen to the
 * guide screen.
 */
package com.renvitro.ime.guardian

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class GuardianLoginFailFragmentDirections private constructor() {
  public companion object {
    public fun actionGuardianLoginFailFragmentToGuardianGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guardianLoginFailFragment_to_guardianGuideFragment)
  }
}
