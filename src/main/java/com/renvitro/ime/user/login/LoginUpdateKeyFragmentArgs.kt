/*
 * Holds this screen's single required navigation argument, a phone string, and writes it to or
 * reads it from a Bundle or a SavedStateHandle under the key "phone". Both readers build the same
 * data class, so a value written by toBundle or toSavedStateHandle reads back unchanged.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginUpdateKeyFragmentArgs(
    val phone: String,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle()
            .also {
                it.putString("phone", this.phone)
            }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phone", this.phone)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginUpdateKeyFragmentArgs {
            bundle.setClassLoader(LoginUpdateKeyFragmentArgs::class.java.classLoader)
            val __phone: String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return LoginUpdateKeyFragmentArgs(__phone)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginUpdateKeyFragmentArgs {
            val __phone : String?
            if (savedStateHandle.contains("phone")) {
                __phone = savedStateHandle.get<String?>("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return LoginUpdateKeyFragmentArgs(__phone)
        }
    }
}
