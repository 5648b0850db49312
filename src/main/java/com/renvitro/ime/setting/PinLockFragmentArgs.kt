/*
 * Holds the action argument that tells the PIN screen which step it is in, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "action". Each conversion picks the storage
 * form by checking at runtime whether PinAction is Parcelable or Serializable, and throws
 * UnsupportedOperationException if it is neither. Reading requires the key to be present and
 * non-null, otherwise IllegalArgumentException. The navArgs delegate in the fragment builds this
 * class from its arguments bundle through fromBundle.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PinLockFragmentArgs(
  val action: PinAction
) : NavArgs {
  @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type implementing both is stored as a
    // Parcelable; the readers accept either form.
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

  @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
      result.set("action", this.action as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
      result.set("action", this.action as Serializable)
    } else {
      throw UnsupportedOperationException(PinAction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
    fun fromBundle(bundle: Bundle): PinLockFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal the stored value as a class of
      // this app.
      bundle.setClassLoader(PinLockFragmentArgs::class.java.classLoader)
      val __action : PinAction?
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java) ||
            Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
          // The value is cast back whichever form wrote it; a value of another type under this key
          // fails here with ClassCastException.
          __action = bundle.get("action") as PinAction?
        } else {
          throw UnsupportedOperationException(PinAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, so the
        // two cases give different messages.
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      return PinLockFragmentArgs(__action)
    }

    @JvmStatic
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinLockFragmentArgs {
      val __action : PinAction?
      if (savedStateHandle.contains("action")) {
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java) ||
            Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
          // Read as Any and then cast, following the same presence, type and null rules as
          // fromBundle.
          __action = savedStateHandle.get<Any>("action") as PinAction?
        } else {
          throw UnsupportedOperationException(PinAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      return PinLockFragmentArgs(__action)
    }
  }
}
