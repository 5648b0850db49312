/*
 * Carries one required string argument under the key "mavericks:arg" and converts it to and from a
 * Bundle or a SavedStateHandle. The two writers store the value as given. The two readers build a
 * new instance and throw IllegalArgumentException if the key is missing or maps to null. All four
 * methods must use the same key string, or a value written by one cannot be read by another.
 */
package com.renvitro.ime.group.edit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditGroupNameFragmentArgs (val mavericksArg: String): NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("mavericks:arg", this.mavericksArg)
        return __outBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("mavericks:arg", this.mavericksArg)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): EditGroupNameFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            __bundle.classLoader = EditGroupNameFragmentArgs::class.java.classLoader
            val __arg_mavericksArg : String?
            if (__bundle.containsKey("mavericks:arg")) {
                __arg_mavericksArg = __bundle.getString("mavericks:arg")
                // The key exists but holds null, which the non-null property cannot accept.
                if (__arg_mavericksArg == null) {
                    throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key always fails.
                throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
            }
            return EditGroupNameFragmentArgs(__arg_mavericksArg)
        }

        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle):
                EditGroupNameFragmentArgs {
            val __arg_mavericksArg : String?
            if (__savedStateHandle.contains("mavericks:arg")) {
                __arg_mavericksArg = __savedStateHandle["mavericks:arg"]
                // The SavedStateHandle path makes the same checks as fromBundle.
                if (__arg_mavericksArg == null) {
                    throw IllegalArgumentException("Argument \"mavericks:arg\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
            }
            return EditGroupNameFragmentArgs(__arg_mavericksArg)
        }
    }
}
