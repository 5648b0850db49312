/*
 * Implements OSS access over OSSRemoteApi: the token reply becomes SDK Credentials, uploads go out
 * as multipart forms, and downloads are checked through response headers before the body stream is
 * returned. Every failure path in the download closes the body first.
 */
package com.renvitro.ime.data.oss.remote

import com.amazonaws.services.securitytoken.model.Credentials
import com.renvitro.ime.data.cross.network.NetworkApiException
import java.io.File
import java.io.InputStream
import java.net.ConnectException
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class OSSRemoteDataSourceImpl(
    private val ossRemoteApi: OSSRemoteApi
) : OSSRemoteDataSource, OSSRepository {
    /**
     * A null data field throws NullPointerException through !!.
     */
    override suspend fun getOssToken(): Credentials = ossRemoteApi.getOssToken().data!!.run {
        Credentials(
            accessKeyId,
            accessKeySecret,
            securityToken,
            getExpirationDate(this)
        )
    }

    private fun getExpirationDate(ossToken: OssToken): Date {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // Parses with milliseconds first, then without them; a second ParseException reaches the
        // caller. GMT makes the literal Z read as UTC.
        return try {
            dateFormat.parse(ossToken.expiration)
        } catch (e: ParseException) {
            dateFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            dateFormat.parse(ossToken.expiration)
        }
    }

    override suspend fun uploadFile(teamId: Long, ossPath: String, filePath: String) {

        val file = File(filePath)
        val requestBody = file.asRequestBody(MultipartBody.FORM)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val path = ossPath.toRequestBody(MultipartBody.FORM)

        ossRemoteApi.uploadFile(teamId, path, part).checkResponseCode()
    }


    override suspend fun uploadBytes(
        teamId: Long,
        ossPath: String,
        fileBytes: ByteArray
    ) {
        val requestBody = fileBytes.toRequestBody(MultipartBody.FORM)
        // Raw bytes have no file name, so the current millis time names the part.
        val part = MultipartBody.Part.createFormData(
            "file",
            System.currentTimeMillis().toString(),
            requestBody
        )
        val path = ossPath.toRequestBody(MultipartBody.FORM)
        ossRemoteApi.uploadFile(teamId, path, part).checkResponseCode()
    }

    override suspend fun downloadFile(teamId: Long, filePath: String): InputStream {
        val response = ossRemoteApi.downloadFile(teamId, filePath)

        // A missing code header counts as 0, which is success; a non-numeric one closes the body
        // and rethrows.
        val respCode = try {
            response.headers()["X-Boya-Resp-Code"]?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            response.body()?.close()
            throw e
        }
        // Nonzero codes throw NetworkApiException with the URL-decoded message header, or an empty
        // message if that header is absent.
        if (respCode != 0) {
            response.body()?.close()
            val respMsg = response.headers()["X-Boya-Resp-Msg"]?.let {
                URLDecoder.decode(it, "UTF-8")
            } ?: ""
            throw NetworkApiException(respMsg, respCode)
        }
        val contentLength = response.body()
        // Retrofit leaves body() null on a non-2xx status, which ends here as ConnectException; an
        // unknown length of -1 passes, and only exactly 0 fails.
        if (contentLength == null || contentLength.contentLength() == 0L) {
            contentLength?.close()
            throw ConnectException()
        }
        return contentLength.byteStream()
    }
}
