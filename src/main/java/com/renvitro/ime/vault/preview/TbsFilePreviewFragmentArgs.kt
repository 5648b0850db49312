/*
 * Holds the two required string navigation arguments for the preview screen, the file name and the
 * file path. They are converted to and from a Bundle and a SavedStateHandle under the keys
 * "fileName" and "filePath". Each from-function needs both keys present with non-null values, and
 * otherwise throws IllegalArgumentException. A value written by the matching to-function therefore
 * reads back as an equal data-class instance.
 */
package com.renvitro.ime.vault.preview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both properties are non-null, and navArgs() in the fragments builds instances of this class
 * through fromBundle.
 */
public data class TbsFilePreviewFragmentArgs(
  public val fileName: String,
  public val filePath: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("fileName", this.fileName)
    result.putString("filePath", this.filePath)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fileName", this.fileName)
    result.set("filePath", this.filePath)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TbsFilePreviewFragmentArgs {
      // This runs before the first read, so the bundle unparcels its values with this class's
      // loader.
      bundle.setClassLoader(TbsFilePreviewFragmentArgs::class.java.classLoader)
      // The keys are validated in order, so a bundle missing both keys reports fileName.
      val __fileName : String?
      if (bundle.containsKey("fileName")) {
        __fileName = bundle.getString("fileName")
        // A key that is present but holds null fails with its own message, distinct from a missing
        // key.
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
      return TbsFilePreviewFragmentArgs(__fileName, __filePath)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TbsFilePreviewFragmentArgs {
      // The rules match fromBundle, but values are read through the handle's get operator and no
      // class loader is set.
      val __fileName : String?
      if (savedStateHandle.contains("fileName")) {
        __fileName = savedStateHandle["fileName"]
        if (__fileName == null) {
          throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
      }
      val __filePath : String?
      if (savedStateHandle.contains("filePath")) {
        __filePath = savedStateHandle["filePath"]
        if (__filePath == null) {
          throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
      }
      // The result is reached only when both values are non-null, which lets the checked String?
      // locals pass as String.
      return TbsFilePreviewFragmentArgs(__fileName, __filePath)
    }
  }
}
