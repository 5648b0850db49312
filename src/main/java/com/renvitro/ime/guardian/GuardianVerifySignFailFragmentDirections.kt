/*
 * Holds the one navigation action from the failed-verification screen to the guide screen, which
 * its retry button uses.
 */
package com.renvitro.ime.guardian

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class GuardianVerifySignFailFragmentDirections private constructor() {
  companion object {
    fun actionGuardianVerifySignFailFragmentToGuardianGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guardianVerifySignFailFragment_to_guardianGuideFragment)
  }
}
