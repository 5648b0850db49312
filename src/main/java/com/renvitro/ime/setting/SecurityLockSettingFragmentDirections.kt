/*
 * Builds the NavDirections used to leave the lock settings list: a plain action to the scenario
 * screen, and an action to the PIN check screen that carries a CheckAction.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

class SecurityLockSettingFragmentDirections private constructor() {
  companion object {
    fun actionSecurityLockSettingFragmentToSecurityLockScenarioSettingFragment():
        NavDirections =
            ActionOnlyNavDirections(R.id.action_securityLockSettingFragment_to_securityLockScenarioSettingFragment)

    fun
        actionSecurityLockSettingFragmentToPinLockCheckFragment(action: CheckAction): NavDirections =
            ActionSecurityLockSettingFragmentToPinLockCheckFragment(action)
  }

  /**
   * Because this is a data class, two directions holding the same action compare equal.
   */
  private data class ActionSecurityLockSettingFragmentToPinLockCheckFragment(
    public val action: CheckAction,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_securityLockSettingFragment_to_pinLockCheckFragment

    /**
     * Builds a new Bundle on every read and stores the value under the key action. A Parcelable
     * type is stored as Parcelable; otherwise a Serializable type, which includes any enum, is
     * stored as Serializable. A type that is neither throws when the arguments are read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CheckAction::class.java)) {
          result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckAction::class.java)) {
          result.putSerializable("action", this.action as Serializable)
        } else {
          throw UnsupportedOperationException(CheckAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
