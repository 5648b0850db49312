/*
 * Carries a single Long argument under the key "mavericks:arg" and converts it to and from a
 * Bundle or a SavedStateHandle. The to and from methods use the same key, so a value written by
 * toBundle is read back by fromBundle.
 */
package com.renvitro.ime.chat.one

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ChatRecordBkgSettingFragmentArgs(
  val mavericksArg: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putLong("mavericks:arg", this.mavericksArg)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("mavericks:arg", this.mavericksArg)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatRecordBkgSettingFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = ChatRecordBkgSettingFragmentArgs::class.java.classLoader
      val __mavericksArg : Long
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getLong("mavericks:arg")
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return ChatRecordBkgSettingFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatRecordBkgSettingFragmentArgs {
      val __mavericksArg : Long?
      if (savedStateHandle.contains("mavericks:arg")) {
        __mavericksArg = savedStateHandle["mavericks:arg"]
        // A key that exists but holds null is rejected as well, because a Long argument has no
        // null form.
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return ChatRecordBkgSettingFragmentArgs(__mavericksArg)
    }
  }
}
