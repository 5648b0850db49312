/*
 * Provides the two navigation actions from the PIN screen: one reopens the same screen with a new
 * PinAction, the other moves to the security lock settings screen with no arguments.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

class PinLockFragmentDirections private constructor() {
  /**
   * Writes the action under the same "action" key that PinLockFragmentArgs.fromBundle reads, with
   * the same Parcelable-then-Serializable check, so the new screen instance can decode it.
   */
  private data class ActionPinLockFragmentSelf(
    val action: PinAction
  ) : NavDirections {
    override val actionId: Int = R.id.action_pinLockFragment_self

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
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

  companion object {
    fun actionPinLockFragmentSelf(action: PinAction): NavDirections =
        ActionPinLockFragmentSelf(action)

    fun actionPinLockFragmentToSecurityLockSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pinLockFragment_to_securityLockSettingFragment)
  }
}
