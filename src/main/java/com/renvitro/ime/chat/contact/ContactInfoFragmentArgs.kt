/*
 * Maps one Long argument to and from a navigation Bundle or a SavedStateHandle under the key
 * "mavericks:arg". The to- methods write the value. The from- methods read it back and throw
 * IllegalArgumentException when the key is absent.
 */
package com.renvitro.ime.chat.contact

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactInfoFragmentArgs(
    val mavericksArg: Long
) : NavArgs {
    fun toBundle() = Bundle().also {
        it.putLong("mavericks:arg", mavericksArg)
    }

    fun toSavedStateHandle() = SavedStateHandle().also {
        it.set("mavericks:arg", mavericksArg)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactInfoFragmentArgs {
            bundle.classLoader = ContactInfoFragmentArgs::class.java.classLoader
            // The key check is needed because getLong returns 0 for a missing key, which could not
            // be told apart from a real argument of 0.
            if (!bundle.containsKey("mavericks:arg")) {
                throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
            }
            val mavericksArg = bundle.getLong("mavericks:arg")
            return ContactInfoFragmentArgs(mavericksArg)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactInfoFragmentArgs {
            if (!savedStateHandle.contains("mavericks:arg")) {
                throw IllegalArgumentException("Required argument \"mavericks:arg\" is missing and does not have an android:defaultValue")
            }

            // The key can be present but mapped to null, or to a value that is not a Long, and get
            // then yields null, so the elvis rejects it.
            val mavericksArg = savedStateHandle.get<Long>("mavericks:arg")
                ?: throw IllegalArgumentException("Argument \"mavericks:arg\" of type long does not support null values")

            return ContactInfoFragmentArgs(mavericksArg)
        }
    }
}
