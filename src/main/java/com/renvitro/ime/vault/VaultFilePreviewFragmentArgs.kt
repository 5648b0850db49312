/*
 * Carries one required Long navigation argument under the key "mavericks:arg" and converts it to
 * and from a Bundle or SavedStateHandle. The writers store the value under that key, and the
 * readers check for the key first and throw IllegalArgumentException when it is absent. Both
 * directions must therefore use the same key string.
 */
package com.renvitro.ime.vault

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class VaultFilePreviewFragmentArgs(
  val mavericksArg: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("mavericks:arg", this.mavericksArg)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mavericks:arg", this.mavericksArg)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VaultFilePreviewFragmentArgs {
      // Sets this class's loader on the bundle before it is read, so its contents are unparceled
      // with that loader.
      bundle.classLoader = VaultFilePreviewFragmentArgs::class.java.classLoader
      val __mavericksArg : Long
      if (bundle.containsKey("mavericks:arg")) {
        __mavericksArg = bundle.getLong("mavericks:arg")
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return VaultFilePreviewFragmentArgs(__mavericksArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VaultFilePreviewFragmentArgs {
      val __mavericksArg : Long?
      if (savedStateHandle.contains("mavericks:arg")) {
        __mavericksArg = savedStateHandle["mavericks:arg"]
        // A SavedStateHandle can hold the key with a null value, so this Long argument rejects
        // null instead of substituting a default.
        if (__mavericksArg == null) {
          throw IllegalArgumentException("Argument \"mavericks:arg\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
      }
      return VaultFilePreviewFragmentArgs(__mavericksArg)
    }
  }
}
