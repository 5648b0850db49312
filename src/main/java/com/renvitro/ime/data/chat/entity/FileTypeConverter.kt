/*
 * Converts FileType to and from its int number, with the reverse lookup done by
 * FileType.fromNumber.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.file.FileType

object FileTypeConverter {

    fun fileTypeToInt(fileType: FileType): Int = fileType.number

    fun intToFileType(type: Int): FileType = FileType.fromNumber(type)
}
