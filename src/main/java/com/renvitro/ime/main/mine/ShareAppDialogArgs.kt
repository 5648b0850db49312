/*
 * Holds the three share-dialog arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "name", "avatar" and "link". The to- methods write all three
 * keys and the from- methods read them back, so the key strings must match on both sides. When
 * reading, all three keys must be present. name and link must also be non-null, while avatar may
 * be null. A missing key or a null required value throws IllegalArgumentException.
 */
package com.renvitro.ime.main.mine

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShareAppDialogArgs(
    val name: String,
    val avatar: String?,
    val link: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        // avatar is stored even when it is null, so the key still exists and fromBundle accepts
        // the bundle.
        result.putString("avatar", this.avatar)
        result.putString("link", this.link)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("name", this.name)
        result.set("avatar", this.avatar)
        result.set("link", this.link)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareAppDialogArgs {
            // Sets the loader before any read, so that unparceling the bundle resolves classes
            // with this class's loader.
            bundle.classLoader = ShareAppDialogArgs::class.java.classLoader
            val name: String?
            if (bundle.containsKey("name")) {
                name = bundle.getString("name")
                if (name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            // avatar only needs its key present. A bundle from toBundle with a null avatar passes,
            // but a bundle with no "avatar" key throws.
            val avatar: String?
            if (bundle.containsKey("avatar")) {
                avatar = bundle.getString("avatar")
            } else {
                throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
            }
            val link: String?
            if (bundle.containsKey("link")) {
                link = bundle.getString("link")
                if (link == null) {
                    throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            return ShareAppDialogArgs(name, avatar, link)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareAppDialogArgs {
            val name: String?
            if (savedStateHandle.contains("name")) {
                name = savedStateHandle["name"]
                if (name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val avatar: String?
            if (savedStateHandle.contains("avatar")) {
                avatar = savedStateHandle["avatar"]
            } else {
                throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
            }
            val link: String?
            if (savedStateHandle.contains("link")) {
                link = savedStateHandle["link"]
                if (link == null) {
                    throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            return ShareAppDialogArgs(name, avatar, link)
        }
    }
}
