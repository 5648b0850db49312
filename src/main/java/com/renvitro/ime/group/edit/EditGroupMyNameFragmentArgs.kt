/*
 * Passes one required string between a Bundle or SavedStateHandle and a typed NavArgs object,
 * stored under the key "mavericks:arg". toBundle and toSavedStateHandle write the value under that
 * key, and the companion's fromBundle and fromSavedStateHandle read it back, so both sides depend
 * on the same key string. Reading throws IllegalArgumentException when the key is absent or holds
 * null, so every instance built from these readers has a non-null value.
 */
package com.renvitro.ime.group.edit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditGroupMyNameFragmentArgs(
  val mavericksArg: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mavericks:arg", this.mavericksArg)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mavericks:arg", this.mavericksArg)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditGroupMyNameFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.classLoader = EditGroupMyNameFragmentArgs::class.java.classLoader
      val __mavericksArg : String?
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getString("mavericks:arg")
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return EditGroupMyNameFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditGroupMyNameFragmentArgs {
      if (!savedStateHandle.contains("mavericks:arg")) {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      val __mavericksArg : String?
      __mavericksArg = savedStateHandle["mavericks:arg"]
      // A key that is present but maps to null is rejected with its own message, separate from the
      // missing-key case above.
      if (__mavericksArg == null) {
        throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value")
      }
      return EditGroupMyNameFragmentArgs(__mavericksArg)
    }
  }
}
