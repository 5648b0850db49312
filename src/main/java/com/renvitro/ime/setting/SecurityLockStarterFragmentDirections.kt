/*
 * Builds the NavDirections from the starter screen to the PIN screen, carrying a PinAction
 * argument.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class SecurityLockStarterFragmentDirections private constructor() {
  companion object {
    fun
        actionSecurityLockStarterFragmentToPinLockFragment(action: PinAction): NavDirections =
            ActionSecurityLockStarterFragmentToPinLockFragment(action)
  }

  private data class ActionSecurityLockStarterFragmentToPinLockFragment(
    public val action: PinAction,
  ) : NavDirections {
    /**
     * This ID must name an action that is reachable from the current destination in the nav graph;
     * otherwise navigate throws.
     */
    public override val actionId: Int = R.id.action_securityLockStarterFragment_to_pinLockFragment

    /**
     * Each read creates a new Bundle holding the action under that key. PinAction is stored as
     * Parcelable if it implements Parcelable, and otherwise as Serializable, which every enum is.
     * If it is neither, reading the arguments throws UnsupportedOperationException.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
          result.putSerializable("action", this.action as Serializable)
        } else {
          throw UnsupportedOperationException(PinAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
