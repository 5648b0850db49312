/*
 * Holds the single argument-free navigation action that leads from the bound-to-others screen to
 * the guide screen.
 */
package com.renvitro.ime.guardian

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class GuardianBoundToOthersFragmentDirections private constructor() {
  public companion object {
    public fun actionGuardianBoundToOthersFragmentToGuardianGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guardianBoundToOthersFragment_to_guardianGuideFragment)
  }
}
