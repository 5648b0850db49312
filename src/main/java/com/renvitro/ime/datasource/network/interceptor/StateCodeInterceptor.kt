/*
 * Checks the response code header of every call, retries once with a new access token when the
 * server reports the token expired, and reacts to logout, forced-update and maintenance codes.
 * intercept runs the request and, on an expired code, takes a lock on the interceptor. It then
 * either reuses a token another thread already saved in commonMutablePref, or calls refreshToken,
 * which posts the stored refresh token through a separate client with no interceptors and saves
 * both new tokens. The retried or original response then goes through the code checks and is
 * returned.
 */
package com.renvitro.ime.datasource.network.interceptor

import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.datasource.di.DataSourceComponent
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.LoginInfo
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.squareup.moshi.adapter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import timber.log.Timber
import java.net.URLDecoder

/**
 * 校验请求状态码、自动刷新Token
 */
internal class StateCodeInterceptor(
    private val commonMutablePref: CommonMutablePref,
    private val okHttpClientBuilder: OkHttpClient.Builder
) : Interceptor {

    // 特殊处理刷新token的相关请求
    private val okHttpClient by lazy {
        // 必须清空掉，否则会陷入死循环
        okHttpClientBuilder.interceptors().clear()
        okHttpClientBuilder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read before the call so that, inside the lock, a changed value shows that another thread
        // refreshed while this one waited.
        val token = commonMutablePref.token

        var request = chain.request()
        var response = chain.proceed(request)

        // Responses of the refresh call itself are excluded, so a failed refresh never starts
        // another refresh; a missing or non-numeric code header counts as -1.
        val isRefreshingToken = response.request.url.toString().contains(PATH_REFRESH_TOKEN)
        if (!isRefreshingToken && BaseCode.tokenExpired(
                response.header(HEADER_CODE)?.toIntOrNull() ?: -1
            )
        ) {
            // Serialises refreshes: concurrent requests that all got an expired code wait here,
            // the first one refreshes, and the rest take the branch that reuses the saved token.
            synchronized(this) {
                // 二次校验，如果不一致使用上次刷新出来的
                val newToken = commonMutablePref.token
                if (token != newToken) {
                    // 使用上次刷新出来的token
                    request = newRequestWithAccessToken(request, newToken)
                    // OkHttp rejects a second proceed while the previous response is still open,
                    // so it is closed before the retry.
                    response.close()
                    response = chain.proceed(request)
                } else {
                    // When the refresh fails and returns null, the expired response is kept and
                    // still goes through the code checks below.
                    refreshToken()?.let {
                        request = newRequestWithAccessToken(request, it)
                        response.close()
                        response = chain.proceed(request)
                    }
                }
            }
        }
        // Read again because the response may now be the retried one.
        val code = response.header(HEADER_CODE)?.toIntOrNull() ?: -1
        when {
            BaseCode.tokenInvalid(code) -> {
                val msg = response.header(HEADER_MSG)?.let {
                    // The message header is URL-encoded UTF-8; when it is absent, logout gets an
                    // empty string.
                    URLDecoder.decode(it, "UTF-8")
                }
                DataSourceManager.userLogout(msg ?: "")
            }
            code == BaseCode.FORCE_UPDATE_APP -> {
                DataSourceManager.updateAppUpgradeInfo()
            }
            code == BaseCode.SERVER_MAINTENANCE -> {
                val msg = response.header(HEADER_MSG)?.let {
                    URLDecoder.decode(it, "UTF-8")
                }
                DataSourceManager.showTipMsg(msg)
            }
        }
        return response
    }


    /**
     * header() replaces any token value already on the request instead of adding a second one.
     */
    private fun newRequestWithAccessToken(request: Request, accessToken: String): Request {
        return request.newBuilder().header("X-Boya-Token", accessToken).build()
    }


    /**
     * Refresh access token
     */
    private fun refreshToken(): String? {
        // Any failure (network error, blank or unparsable body, failed check, null field) is
        // caught below and turned into null.
        val refreshToken: String? = try {
            // 获取服务端
            val customBusinessServer = DataSourceComponent.commonPreference.customBusinessServer
            // Falls back to the fixed default host when no custom server is set.
            val tokenServer = if (customBusinessServer.isBlank()) "http://api.server.example:9045/" else customBusinessServer
            // The path is appended directly, so the server value must end with "/" to give a
            // separate path segment.
            val refreshTokenUrl = tokenServer.toString() + PATH_REFRESH_TOKEN
            val refreshToken = commonMutablePref.refreshToken
            val body = JsonUtils.moshi.adapter<Map<String, String>>()
                .toJson(mapOf("refreshToken" to refreshToken)).toRequestBody(MEDIA_TYPE_JSON)
            val request = Request.Builder().url(refreshTokenUrl).method("POST", body).build()
            // Runs synchronously on the calling thread while the lock is held; a null body throws.
            val resBody = okHttpClient.newCall(request).execute().body!!.string()
            (if (resBody.isBlank()) null else JsonUtils.moshi.adapter<BaseRespond<LoginInfo>>()
                .fromJson(resBody))!!
                .also {
                    // Throws IllegalStateException unless the code is success and data is present;
                    // this is caught below.
                    check(it.code == BaseCode.SUCCESS && it.data != null)
                    // Saving the token here is what lets waiting threads see a changed value in
                    // their second check.
                    commonMutablePref.token = it.data!!.accessToken!!
                    commonMutablePref.refreshToken = it.data!!.refreshToken!!
                }.data!!.accessToken
        } catch (e: Exception) {
            Timber.e(e, "refresh token fail")
            null
        }
        return refreshToken
    }

    companion object {

        internal const val HEADER_CODE = "X-Boya-Resp-Code"
        internal const val HEADER_MSG = "X-Boya-Resp-Msg"

        /**
         * 刷新Token的接口路径
         */
        private const val PATH_REFRESH_TOKEN = "ime/auth/refresh-token"

    }
}
