/*
 * Moves the manage screen's single Long argument, stored under "mavericks:arg", between this data
 * class and a Bundle or SavedStateHandle. Both readers fall back to 0L when the key is absent, so
 * a missing argument never raises an error.
 */
package com.renvitro.ime.team

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TeamDepartmentManageFragmentArgs(
  public val mavericksArg: Long = 0L
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("mavericks:arg", this.mavericksArg)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mavericks:arg", this.mavericksArg)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TeamDepartmentManageFragmentArgs {
      // The class loader is set on the bundle before any of its entries are read.
      bundle.setClassLoader(TeamDepartmentManageFragmentArgs::class.java.classLoader)
      val __mavericksArg : Long
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getLong("mavericks:arg")
      } else {
        __mavericksArg = 0L
      }
      return TeamDepartmentManageFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TeamDepartmentManageFragmentArgs {
      val __mavericksArg : Long?
      if (savedStateHandle.contains("mavericks:arg")) {
        __mavericksArg = savedStateHandle["mavericks:arg"]
        // A key that is present but holds null is rejected with an exception. Only an absent key
        // falls back to 0L.
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" of type long does not support null values")
        }
      } else {
        __mavericksArg = 0L
      }
      return TeamDepartmentManageFragmentArgs(__mavericksArg)
    }
  }
}
