/*
 * Holds the one boolean argument of the phone login screen and converts it between a Bundle, a
 * SavedStateHandle and this typed form. Both writers store it under the key "isPasswordMode", and
 * both readers need that same key, so a value written by toBundle or toSavedStateHandle reads back
 * unchanged. Each reader throws IllegalArgumentException when the key is absent, since there is no
 * default.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginPhonePrivateFragmentArgs(
  val isPasswordMode: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isPasswordMode", this.isPasswordMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isPasswordMode"] = this.isPasswordMode
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginPhonePrivateFragmentArgs {
      // Sets the bundle's class loader to the one that loaded this class before any value is read.
      bundle.classLoader = LoginPhonePrivateFragmentArgs::class.java.classLoader
      val __isPasswordMode : Boolean
      // getBoolean alone would return false for a missing key, so without this check an absent
      // argument would look like a valid false.
      if (bundle.containsKey("isPasswordMode")) {
        __isPasswordMode = bundle.getBoolean("isPasswordMode")
      } else {
        throw IllegalArgumentException("Required argument \"isPasswordMode\" is missing and does not have an android:defaultValue")
      }
      return LoginPhonePrivateFragmentArgs(__isPasswordMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LoginPhonePrivateFragmentArgs {
      val __isPasswordMode : Boolean?
      if (savedStateHandle.contains("isPasswordMode")) {
        // The handle stores boxed values, so the key can exist yet map to null, and null cannot
        // fill the non-null property.
        __isPasswordMode = savedStateHandle["isPasswordMode"]
        if (__isPasswordMode == null) {
          throw IllegalArgumentException("Argument \"isPasswordMode\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isPasswordMode\" is missing and does not have an android:defaultValue")
      }
      return LoginPhonePrivateFragmentArgs(__isPasswordMode)
    }
  }
}
