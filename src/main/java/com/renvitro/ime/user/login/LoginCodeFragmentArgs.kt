/*
 * Holds the three arguments of the login code fragment and converts them to and from a Bundle or a
 * SavedStateHandle under the same key names. showCodeTo and phoneOrEmail must be present and
 * non-null; code must be present but may be null. Both from* factories apply these checks in the
 * same order and throw IllegalArgumentException at the first failure. A round trip through
 * toBundle and fromBundle therefore rebuilds an equal object.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginCodeFragmentArgs(
    val showCodeTo: String,
    val phoneOrEmail: String,
    val code: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("showCodeTo", this.showCodeTo)
        result.putString("phoneOrEmail", this.phoneOrEmail)
        // putString stores the key even when code is null, which satisfies the containsKey check
        // in fromBundle and reads back as null.
        result.putString("code", this.code)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("showCodeTo", this.showCodeTo)
        result.set("phoneOrEmail", this.phoneOrEmail)
        // Sets code even when null, so the key exists for the contains check in
        // fromSavedStateHandle.
        result.set("code", this.code)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginCodeFragmentArgs {
            // Sets the class loader before any read, so the bundle is unparcelled with this
            // module's classes.
            bundle.classLoader = LoginCodeFragmentArgs::class.java.classLoader
            // Example: a bundle with showCodeTo "x" but no phoneOrEmail passes this check and then
            // fails on the next one with the missing-argument message.
            val __showCodeTo : String?
            if (bundle.containsKey("showCodeTo")) {
                __showCodeTo = bundle.getString("showCodeTo")
                if (__showCodeTo == null) {
                    throw IllegalArgumentException("Argument \"showCodeTo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showCodeTo\" is missing and does not have an android:defaultValue")
            }
            val __phoneOrEmail : String?
            if (bundle.containsKey("phoneOrEmail")) {
                __phoneOrEmail = bundle.getString("phoneOrEmail")
                if (__phoneOrEmail == null) {
                    throw IllegalArgumentException("Argument \"phoneOrEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneOrEmail\" is missing and does not have an android:defaultValue")
            }
            // Unlike the two keys above, a stored null is accepted for code, but a missing key
            // still throws: a bundle with only showCodeTo and phoneOrEmail fails here.
            val __code: String?
            if (bundle.containsKey("code")) {
                __code = bundle.getString("code")
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            return LoginCodeFragmentArgs(__showCodeTo, __phoneOrEmail, __code)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginCodeFragmentArgs {
            // Applies the same presence and null rules as fromBundle, reading from the handle
            // instead of a Bundle.
            val __showCodeTo : String?
            if (savedStateHandle.contains("showCodeTo")) {
                __showCodeTo = savedStateHandle["showCodeTo"]
                if (__showCodeTo == null) {
                    throw IllegalArgumentException("Argument \"showCodeTo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showCodeTo\" is missing and does not have an android:defaultValue")
            }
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
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            return LoginCodeFragmentArgs(__showCodeTo, __phoneOrEmail, __code)
        }
    }
}
