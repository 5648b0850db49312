/*
 * Carries the arguments that TbsFilePreviewFragment reads: a file name, a file path and an integer
 * countdown defaulting to 0. toBundle and toSavedStateHandle store them under fileName, filePath
 * and countDown. fromBundle and fromSavedStateHandle read the same keys back, so a value written
 * by one pair comes back through the matching reader. Both readers require fileName and filePath
 * and supply 0 for an absent countDown.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * These properties are plain strings, so the generated equals and hashCode compare name and path
 * by content.
 */
data class TbsFilePreviewFragmentArgs(
    val fileName: String,
    val filePath:String,
    val countDown:Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fileName", this.fileName)
        result.putString("filePath", this.filePath)
        result.putInt("countDown", this.countDown)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fileName", this.fileName)
        result.set("filePath", this.filePath)
        result.set("countDown", this.countDown)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): TbsFilePreviewFragmentArgs {
            // The loader is set before any read so unparcelling uses this class's loader. The
            // fragment's navArgs delegate finds and calls this method reflectively, which is why
            // it is JvmStatic.
            bundle.classLoader = TbsFilePreviewFragmentArgs::class.java.classLoader
            // fileName is checked before filePath, so a bundle missing both fails with the
            // fileName message.
            val __fileName : String?
            if (bundle.containsKey("fileName")) {
                __fileName = bundle.getString("fileName")
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
            }
            val __filePath : String?
            if (bundle.containsKey("filePath")) {
                __filePath = bundle.getString("filePath")
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle from toBundle with countDown 3 yields 3. A bundle without the
            // key yields 0, and a non-int value also reads as 0 through getInt's default.
            val __countDown : Int
            if (bundle.containsKey("countDown")) {
                __countDown = bundle.getInt("countDown")
            } else {
                __countDown = 0
            }
            return TbsFilePreviewFragmentArgs(fileName=__fileName, filePath=__filePath,
                    countDown=__countDown)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TbsFilePreviewFragmentArgs {
            val __fileName : String?
            if (savedStateHandle.contains("fileName")) {
                __fileName = savedStateHandle.get<String?>("fileName")
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
            }
            val __filePath : String?
            if (savedStateHandle.contains("filePath")) {
                __filePath = savedStateHandle.get<String?>("filePath")
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }
            val __countDown : Int
            if (savedStateHandle.contains("countDown")) {
                // The elvis throw fires only when the key exists but maps to null. A missing key
                // takes the else branch and becomes 0.
                __countDown = savedStateHandle.get<Int>("countDown") ?:
                        throw IllegalArgumentException("Argument \"countDown\" of type integer does not support null values")
            } else {
                __countDown = 0
            }
            return TbsFilePreviewFragmentArgs(fileName=__fileName, filePath=__filePath,
                    countDown=__countDown)
        }
    }
}
