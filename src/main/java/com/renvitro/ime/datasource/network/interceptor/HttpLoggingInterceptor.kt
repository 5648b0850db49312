/*
 * Wraps each call in the chain with a request message before proceeding and a response or failure
 * message after, timing the call in between.
 */
package com.renvitro.ime.datasource.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Logs each request and its response (line, headers, and the body where the media type allows)
 * through [logger] at an android.util.Log priority, each message cut to [maxLogLength] characters.
 * JSON bodies are indented when [isPrettyLog]; nothing is logged unless [logcat].
 */
class HttpLoggingInterceptor(
    private val logger: (level: Int, message: String) -> Unit,
    private val isPrettyLog: Boolean = false,
    private val logcat: Boolean = true,
    private val maxLogLength: Int = Int.MAX_VALUE,
    private val shouldLogRequestBody: (MediaType) -> Boolean = { true },
    private val shouldLogResponseBody: (MediaType) -> Boolean = { true },
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With logcat false the request passes through untouched and its body is never read.
        if (!logcat) return chain.proceed(request)
        val body = request.body
        // The request body is copied whole into a Buffer; only the cut in log shortens it.
        val sentBody = body?.contentType()?.takeIf(shouldLogRequestBody)?.let {
            format(Buffer().also { buffer -> body.writeTo(buffer) }.readUtf8())
        }.orEmpty()
        log(Log.DEBUG, "--> ${request.method} ${request.url}\n${request.headers}$sentBody")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log(Log.ERROR, "<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        // Integer division truncates, so 2,999,999 ns logs as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        val receivedBody = response.body?.contentType()?.takeIf(shouldLogResponseBody)?.let {
            // peekBody copies at most maxLogLength bytes and leaves the response body unread for
            // the caller; a cut body is no longer valid JSON, so format returns it as it is.
            format(response.peekBody(maxLogLength.toLong()).string())
        }.orEmpty()
        log(Log.DEBUG, "<-- ${response.code} ${response.request.url} (${tookMs}ms)\n${response.headers}$receivedBody")
        return response
    }

    private fun format(text: String): String {
        if (!isPrettyLog) return text
        return runCatching {
            // The first non-blank character picks the parser; blank text and any other start are
            // returned unchanged.
            when (text.trimStart().firstOrNull()) {
                '{' -> JSONObject(text).toString(2)
                '[' -> JSONArray(text).toString(2)
                else -> text
            }
        }.getOrDefault(text)
    }

    // take cuts the whole message, line and headers included: with maxLogLength 100, a
    // 250-character message keeps only its first 100 characters.
    private fun log(level: Int, message: String) = logger(level, message.take(maxLogLength))
}
