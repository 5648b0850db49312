/*
 * Carries the optional area code given to the area picker screen. It converts the code to and from
 * a Bundle or a SavedStateHandle, using the same "code" key in both directions.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AreaPickerFragmentArgs(
  val code: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("code", this.code)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("code", this.code)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AreaPickerFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(AreaPickerFragmentArgs::class.java.classLoader)
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
      } else {
        __code = null
      }
      return AreaPickerFragmentArgs(__code)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AreaPickerFragmentArgs {
      // Follows the same rule as fromBundle: no "code" entry means a null code.
      val __code : String?
      if (savedStateHandle.contains("code")) {
        __code = savedStateHandle["code"]
      } else {
        __code = null
      }
      return AreaPickerFragmentArgs(__code)
    }
  }
}
