/*
 * Rewrites form-encoded request bodies as JSON objects before they are sent. A request qualifies
 * only if its body is a FormBody with the form-urlencoded content type. Each field name is mapped
 * to its value, and the map is serialised with the shared Moshi instance. A request carrying the
 * local_form_body header keeps its form body.
 */
package com.renvitro.ime.datasource.network.interceptor

import com.renvitro.ime.base.utils.JsonUtils
import com.squareup.moshi.adapter
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class FormBodyToJsonBodyInterceptor: Interceptor {
    /**
     * 由表单 <[okhttp3.FormBody]> 格式修改为 JSON 格式
     *
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Other requests pass through unchanged.
        if (request.body?.contentType() != MEDIA_TYPE_FORM_URL_ENCODED
            || request.body !is FormBody
        ) {
            return chain.proceed(request)
        }

        // replace the FormBody to JsonBody
        val newRequest = request.newBuilder()
        // 带有特定 Header 时, 不转换 body
        if (request.header("local_form_body") != "1") {
            // convert FormBody to Json String
            val formBody = request.body as FormBody
            val size = formBody.size
            // A form with six or more fields fails the call with IllegalStateException before
            // anything is sent.
            if(size > 5){
                throw IllegalStateException("fields cannot be more than 5")
            }
            // Duplicate names collapse to the last value, so a=1&a=2 becomes {"a":"2"}.
            val map = HashMap<String, String>()
            for (i in 0 until formBody.size) {
                map[formBody.name(i)] = formBody.value(i)
            }

            // replace form to json requestBody
            newRequest.method(
                request.method,
                JsonUtils.moshi.adapter<MutableMap<String, String>>().toJson(map).toRequestBody(MEDIA_TYPE_JSON)
            )
        }
        // The marker is stripped in both branches, so it never reaches the server.
        newRequest.removeHeader("local_form_body")

        return chain.proceed(newRequest.build())
    }
}
