package com.renvitro.ime.stub.server

import com.google.gson.JsonParser
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Feedback and reference data of the stand-in backend: a user's feedback with its images and
 * logs (user/feedback, user/feedback/logs), feedback without an account with its log attached
 * (user/feedback/anonymous, the log kept in the object store), and the areas a profile's region
 * is picked from (app/district: the countries, named in the request's language).
 */
class Settings(private val server: StubServer) {

    /** One feedback: its sender (null when anonymous), text, image and log object paths. */
    class Feedback(val id: Long, val account: Account?, val content: String, val phone: String?, val images: List<String>) {
        val logs = CopyOnWriteArrayList<String>()
    }

    val feedbacks = CopyOnWriteArrayList<Feedback>()
    private val ids = AtomicLong(0)

    /** The name of area [code] in [locale] (a `zh_CN` form), or "" for an unknown one. */
    fun areaName(code: String, locale: String?): String =
        code.takeIf { it in Locale.getISOCountries() }?.let { Locale("", it).getDisplayCountry(locale(locale)) }.orEmpty()

    internal fun install() {
        server.api("POST", "user/feedback") { call ->
            val images = call.json("images")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
            Feedback(ids.incrementAndGet(), call.me, call.require("content"), null, images).also { feedbacks += it }.id
        }
        server.api("PUT", "user/feedback/logs") { call ->
            val feedback = feedbacks.firstOrNull { it.id == call.long("id") && it.account === call.me }
                ?: throw ApiError(StubServer.ERROR, "no such feedback")
            call.json("logFiles")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { feedback.logs += it.asString }
            null
        }
        server.api("POST", "user/feedback/anonymous", auth = false) { call ->
            val data = call.str("data")?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
                ?: throw ApiError(StubServer.ERROR, "data is required")
            val content = data.get("content")?.asString?.takeIf { it.isNotBlank() } ?: throw ApiError(StubServer.ERROR, "content is required")
            val feedback = Feedback(ids.incrementAndGet(), null, content, data.get("phone")?.asString, emptyList())
            call.files["file"]?.let { log ->
                val key = "feedback/log/anonymous/${feedback.id}.log"
                server.objects.put(ObjectStore.PRIVATE_BUCKET, key, log)
                feedback.logs += key
            }
            feedbacks += feedback
            null
        }
        server.api("GET", "app/district", auth = false) { call ->
            // one level: a country has no smaller areas here
            if (call.str("pcode") != null) return@api emptyList<Any>()
            Locale.getISOCountries().map { mapOf("code" to it, "name" to areaName(it, call.header("X-Boya-Locale")), "end" to true) }
        }
    }

    private fun locale(tag: String?): Locale =
        tag?.split('_', '-')?.let { Locale(it[0], it.getOrElse(1) { "" }) } ?: Locale.ENGLISH
}
