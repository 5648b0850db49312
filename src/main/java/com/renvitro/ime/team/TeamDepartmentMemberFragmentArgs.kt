/*
 * Moves the member screen's required Long argument, stored under "mavericks:arg", to and from a
 * Bundle or SavedStateHandle. Unlike the manage screen's args, it has no default. Both readers
 * throw IllegalArgumentException when the key is missing, so callers must always supply a
 * department value.
 */
package com.renvitro.ime.team

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TeamDepartmentMemberFragmentArgs(
  public val mavericksArg: Long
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
    public fun fromBundle(bundle: Bundle): TeamDepartmentMemberFragmentArgs {
      bundle.setClassLoader(TeamDepartmentMemberFragmentArgs::class.java.classLoader)
      val __mavericksArg : Long
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getLong("mavericks:arg")
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return TeamDepartmentMemberFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TeamDepartmentMemberFragmentArgs {
      val __mavericksArg : Long?
      if (savedStateHandle.contains("mavericks:arg")) {
        // A null value still passes the contains check, so it is tested on the next line.
        __mavericksArg = savedStateHandle["mavericks:arg"]
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" of type long does not support null values")
        }
      } else {
        // A missing key is an error here, while the matching reader in the manage args returns 0L.
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return TeamDepartmentMemberFragmentArgs(__mavericksArg)
    }
  }
}
