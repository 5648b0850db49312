/*
 * Supplies the two argument-free actions that leave the connect screen. GuardianConnectFragment
 * uses only the bind action and reaches the unavailable screen by destination id instead.
 */
package com.renvitro.ime.guardian

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class GuardianConnectFragmentDirections private constructor() {
  public companion object {
    public fun actionGuardianConnectFragmentToGuardianUnavailableFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guardianConnectFragment_to_guardianUnavailableFragment)

    public fun actionGuardianConnectFragmentToGuardianBindFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guardianConnectFragment_to_guardianBindFragment)
  }
}
