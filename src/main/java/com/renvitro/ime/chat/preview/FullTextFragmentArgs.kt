/*
 * Holds the arguments for a full-text screen, a required non-null content string and a countDown
 * integer defaulting to 0, and moves them in and out of a Bundle or a SavedStateHandle. The
 * writers store both values under the keys "content" and "countDown" and the readers look up the
 * same keys, so those strings must match in all four methods; FullTextFragmentArgs("hi")
 * round-trips through either path as content "hi" and countDown 0.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FullTextFragmentArgs(
    val content: String,
    val countDown: Int = 0
) : NavArgs {
    @Suppress("CHECKRESULT")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("content", this.content)
        result.putInt("countDown", this.countDown)
        return result
    }

    @Suppress("CHECKRESULT")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("content", this.content)
        result.set("countDown", this.countDown)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullTextFragmentArgs {
            // Set before any read, since a Bundle unparcels its contents with this loader on first
            // access.
            bundle.classLoader = FullTextFragmentArgs::class.java.classLoader
            val __content : String?
            if (bundle.containsKey("content")) {
                __content = bundle.getString("content")
                // A key that is present but holds null is rejected just like a missing key,
                // because content is non-null.
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val __countDown : Int
            if (bundle.containsKey("countDown")) {
                // getInt returns 0 for a null or non-integer value, so unlike fromSavedStateHandle
                // this path cannot detect a null countDown.
                __countDown = bundle.getInt("countDown")
            } else {
                __countDown = 0
            }
            return FullTextFragmentArgs(__content, __countDown)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FullTextFragmentArgs {
            val __content : String?
            if (savedStateHandle.contains("content")) {
                __content = savedStateHandle["content"]
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val __countDown : Int?
            if (savedStateHandle.contains("countDown")) {
                __countDown = savedStateHandle["countDown"]
                // Here a stored null throws, while an absent key falls back to 0 below.
                if (__countDown == null) {
                    throw IllegalArgumentException("Argument \"countDown\" of type integer does not support null values")
                }
            } else {
                __countDown = 0
            }
            return FullTextFragmentArgs(__content, __countDown)
        }
    }
}
