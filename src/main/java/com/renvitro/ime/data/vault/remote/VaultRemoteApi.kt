/*
 * Retrofit endpoints for the team vault's user-file service. Every call sends the team id in the
 * X-Boya-Team header, and every reply comes wrapped in NetworkResponse. Directory creation is
 * form-encoded, while delete, move and import send JSON bodies.
 */
package com.renvitro.ime.data.vault.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VaultRemoteApi {

    /**
     * 获取文件夹下的文件。
     * @param id 文件夹id
     * @param version 接口版本
     *
     * @return [VaultStorage] 保险箱相关文件夹
     */
    @GET("user-file/dir")
    suspend fun getVaultDirectory(
        @Query("id") id: Long,
        @Header("X-Boya-Team") teamId: Long,
        @Header("X-Boya-Api-Version") version: String = "V2"
    ): NetworkResponse<VaultStorage>

    /**
     * 创建文件夹。
     */
    @FormUrlEncoded
    @POST("user-file/dir")
    suspend fun createVaultDirectory(
        @Field("name") name: String,
        @Field("pid") pid: Long,
        @Header("X-Boya-Team") teamId: Long
    ): NetworkResponse<VaultFile>

    /**
     * 删除文件
     *
     * @param ids 被删除的文件id集合
     */
    @HTTP(method = "DELETE", path = "user-file", hasBody = true)
    suspend fun deleteVaultFiles(
        @Body ids: List<Long>,
        @Header("X-Boya-Team") teamId: Long
    ): NetworkResponse<Any?>

    /**
     * 移动文件
     */
    @PUT("user-file/move")
    suspend fun moveFiles(
        @Body req: MoveFileReq,
        @Header("X-Boya-Team") teamId: Long
    ): NetworkResponse<Any?>

    /**
     * 导入文件到保险箱。
     *
     * @param id 保险箱父文件夹ID
     */
    @POST("user-file/{id}/import")
    suspend fun importFileToVault(
        @Path("id") id: Long,
        @Header("X-Boya-Team") teamId: Long,
        @Body importVaultFileReq: List<ImportVaultFileReq>
    ): NetworkResponse<Any?>

    /**
     * 获取指定文件类型的所有文件
     */
    @GET("user-file/file/list")
    suspend fun getFilesByType(
        @Query("type") type: Int,
        @Header("X-Boya-Team") teamId: Long
    ): NetworkResponse<List<VaultFile>>
}
