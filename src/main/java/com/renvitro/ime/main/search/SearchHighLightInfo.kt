/*
 * Builds a key-value map that describes how to preview a chat record found by search. Text records
 * give their content, and images give lists of file names and paths. File records are grouped by
 * an inner type worked out from the file name, and each inner type decides which keys go into the
 * map. Every other record type gives an empty map.
 */
package com.renvitro.ime.main.search

import android.content.Context
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.search.ChatRecordWithSearchInfo
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile

/**
 * The context is only used by the APK branch when it decrypts the file.
 */
suspend fun ChatRecordWithSearchInfo.toPreviewData(
    context: Context,
): Map<String, Any?> =
    chatRecord.run {
        when (type) {
            FileType.TEXT -> {
                mapOf("content" to text)
            }

            FileType.IMAGE -> {
                mapOf("fileNames" to fileNames, "filePaths" to filePaths)
            }

            FileType.FILE -> {
                // A null file name becomes an empty string before the type is detected.
                val fileInnerType = fileNameToFileType(fileName.orEmpty())

                when (fileInnerType) {
                    // These readable types send the inner type number along with the full lists of
                    // names and paths.
                    InnerFileType.TXT, InnerFileType.PDF,
                    InnerFileType.AUDIO, InnerFileType.VIDEO,
                    InnerFileType.IMAGE,
                    ->
                        mapOf(
                            "innerType" to fileInnerType.number,
                            "fileNames" to fileNames,
                            "filePaths" to filePaths,
                        )
                    // Archives and unknown files carry only the inner type number, with no file
                    // location.
                    InnerFileType.ZIP, InnerFileType.OTHER ->
                        mapOf(
                            "innerType" to fileInnerType.number,
                        )
                    InnerFileType.APK -> {
                        // APK files are decrypted first so the preview points at the plain copy
                        val entity = decryptLocalEncryptedFile(filePath.orEmpty(), context)
                        mapOf(
                            "innerType" to fileInnerType.number,
                            "filePath" to entity,
                        )
                    }

                    // Office documents use the singular fileName and filePath keys instead of the
                    // list keys used above.
                    InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT ->
                        mapOf(
                            "innerType" to fileInnerType.number,
                            "fileName" to fileName,
                            "filePath" to filePath,
                        )
                }
            }

            else -> emptyMap()
        }
    }
