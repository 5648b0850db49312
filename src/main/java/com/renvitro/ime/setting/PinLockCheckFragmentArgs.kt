/*
 * Carries the single required CheckAction argument of the PIN lock check screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "action". Each conversion checks at run
 * time whether CheckAction is Parcelable or Serializable and stores it that way. Enums count as
 * Serializable. Any other type throws UnsupportedOperationException. Both readers throw
 * IllegalArgumentException when the key is missing or holds null, because the argument has no
 * default.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PinLockCheckFragmentArgs(
  val action: CheckAction
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces goes through
    // putParcelable.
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

  /**
   * Mirrors toBundle, storing the same key for ViewModel-side use.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CheckAction::class.java)) {
      result.set("action", this.action as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckAction::class.java)) {
      result.set("action", this.action as Serializable)
    } else {
      throw UnsupportedOperationException(CheckAction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PinLockCheckFragmentArgs {
      // Sets the class loader before reading, so app classes inside the bundle can be restored.
      bundle.setClassLoader(PinLockCheckFragmentArgs::class.java.classLoader)
      val __action : CheckAction?
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(CheckAction::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckAction::class.java)) {
          // Untyped get plus a nullable cast; a value of another type fails here with
          // ClassCastException.
          __action = bundle.get("action") as CheckAction?
        } else {
          throw UnsupportedOperationException(CheckAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key mapped to null is rejected just like a missing key.
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      return PinLockCheckFragmentArgs(__action)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinLockCheckFragmentArgs {
      val __action : CheckAction?
      if (savedStateHandle.contains("action")) {
        if (Parcelable::class.java.isAssignableFrom(CheckAction::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckAction::class.java)) {
          // The typed get is unchecked, so a wrong stored type surfaces only when the value is
          // used.
          __action = savedStateHandle.get<CheckAction?>("action")
        } else {
          throw UnsupportedOperationException(CheckAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      return PinLockCheckFragmentArgs(__action)
    }
  }
}
