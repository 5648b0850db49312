/*
 * Converts the password-set screen's single "type" argument between a typed object and either a
 * Bundle or a SavedStateHandle. Both writers store it under the key "type". Both readers fall back
 * to "initPassword" when the key is absent. They throw IllegalArgumentException when the key is
 * present but holds null.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PasswordSetFragmentArgs(
    val type: String = "initPassword"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("type", this.type)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["type"] = this.type
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordSetFragmentArgs {
            // The class loader is set before any value is read, so the Bundle can unparcel its
            // contents with this class's loader.
            bundle.setClassLoader(PasswordSetFragmentArgs::class.java.classLoader)
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                // A key present with a null value is rejected rather than defaulted, so only a
                // missing key yields "initPassword".
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                __type = "initPassword"
            }
            return PasswordSetFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PasswordSetFragmentArgs {
            val __type : String?
            if (savedStateHandle.contains("type")) {
                __type = savedStateHandle["type"]
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                __type = "initPassword"
            }
            return PasswordSetFragmentArgs(__type)
        }
    }
}
