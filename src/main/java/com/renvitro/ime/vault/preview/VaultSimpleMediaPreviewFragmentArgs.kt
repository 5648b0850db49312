/*
 * Carries the file name and file path that the preview screen is opened with, and converts them to
 * and from a Bundle or a SavedStateHandle. Each writer and its matching reader use the same keys,
 * "file_name" and "file_path", so a toBundle result round-trips through fromBundle. The same holds
 * for toSavedStateHandle and fromSavedStateHandle. The readers throw IllegalArgumentException
 * instead of falling back to defaults.
 */
package com.renvitro.ime.vault.preview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * 预览界面安全参数类
 * @property fileName 文件名称
 * @property filePath 文件路径
 */
data class VaultSimpleMediaPreviewFragmentArgs(
    val fileName: String,
    val filePath: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys must match the ones fromBundle reads; renaming either side makes fromBundle
        // report the argument as missing.
        result.putString("file_name", this.fileName)
        result.putString("file_path", this.filePath)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Stored through the handle's set operator under the same keys that fromSavedStateHandle
        // checks.
        result["file_name"] = this.fileName
        result["file_path"] = this.filePath
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VaultSimpleMediaPreviewFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(VaultSimpleMediaPreviewFragmentArgs::class.java.classLoader)
            val __fileName : String?
            if (bundle.containsKey("file_name")) {
                __fileName = bundle.getString("file_name")
                // A key that is present but holds null is rejected as well, so
                // putString("file_name", null) fails here rather than at the missing-key branch.
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"file_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file_name\" is missing and does not have an android:defaultValue")
            }
            val __filePath : String?
            if (bundle.containsKey("file_path")) {
                __filePath = bundle.getString("file_path")
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"file_path\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file_path\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both keys held non-null strings, so the constructor always
            // receives non-null values.
            return VaultSimpleMediaPreviewFragmentArgs(fileName = __fileName, filePath = __filePath)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            VaultSimpleMediaPreviewFragmentArgs {
            // Applies the same presence and non-null checks as fromBundle, but against the handle
            // and without a class loader step.
            val __fileName : String?
            if (savedStateHandle.contains("file_name")) {
                __fileName = savedStateHandle["file_name"]
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"file_name\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file_name\" is missing and does not have an android:defaultValue")
            }
            val __filePath : String?
            if (savedStateHandle.contains("file_path")) {
                __filePath = savedStateHandle["file_path"]
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"file_path\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file_path\" is missing and does not have an android:defaultValue")
            }
            // Reached only after both handle values passed their checks.
            return VaultSimpleMediaPreviewFragmentArgs(fileName = __fileName, filePath = __filePath)
        }
    }
}
