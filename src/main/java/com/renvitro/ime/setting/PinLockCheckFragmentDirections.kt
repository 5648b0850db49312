/*
 * Builds NavDirections for leaving the PIN lock check screen. The path to the PIN lock screen
 * carries a PinAction under the key "action". The path to the forgotten-password screen carries
 * nothing.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

class PinLockCheckFragmentDirections private constructor() {
  /**
   * Data class, so two directions with the same PinAction compare equal.
   */
  private data class ActionPinLockCheckFragmentToPinLockFragment(
    val action: PinAction
  ) : NavDirections {
    override val actionId: Int = R.id.action_pinLockCheckFragment_to_pinLockFragment

    override val arguments: Bundle
      /**
       * Computed on each access; a new Bundle is built every time.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // PinAction is a plain enum, hence Serializable and not Parcelable, so passing
        // EnableStepOne, for example, takes the putSerializable branch.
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
    fun actionPinLockCheckFragmentToPinLockFragment(action: PinAction): NavDirections =
        ActionPinLockCheckFragmentToPinLockFragment(action)

    /**
     * No arguments, so only the action id is wrapped.
     */
    fun actionPinLockCheckFragmentToSecurityLockForgetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pinLockCheckFragment_to_securityLockForgetPasswordFragment)
  }
}
