/*
 * Declares the Retrofit endpoints for fetching temporary OSS credentials, uploading a multipart
 * object and streaming one back. Upload and download send the team id in a header, while the token
 * call needs none.
 */
package com.renvitro.ime.data.oss.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Download returns the raw Retrofit Response, not a NetworkResponse, so callers read its status
 * headers themselves; with encoded = true a path such as a/b.txt keeps its slash, giving
 * oss/object/a/b.txt.
 */
internal interface OSSRemoteApi {
    /**
     * 获取 OSS 临时凭证
     */
    @GET("oss/access-token")
    suspend fun getOssToken(): NetworkResponse<OssToken>

    /**
     * 上传文件
     *
     * @param teamId		团队id
     * @param filePath		OSS文件存储路径
     * @param file			文件内容
     */
    @Multipart
    @POST("oss/put-object")
    suspend fun uploadFile(
        @Header("X-Boya-Team") teamId: Long,
        @Part("object") filePath: RequestBody,
        @Part file: MultipartBody.Part
    ): NetworkResponse<Any>

    /**
     * 下载文件
     *
     * @param teamId		团队id
     * @param filePath		OSS文件存储路径
     */
    @Streaming
    @GET("oss/object/{filePath}")
    suspend fun downloadFile(
        @Header("X-Boya-Team") teamId: Long,
        @Path("filePath", encoded = true) filePath: String
    ): Response<ResponseBody>
}
