/*
 * Wraps a server reply with a status code, a message and a typed payload. Callers either test
 * isSuccess or isSuccessWithData, or read responseData, which throws NetworkApiException carrying
 * msg and code on failure.
 */
package com.renvitro.ime.data.cross.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkResponse <T> (
    val code: Int,
    val msg: String = "",
    val data: T,
    val timestamp: Long = System.currentTimeMillis()
) {
    fun isSuccess(): Boolean {
        return code == NetworkResponseCode.SUCCESS
    }

    fun isSuccessWithData(): Boolean {
        // An empty list counts as no data, so a success code with [] returns false.
        return if (data is List<*>) {
            code == NetworkResponseCode.SUCCESS && data.isNotEmpty()
        } else {
            code == NetworkResponseCode.SUCCESS && data != null
        }
    }

    fun checkResponseCode() {
        if (!isSuccess()) {
            throw NetworkApiException(msg, code)
        }
    }

    /**
     * 检查响应数据端code，返回data。直接返回Data
     *
     * @return data
     */
    val responseData: T
        get() {
            checkResponseCode()
            // Non-success codes have already thrown by this point; the !! throws if a successful
            // reply carries null data.
            return data!!
        }
}
