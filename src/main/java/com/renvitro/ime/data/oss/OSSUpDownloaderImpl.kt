/*
 * Sends uploads and downloads either to an S3-compatible bucket through a lazily built AmazonS3
 * client or, for storeType 1, to OSSRemoteDataSource with a team id. The client reads its endpoint
 * and bucket names from OssConfigPref and gets its keys from RefreshCredential, which preload can
 * fill before the first request. uploadFileAsync always uses the S3 client, chooses the private or
 * public bucket, and reports progress through a callback.
 */
package com.renvitro.ime.data.oss

import android.util.Log
import com.amazonaws.ClientConfiguration

import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.GetObjectRequest
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.renvitro.ime.data.oss.remote.OSSRemoteDataSource
import com.renvitro.ime.persistent.map.OssConfigPref
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class OSSUpDownloaderImpl(
    private val ossRemoteDataSource: OSSRemoteDataSource,
    private val ossConfigPref: OssConfigPref,
    private val defaultDispatcher: CoroutineDispatcher
) : OSSUpDownloader {
    /**
     * Serves as the client's credentials provider as well as preload's target, so both share one
     * cached token.
     */
    private val refreshCredential = RefreshCredential(ossRemoteDataSource)
    /**
     * Built on first use, so the endpoint is read only once; later changes to that preference do
     * not reach a client that is already built.
     */
    private val ossClient: AmazonS3 by lazy {
        Log.i("ctyun_OSSUpDownloader", "ossClient初始化: ")
        Log.i("ctyun_OSSUpDownloader", "ossClient初始化: endpoint = ${ossConfigPref.ossEndPoint}")
        val clientConf = ClientConfiguration().also {
            // Both timeouts are in milliseconds, so 120000 allows two minutes for connecting and
            // for each socket read.
            it.connectionTimeout = 120000
            it.socketTimeout = 120000
            // The no-op signer override leaves requests unsigned, and the options below also turn
            // off signing of the payload.
            it.signerOverride = "NoOpSignerType"
        }
        val s3ClientOptions = S3ClientOptions.builder().setPayloadSigningEnabled(false).build()
        AmazonS3Client(refreshCredential, clientConf).also {
            it.endpoint = ossConfigPref.ossEndPoint
            it.setS3ClientOptions(s3ClientOptions)
        }
    }

    override suspend fun preload() {
        refreshCredential.refreshCredentials()
    }

    override suspend fun uploadBytes(objectName: String, uploadData: ByteArray, teamId: Long, storeType: Int) {
        // Type 0 writes to the public bucket with the S3 client, type 1 passes the data and teamId
        // to the remote source, and any other value returns without doing anything.
        when (storeType) {
            0 -> {
                val bucketName = ossConfigPref.ossBucket
                val metadata = ObjectMetadata()
                val putObjectRequest = PutObjectRequest(
                    bucketName,
                    objectName,
                    ByteArrayInputStream(uploadData),
                    metadata
                )
                ossClient.putObject(putObjectRequest)
            }
            1 -> {
                ossRemoteDataSource.uploadBytes(teamId, objectName, uploadData)
            }
        }
    }

    override suspend fun uploadFile(objectName: String, uploadFilePath: String, teamId: Long, storeType: Int) {
        // Uses the same routing as uploadBytes: type 0 streams the file at uploadFilePath to S3,
        // and type 1 hands the path itself to the remote source.
        when (storeType) {
            0 -> {
                val bucketName = ossConfigPref.ossBucket
                val metadata = ObjectMetadata()
                val uploadFile = File(uploadFilePath)
                val putObjectRequest = PutObjectRequest(bucketName, objectName, uploadFile).also {
                    it.metadata = metadata
                }
                ossClient.putObject(putObjectRequest)
            }
            1 -> {
                ossRemoteDataSource.uploadFile(teamId, objectName, uploadFilePath)
            }
        }
    }

    override suspend fun uploadFileAsync(
        objectName: String,
        uploadFilePath: String,
        isPrivateBucket: Boolean,
        progressCallback: (progress: Long, total: Long, result: Boolean?) -> Unit
    ) {
        // isPrivateBucket defaults to true in the interface, so callers that leave it out upload
        // to the private bucket.
        val bucketName = if (isPrivateBucket) {
            ossConfigPref.privateOssBucket
        } else {
            ossConfigPref.ossBucket
        }
        val metadata = ObjectMetadata()
        val uploadFile = File(uploadFilePath)
        // Read once, before the upload starts; for a missing file this is 0, so 0 is reported as
        // the total.
        val totalBytesToTransfer = uploadFile.length()
        // 创建上传请求
        val putObjectRequest = PutObjectRequest(bucketName, objectName, uploadFile).also {
            it.metadata = metadata
            // 设置进度监听器
            var bytesTransferred = 0L
            it.withGeneralProgressListener { progressEvent ->
                bytesTransferred += progressEvent.bytesTransferred
                progressCallback(bytesTransferred, totalBytesToTransfer, null)
            }
        }

        // 开始上传
        withContext(defaultDispatcher) {
            // Runs the blocking putObject on defaultDispatcher. A failure is not rethrown; it
            // becomes a final callback with progress 0 and result false, so callers learn the
            // outcome only through the callback.
            try {
                ossClient.putObject(putObjectRequest)
                // Reports the full total on success, whatever running sum the last progress event
                // reached.
                progressCallback(totalBytesToTransfer, totalBytesToTransfer, true)
            } catch (e: Exception) {
                progressCallback(0, totalBytesToTransfer, false)
            }
        }
    }

    /**
     * For type 0 the caller gets the object's live content stream and must close it. Any type
     * other than 0 or 1 throws IllegalStateException.
     */
    override suspend fun downloadFile(objectKey: String, teamId: Long, storeType: Int): InputStream = when (storeType) {
        0 -> {
            val bucketName = ossConfigPref.ossBucket
            ossClient.getObject(GetObjectRequest(bucketName, objectKey)).objectContent
        }
        1 -> {
            ossRemoteDataSource.downloadFile(teamId, objectKey)
        }
        else -> error("Illegal store type = $storeType")
    }
}
