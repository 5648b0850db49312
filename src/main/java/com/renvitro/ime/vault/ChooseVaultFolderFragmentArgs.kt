/*
 * Converts the folder chooser's three navigation arguments (an original pid, an array of file ids
 * and a local-vault flag) between a typed object and either a Bundle or a SavedStateHandle. The
 * two writers store each field under its property name, and the two readers look up those same
 * keys, so a key renamed in one method must be renamed in all four. Every argument is required:
 * the readers throw IllegalArgumentException on a missing key or a null value and never fall back
 * to a default.
 */
package com.renvitro.ime.vault

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because fileIds is a LongArray, the data-class equals and hashCode compare it by reference, so
 * two instances holding equal ids in separate arrays are not equal.
 */
data class ChooseVaultFolderFragmentArgs(
    val originalPid: Long,
    val fileIds: LongArray,
    val isLocalVault: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("originalPid", this.originalPid)
        result.putLongArray("fileIds", this.fileIds)
        result.putBoolean("isLocalVault", this.isLocalVault)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("originalPid", this.originalPid)
        result.set("fileIds", this.fileIds)
        result.set("isLocalVault", this.isLocalVault)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseVaultFolderFragmentArgs {
            // Setting the loader before any read lets the Bundle unparcel its contents with this
            // class's loader.
            bundle.classLoader = ChooseVaultFolderFragmentArgs::class.java.classLoader
            val __originalPid : Long
            if (bundle.containsKey("originalPid")) {
                // getLong returns 0 for an absent key, so the containsKey check is what tells a
                // missing argument apart from a stored 0.
                __originalPid = bundle.getLong("originalPid")
            } else {
                throw IllegalArgumentException("Required argument \"originalPid\" is missing and does not have an android:defaultValue")
            }
            val __fileIds : LongArray?
            if (bundle.containsKey("fileIds")) {
                __fileIds = bundle.getLongArray("fileIds")
                // The key can exist while mapping to null, for example after putLongArray was
                // given null, so presence alone is not enough.
                if (__fileIds == null) {
                    throw IllegalArgumentException("Argument \"fileIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileIds\" is missing and does not have an android:defaultValue")
            }
            val __isLocalVault : Boolean
            if (bundle.containsKey("isLocalVault")) {
                // getBoolean would quietly give false for an absent key, which the containsKey
                // check above rules out.
                __isLocalVault = bundle.getBoolean("isLocalVault")
            } else {
                throw IllegalArgumentException("Required argument \"isLocalVault\" is missing and does not have an android:defaultValue")
            }
            return ChooseVaultFolderFragmentArgs(__originalPid, __fileIds, __isLocalVault)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChooseVaultFolderFragmentArgs {
            val __originalPid : Long?
            if (savedStateHandle.contains("originalPid")) {
                // The handle returns boxed, nullable values, so a present key mapped to null must
                // still be rejected for this primitive argument.
                __originalPid = savedStateHandle["originalPid"]
                if (__originalPid == null) {
                    throw IllegalArgumentException("Argument \"originalPid\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"originalPid\" is missing and does not have an android:defaultValue")
            }
            val __fileIds : LongArray?
            if (savedStateHandle.contains("fileIds")) {
                __fileIds = savedStateHandle["fileIds"]
                if (__fileIds == null) {
                    throw IllegalArgumentException("Argument \"fileIds\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileIds\" is missing and does not have an android:defaultValue")
            }
            val __isLocalVault : Boolean?
            if (savedStateHandle.contains("isLocalVault")) {
                __isLocalVault = savedStateHandle["isLocalVault"]
                if (__isLocalVault == null) {
                    throw IllegalArgumentException("Argument \"isLocalVault\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isLocalVault\" is missing and does not have an android:defaultValue")
            }
            // The null checks above let Kotlin smart-cast the nullable locals to the non-null
            // constructor parameter types.
            return ChooseVaultFolderFragmentArgs(__originalPid, __fileIds, __isLocalVault)
        }
    }
}
