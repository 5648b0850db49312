/*
 * Holds one required string argument under the key "mavericks:arg" and converts it to and from a
 * Bundle or a SavedStateHandle. Both readers throw IllegalArgumentException when the key is absent
 * or holds null, so any instance they return carries a non-null value.
 */
package com.renvitro.ime.group.member

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GroupMemberFragmentArgs(
  val mavericksArg: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Both writers and both readers use this same key; changing it in one place breaks the round
    // trip.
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
    fun fromBundle(bundle: Bundle): GroupMemberFragmentArgs {
      bundle.classLoader = GroupMemberFragmentArgs::class.java.classLoader
      val __mavericksArg : String?
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getString("mavericks:arg")
        // containsKey is true even for a key stored with a null value, so null is checked
        // separately from absence.
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return GroupMemberFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GroupMemberFragmentArgs {
      val __mavericksArg : String?
      if (savedStateHandle.contains("mavericks:arg")) {
        __mavericksArg = savedStateHandle["mavericks:arg"]
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return GroupMemberFragmentArgs(__mavericksArg)
    }
  }
}
