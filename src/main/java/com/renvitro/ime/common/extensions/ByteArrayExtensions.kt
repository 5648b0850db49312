/*
 * Writes the array to parent/fileName, overwriting any content; use closes the stream even when
 * writing throws.
 */
package com.renvitro.ime.common.extensions

import java.io.File
import java.io.FileOutputStream

fun ByteArray.byteArrayToFile(parent: File, fileName: String): File {
    val file = File(parent, fileName)
    FileOutputStream(file).use {
        it.write(this)
    }
    return file
}
