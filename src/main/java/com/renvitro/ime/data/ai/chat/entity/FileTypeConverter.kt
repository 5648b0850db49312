/*
 * Maps a FileType to the Int held in its number property.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.cross.file.FileType

object FileTypeConverter {

    fun fileTypeToInt(fileType: FileType): Int {
        return fileType.number
    }
}
