/*
 * Carries one required string argument under the key "mavericks:arg" and converts it to and from a
 * Bundle or a SavedStateHandle. The two writers store the same key, so either reader can rebuild
 * the object from what either writer produced. Both readers throw IllegalArgumentException when
 * the key is absent or holds null, since there is no default value.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SameGroupFragmentArgs(
  val mavericksArg: String
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("mavericks:arg", this.mavericksArg)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("mavericks:arg", this.mavericksArg)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SameGroupFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = SameGroupFragmentArgs::class.java.classLoader
      val __mavericksArg : String?
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getString("mavericks:arg")
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is treated as an error, because no default exists to fall back on.
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return SameGroupFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SameGroupFragmentArgs {
      val __mavericksArg : String?
      if (savedStateHandle.contains("mavericks:arg")) {
        // The value is read as a nullable String, so a stored null is caught by the check below
        // rather than passed on.
        __mavericksArg = savedStateHandle["mavericks:arg"]
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return SameGroupFragmentArgs(__mavericksArg)
    }
  }
}
