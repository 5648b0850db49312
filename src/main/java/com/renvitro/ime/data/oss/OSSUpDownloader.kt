/*
 * Declares suspending operations for moving data to and from object storage: uploading bytes or a
 * file under an object name, downloading a stream, warming up before use, and uploading a file
 * while reporting progress through a callback.
 */
package com.renvitro.ime.data.oss

import java.io.InputStream

private const val TAG = "ctyun_OSSUpDownloader"

interface OSSUpDownloader {
    suspend fun preload()
    suspend fun uploadBytes(objectName: String, uploadData: ByteArray, teamId: Long, storeType: Int)

    suspend fun uploadFile(objectName: String, uploadFilePath: String, teamId: Long, storeType: Int)

    suspend fun uploadFileAsync(
        objectName: String,
        uploadFilePath: String,
        isPrivateBucket: Boolean = true,
        progressCallback: (progress: Long, total: Long, result: Boolean?) -> Unit
    )

    suspend fun downloadFile(objectKey: String, teamId: Long, storeType: Int): InputStream
}
