/*
 * Holds the camera screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under fixed keys. action is required, while contactable and dirId fall back to
 * 0 and isLocalVault to false when their key is absent. Both readers throw
 * IllegalArgumentException when action is missing, and the SavedStateHandle reader also throws
 * when any key is present but holds null.
 */
package com.renvitro.ime.camera

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CameraFragmentArgs(
    val action: Int,
    val contactable: Long = 0L,
    val dirId: Long = 0L,
    val isLocalVault: Boolean = false
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        // Every field is written, defaults included, so fromBundle on the result rebuilds an equal
        // object.
        val result = Bundle()
        result.putInt("action", this.action)
        result.putLong("contactable", this.contactable)
        result.putLong("dirId", this.dirId)
        result.putBoolean("isLocalVault", this.isLocalVault)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("action", this.action)
        result.set("contactable", this.contactable)
        result.set("dirId", this.dirId)
        result.set("isLocalVault", this.isLocalVault)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            // Sets the loader the bundle uses when it unparcels its contents.
            bundle.classLoader = CameraFragmentArgs::class.java.classLoader
            val __action : Int
            // The presence check is needed because getInt would quietly return 0 for a missing
            // key.
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __contactable : Long
            // A bundle holding only action = 2 yields CameraFragmentArgs(2, 0, 0, false).
            __contactable = if (bundle.containsKey("contactable")) {
                bundle.getLong("contactable")
            } else {
                0L
            }
            val __dirId : Long
            __dirId = if (bundle.containsKey("dirId")) {
                bundle.getLong("dirId")
            } else {
                0L
            }
            val __isLocalVault : Boolean
            __isLocalVault = if (bundle.containsKey("isLocalVault")) {
                bundle.getBoolean("isLocalVault")
            } else {
                false
            }
            return CameraFragmentArgs(__action, __contactable, __dirId, __isLocalVault)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraFragmentArgs {
            val __action : Int?
            if (savedStateHandle.contains("action")) {
                __action = savedStateHandle["action"]
                // A key that is present but holds null is rejected here, while a missing key fails
                // in the else branch.
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val __contactable : Long?
            __contactable = if (savedStateHandle.contains("contactable")) {
                savedStateHandle["contactable"]
            } else {
                0L
            }
            // The fallback 0L is never null, so this check only fails when the key is present and
            // holds null.
            if (__contactable == null) {
                throw IllegalArgumentException("Argument \"contactable\" of type long does not support null values")
            }
            val __dirId : Long?
            __dirId = if (savedStateHandle.contains("dirId")) {
                savedStateHandle["dirId"]
            } else {
                0L
            }
            if (__dirId == null) {
                throw IllegalArgumentException("Argument \"dirId\" of type long does not support null values")
            }
            val __isLocalVault : Boolean?
            __isLocalVault = if (savedStateHandle.contains("isLocalVault")) {
                savedStateHandle["isLocalVault"]
            } else {
                false
            }
            if (__isLocalVault == null) {
                throw IllegalArgumentException("Argument \"isLocalVault\" of type boolean does not support null values")
            }
            // Every value has passed its null check by this point, so the nullable locals are
            // smart-cast to their non-null types.
            return CameraFragmentArgs(__action, __contactable, __dirId, __isLocalVault)
        }
    }
}
