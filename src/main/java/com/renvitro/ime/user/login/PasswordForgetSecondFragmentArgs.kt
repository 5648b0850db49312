/*
 * Carries phoneOrEmail, code and loginType between navigation destinations, converting them to and
 * from a Bundle or a SavedStateHandle under the keys "phoneOrEmail", "code" and "loginType".
 * toBundle pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle. The
 * readers require both strings to be present and non-null, and throw IllegalArgumentException
 * otherwise. loginType is optional when reading: a missing key falls back to LoginType.PHONE, the
 * same default the constructor uses.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PasswordForgetSecondFragmentArgs(
  val phoneOrEmail: String,
  val code: String,
  val loginType: LoginType = LoginType.PHONE
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phoneOrEmail", this.phoneOrEmail)
    result.putString("code", this.code)
    // LoginType is stored as a Parcelable if it is one, and as a Serializable only if it is not.
    // If it implements neither interface, no "loginType" entry is written at all, so a later
    // fromBundle on this Bundle yields LoginType.PHONE rather than the original value.
    if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
      result.putParcelable("loginType", this.loginType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
      result.putSerializable("loginType", this.loginType as Serializable)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("phoneOrEmail", this.phoneOrEmail)
    result.set("code", this.code)
    // Uses the same Parcelable-then-Serializable order as toBundle, so a LoginType implementing
    // neither is left out and read back as LoginType.PHONE.
    if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
      result.set("loginType", this.loginType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
      result.set("loginType", this.loginType as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PasswordForgetSecondFragmentArgs {
      // Points the Bundle at this class's class loader so that a Parcelable or Serializable
      // LoginType can be rebuilt from the app's own classes when bundle.get reads it.
      bundle.classLoader = PasswordForgetSecondFragmentArgs::class.java.classLoader
      val __phoneOrEmail : String?
      if (bundle.containsKey("phoneOrEmail")) {
        __phoneOrEmail = bundle.getString("phoneOrEmail")
        if (__phoneOrEmail == null) {
          throw IllegalArgumentException("Argument \"phoneOrEmail\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneOrEmail\" is missing and does not have an android:defaultValue")
      }
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
        if (__code == null) {
          throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
      }
      val __loginType : LoginType?
      if (bundle.containsKey("loginType")) {
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
          // bundle.get returns whatever object sits under the key. The cast throws
          // ClassCastException if that object is not a LoginType.
          __loginType = bundle.get("loginType") as LoginType?
          if (__loginType == null) {
            throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value.")
          }
        } else {
          // Reached only when the key is present but LoginType is neither Parcelable nor
          // Serializable, so the stored value could not have been written by toBundle.
          throw UnsupportedOperationException(LoginType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // For example, a Bundle holding only "phoneOrEmail" and "code" produces loginType =
        // LoginType.PHONE.
        __loginType = LoginType.PHONE
      }
      return PasswordForgetSecondFragmentArgs(__phoneOrEmail, __code, __loginType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PasswordForgetSecondFragmentArgs {
      val __phoneOrEmail : String?
      if (savedStateHandle.contains("phoneOrEmail")) {
        __phoneOrEmail = savedStateHandle["phoneOrEmail"]
        if (__phoneOrEmail == null) {
          throw IllegalArgumentException("Argument \"phoneOrEmail\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneOrEmail\" is missing and does not have an android:defaultValue")
      }
      val __code : String?
      if (savedStateHandle.contains("code")) {
        __code = savedStateHandle["code"]
        if (__code == null) {
          throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
      }
      val __loginType : LoginType?
      if (savedStateHandle.contains("loginType")) {
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
          __loginType = savedStateHandle["loginType"]
          if (__loginType == null) {
            throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(LoginType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing "loginType" key falls back to the constructor's default of LoginType.PHONE.
        __loginType = LoginType.PHONE
      }
      return PasswordForgetSecondFragmentArgs(__phoneOrEmail, __code, __loginType)
    }
  }
}
