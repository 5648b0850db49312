/*
 * Describes one entry of a directory listing, with fileType derived from the file name. It can be
 * turned into an encryption task for its path, either as an upload into a directory or as a plain
 * file task.
 */
package com.renvitro.ime.inputmethod.view.file

import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.data.cryptotask.entity.UploadFileEncryptTask
import java.io.File

data class StorageFile(
    val fileName: String,
    val path: String,
    val sizeOrCount: Long,
    val isDirectory: Boolean,
    val file: File,
    val isChecked: Boolean = false
) {
    val fileType = fileNameToFileType(fileName)
    fun toCryptoTask(
        isUploadFile: Boolean,
        isLocalVault: Boolean = false,
        dirId: Long = -1
    ): CryptoTask {
        return if (isUploadFile) {
            // An upload needs a real directory id, so leaving dirId at its default of -1 makes
            // require throw IllegalArgumentException.
            require(dirId >= 0)
            UploadFileEncryptTask(
                source = FileSource(path),
                toLocalVault = isLocalVault,
                dirId = dirId
            )
        } else {
            EncryptTask(FileSource(path), FileType.FILE, 0)
        }
    }
}
