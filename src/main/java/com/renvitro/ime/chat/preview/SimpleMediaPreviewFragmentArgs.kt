/*
 * Carries the arguments of a media preview screen: two string arrays of file names and file paths,
 * plus an integer countdown that defaults to 0. toBundle and toSavedStateHandle write the three
 * values under the keys fileNames, filePaths and countDown. fromBundle and fromSavedStateHandle
 * read them back under the same keys, so the key strings must stay identical across all four
 * methods. Both readers reject a missing or null array and fall back to 0 when countDown is
 * absent.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Because the properties are arrays, the generated equals and hashCode compare them by reference,
 * so two instances holding separate arrays with the same contents are not equal. Nothing here
 * checks that fileNames and filePaths have the same length.
 */
data class SimpleMediaPreviewFragmentArgs(
    val fileNames: Array<String>,
    val filePaths: Array<String>,
    val countDown:Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("fileNames",
                this.fileNames)
        result.putStringArray("filePaths",
                this.filePaths)
        result.putInt("countDown", this.countDown)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fileNames",
                this.fileNames)
        result.set("filePaths",
                this.filePaths)
        result.set("countDown", this.countDown)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): SimpleMediaPreviewFragmentArgs {
            // Setting the class loader before any read makes values unparcelled from the bundle
            // resolve their classes through this class's loader.
            bundle.classLoader = SimpleMediaPreviewFragmentArgs::class.java.classLoader
            // A present key holding null and an absent key both throw, but with different
            // messages, so the error shows which case occurred.
            val __fileNames : Array<String>?
            if (bundle.containsKey("fileNames")) {
                __fileNames = bundle.getStringArray("fileNames")
                if (__fileNames == null) {
                    throw IllegalArgumentException("Argument \"fileNames\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileNames\" is missing and does not have an android:defaultValue")
            }
            val __filePaths : Array<String>?
            if (bundle.containsKey("filePaths")) {
                __filePaths = bundle.getStringArray("filePaths")
                if (__filePaths == null) {
                    throw IllegalArgumentException("Argument \"filePaths\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePaths\" is missing and does not have an android:defaultValue")
            }
            // getInt returns its default 0 when the stored value is null or not an int, so a bad
            // countDown becomes 0 here instead of throwing. An absent key also gives 0, matching
            // the constructor default.
            val __countDown : Int
            if (bundle.containsKey("countDown")) {
                __countDown = bundle.getInt("countDown")
            } else {
                __countDown = 0
            }
            return SimpleMediaPreviewFragmentArgs(fileNames=__fileNames,
                    filePaths=__filePaths, countDown=__countDown)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SimpleMediaPreviewFragmentArgs {
            val __fileNames : Array<String>?
            if (savedStateHandle.contains("fileNames")) {
                __fileNames = savedStateHandle.get<Array<String>?>("fileNames")
                if (__fileNames == null) {
                    throw IllegalArgumentException("Argument \"fileNames\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileNames\" is missing and does not have an android:defaultValue")
            }
            val __filePaths : Array<String>?
            if (savedStateHandle.contains("filePaths")) {
                __filePaths = savedStateHandle.get<Array<String>?>("filePaths")
                if (__filePaths == null) {
                    throw IllegalArgumentException("Argument \"filePaths\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePaths\" is missing and does not have an android:defaultValue")
            }
            val __countDown : Int
            if (savedStateHandle.contains("countDown")) {
                // Unlike fromBundle, a countDown key stored with a null value throws here. For
                // example, a handle holding countDown = 5 yields 5, and one without the key yields
                // 0.
                __countDown = savedStateHandle.get<Int>("countDown") ?:
                        throw IllegalArgumentException("Argument \"countDown\" of type integer does not support null values")
            } else {
                __countDown = 0
            }
            return SimpleMediaPreviewFragmentArgs(fileNames=__fileNames,
                    filePaths=__filePaths, countDown=__countDown)
        }
    }
}
