/*
 * Holds the loginType argument for the first forgotten-password screen and moves it to and from a
 * Bundle or a SavedStateHandle under the key "loginType". Both writing and reading choose
 * Parcelable storage first, then Serializable, by checking the LoginType class. On reading, a
 * missing key yields LoginType.PHONE, which is also the constructor default. A key that is present
 * but holds null throws IllegalArgumentException.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

public data class PasswordForgetFirstFragmentArgs(
    public val loginType: LoginType = LoginType.PHONE
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the LoginType class, not the value. If the class is neither Parcelable
        // nor Serializable, nothing is stored, so fromBundle finds no key and returns PHONE.
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.putParcelable("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.putSerializable("loginType", this.loginType as Serializable)
        }
        return result
    }

    /**
     * Follows the same branch order as toBundle, so the handle stores loginType in the same form
     * as the Bundle would.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.set("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.set("loginType", this.loginType as Serializable)
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PasswordForgetFirstFragmentArgs {
            // The loader is set before any read so that a Parcelable LoginType can be rebuilt with
            // this app's classes.
            bundle.classLoader = PasswordForgetFirstFragmentArgs::class.java.classLoader
            val __loginType : LoginType?
            if (bundle.containsKey("loginType")) {
                // The writers just skip a LoginType that is neither Parcelable nor Serializable. A
                // reader that finds the key with such a type throws UnsupportedOperationException
                // instead of falling back to PHONE.
                if (Parcelable::class.java.isAssignableFrom(LoginType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
                    __loginType = bundle.get("loginType") as LoginType?
                    if (__loginType == null) {
                        throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LoginType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __loginType = LoginType.PHONE
            }
            return PasswordForgetFirstFragmentArgs(__loginType)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PasswordForgetFirstFragmentArgs {
            val __loginType : LoginType?
            if (savedStateHandle.contains("loginType")) {
                if (Parcelable::class.java.isAssignableFrom(LoginType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
                    // If null is stored under the key explicitly, the check below throws. Only a
                    // missing key produces the PHONE default.
                    __loginType = savedStateHandle.get<LoginType?>("loginType")
                    if (__loginType == null) {
                        throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(LoginType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __loginType = LoginType.PHONE
            }
            return PasswordForgetFirstFragmentArgs(__loginType)
        }
    }
}
