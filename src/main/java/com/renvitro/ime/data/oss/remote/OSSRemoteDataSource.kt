/*
 * Contract for team-scoped OSS access: credentials, upload from a disk path or from bytes, and
 * download as a stream.
 */
package com.renvitro.ime.data.oss.remote

import com.amazonaws.services.securitytoken.model.Credentials
import java.io.InputStream

internal interface OSSRemoteDataSource {
    suspend fun getOssToken(): Credentials
    suspend fun uploadFile(teamId: Long, ossPath: String, filePath: String)
    suspend fun uploadBytes(teamId: Long, ossPath: String, fileBytes: ByteArray)
    /**
     * The caller owns the returned stream and must close it.
     */
    suspend fun downloadFile(teamId: Long, filePath: String): InputStream
}
