/*
 * Wraps the single required string argument stored under the key "mavericks:arg" and moves it
 * between a Bundle, a SavedStateHandle and this typed object. toBundle and toSavedStateHandle
 * write the value under that key. fromBundle and fromSavedStateHandle read it back and throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null value.
 */
package com.renvitro.ime.group.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GroupManageFragmentArgs(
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
    fun fromBundle(bundle: Bundle): GroupManageFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(GroupManageFragmentArgs::class.java.classLoader)
      val __mavericksArg : String?
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getString("mavericks:arg")
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return GroupManageFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GroupManageFragmentArgs {
      val __mavericksArg : String?
      if (savedStateHandle.contains("mavericks:arg")) {
        // The generic get returns the stored value typed as String?, and the null check that
        // follows enforces non-null.
        __mavericksArg = savedStateHandle["mavericks:arg"]
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return GroupManageFragmentArgs(__mavericksArg)
    }
  }
}
