package com.renvitro.ime.datasource.network.interceptor

import android.content.Context
import android.os.Build
import com.renvitro.ime.base.utils.CommonUtils
import com.renvitro.ime.datasource.extensions.getCurrentLocale
import com.renvitro.ime.datasource.extensions.toUnixString
import com.renvitro.ime.datasource.preference.CommonPreference
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder

/**
 * Adds client identification headers to every outgoing request: platform, locale, app version name
 * and code, the stored token, and a device string. It also reads any X-Boya-Team header already on
 * the request to decide team routing. All values are read afresh on each call, so a changed token
 * applies from the next request.
 */
class HeaderInterceptor(
    private val context: Context,
    private val commonPreference: CommonPreference
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("X-Boya-Client", "Android")
        builder.addHeader("X-Boya-Locale", getCurrentLocale().toUnixString())
        builder.addHeader("X-Boya-Version", CommonUtils.getVersionName(context))
        builder.addHeader("X-Boya-Version-Code", CommonUtils.getVersionCode(context).toString())
        addHeaderIfNotEmpty(builder, "X-Boya-Token", commonPreference.token)
        
        val team = request.header("X-Boya-Team")
        // A missing or non-numeric value parses to null and leaves routing alone. For example,
        // "12" adds X-Boya-Route-Team: 12 and keeps X-Boya-Team, while "0" or "-3" drops
        // X-Boya-Team.
        when(val teamId = team?.toLongOrNull()) {
            null -> {}  // 不带 X-Boya-Team 请求头, 则不修改路由
            in 1..Long.MAX_VALUE ->
                builder.addHeader("X-Boya-Route-Team", teamId.toString())  // X-Boya-Team > 0, 指定团队
            else -> builder.removeHeader("X-Boya-Team")  // X-Boya-Team 为 0 或小于 0, 去除指定团队, 后续正常路由
        }

        builder.addHeader(
            "X-Boya-Device-Info",
            deviceInfo
        )

        return chain.proceed(builder.build())
    }

    /**
     * When the token is empty, no header is sent at all, rather than a header with an empty value.
     */
    private fun addHeaderIfNotEmpty(builder: Request.Builder, key: String, value: String) {
        if (value.isNotEmpty()) {
            builder.addHeader(key, value)
        }
    }

    /**
     * Brand and model are joined with no separator, and URLEncoder turns spaces into "+".
     */
    private val deviceInfo
        get() = URLEncoder.encode(
            Build.BRAND + Build.MODEL,
            "UTF-8"
        )
}
