/*
 * Holds the single argument-free navigation action that leads from the guide screen to the connect
 * screen.
 */
package com.renvitro.ime.guardian

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class GuardianGuideFragmentDirections private constructor() {
  public companion object {
    public fun actionGuardianGuideFragmentToGuardianConnectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guardianGuideFragment_to_guardianConnectFragment)
  }
}
