/*
 * Holds the arguments for an audio preview screen: a required non-null filePath, a required
 * fromOthers flag, and duration and countDown integers that default to 0. The two writers store
 * all four values under fixed keys, and the two readers look those keys back up, throwing
 * IllegalArgumentException when filePath or fromOthers is absent or filePath is null. Missing
 * duration or countDown keys become 0, so a Bundle holding only filePath and fromOthers=true
 * yields duration 0 and countDown 0.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PreviewAudioFragmentArgs(
    val filePath: String,
    val fromOthers: Boolean,
    val duration: Int = 0,
    val countDown: Int = 0
) : NavArgs {
    @Suppress("CHECKRESULT")
    fun toBundle(): Bundle {
        // Every property is written, defaulted ones included, so a Bundle from toBundle never
        // relies on the readers' fallback values.
        val result = Bundle()
        result.putString("filePath", this.filePath)
        result.putInt("duration", this.duration)
        result.putBoolean("fromOthers", this.fromOthers)
        result.putInt("countDown", this.countDown)
        return result
    }

    @Suppress("CHECKRESULT")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("filePath", this.filePath)
        result.set("duration", this.duration)
        result.set("fromOthers", this.fromOthers)
        result.set("countDown", this.countDown)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewAudioFragmentArgs {
            // Set before the first read, since the Bundle unparcels its contents with this loader.
            bundle.classLoader = PreviewAudioFragmentArgs::class.java.classLoader
            val __filePath : String?
            if (bundle.containsKey("filePath")) {
                __filePath = bundle.getString("filePath")
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }
            val __duration : Int
            if (bundle.containsKey("duration")) {
                __duration = bundle.getInt("duration")
            } else {
                __duration = 0
            }
            val __fromOthers : Boolean
            // fromOthers has no default, so a missing key throws; a bare getBoolean would instead
            // quietly return false.
            if (bundle.containsKey("fromOthers")) {
                __fromOthers = bundle.getBoolean("fromOthers")
            } else {
                throw IllegalArgumentException("Required argument \"fromOthers\" is missing and does not have an android:defaultValue")
            }
            val __countDown : Int
            if (bundle.containsKey("countDown")) {
                __countDown = bundle.getInt("countDown")
            } else {
                __countDown = 0
            }
            // The constructor order is filePath, fromOthers, duration, countDown, not the read
            // order; duration and countDown are both Int, so swapping them here would compile yet
            // exchange their values.
            return PreviewAudioFragmentArgs(__filePath, __fromOthers, __duration, __countDown)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PreviewAudioFragmentArgs {
            val __filePath : String?
            if (savedStateHandle.contains("filePath")) {
                __filePath = savedStateHandle["filePath"]
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }
            // Each Int or Boolean is read as nullable so a stored null can be caught before it
            // reaches a non-null constructor parameter.
            val __duration : Int?
            if (savedStateHandle.contains("duration")) {
                __duration = savedStateHandle["duration"]
                if (__duration == null) {
                    throw IllegalArgumentException("Argument \"duration\" of type integer does not support null values")
                }
            } else {
                __duration = 0
            }
            val __fromOthers : Boolean?
            if (savedStateHandle.contains("fromOthers")) {
                __fromOthers = savedStateHandle["fromOthers"]
                // A present but null fromOthers throws here, a case fromBundle cannot see because
                // getBoolean maps null to false.
                if (__fromOthers == null) {
                    throw IllegalArgumentException("Argument \"fromOthers\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromOthers\" is missing and does not have an android:defaultValue")
            }
            val __countDown : Int?
            if (savedStateHandle.contains("countDown")) {
                __countDown = savedStateHandle["countDown"]
                if (__countDown == null) {
                    throw IllegalArgumentException("Argument \"countDown\" of type integer does not support null values")
                }
            } else {
                __countDown = 0
            }
            return PreviewAudioFragmentArgs(__filePath, __fromOthers, __duration, __countDown)
        }
    }
}
