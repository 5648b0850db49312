/*
 * Carries the one required string argument of the group detail screen between a typed value and
 * either a Bundle or a SavedStateHandle. The two writers store it under the key "mavericks:arg",
 * and the two companion readers look up that same key, so all four must use the same string.
 * Reading never falls back to a default. It throws IllegalArgumentException when the key is
 * missing or holds null.
 */
package com.renvitro.ime.group.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GroupDetailFragmentArgs(
  val mavericksArg: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mavericks:arg", this.mavericksArg)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mavericks:arg", this.mavericksArg)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupDetailFragmentArgs {
      // Setting the class loader before any read lets the bundle unparcel its contents with this
      // class's loader.
      bundle.classLoader = GroupDetailFragmentArgs::class.java.classLoader
      val __mavericksArg : String?
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getString("mavericks:arg")
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return GroupDetailFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GroupDetailFragmentArgs {
      val __mavericksArg : String?
      if (savedStateHandle.contains("mavericks:arg")) {
        // A key stored with an explicit null reads back as null here and is rejected just like a
        // missing key.
        __mavericksArg = savedStateHandle["mavericks:arg"]
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return GroupDetailFragmentArgs(__mavericksArg)
    }
  }
}
