/*
 * Holds the single required boolean argument of the phone login screen under the key
 * "isPasswordMode". It turns that argument into a Bundle or a SavedStateHandle and reads it back
 * from either one. Both readers throw IllegalArgumentException when the key is absent, because no
 * default is declared.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginPhoneFragmentArgs(
  val isPasswordMode: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isPasswordMode", this.isPasswordMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isPasswordMode", this.isPasswordMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginPhoneFragmentArgs {
      // Sets this class's loader on the Bundle before reading, as the Bundle may carry parcelled
      // values.
      bundle.setClassLoader(LoginPhoneFragmentArgs::class.java.classLoader)
      val __isPasswordMode : Boolean
      // This check is required because getBoolean returns false for a missing key, which would
      // hide the absence.
      if (bundle.containsKey("isPasswordMode")) {
        __isPasswordMode = bundle.getBoolean("isPasswordMode")
      } else {
        throw IllegalArgumentException("Required argument \"isPasswordMode\" is missing and does not have an android:defaultValue")
      }
      return LoginPhoneFragmentArgs(__isPasswordMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginPhoneFragmentArgs {
      val __isPasswordMode : Boolean?
      if (savedStateHandle.contains("isPasswordMode")) {
        __isPasswordMode = savedStateHandle["isPasswordMode"]
        // A key that is present but holds null is rejected separately from a missing key.
        if (__isPasswordMode == null) {
          throw IllegalArgumentException("Argument \"isPasswordMode\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isPasswordMode\" is missing and does not have an android:defaultValue")
      }
      // After the null check, __isPasswordMode is smart-cast to a non-null Boolean.
      return LoginPhoneFragmentArgs(__isPasswordMode)
    }
  }
}
