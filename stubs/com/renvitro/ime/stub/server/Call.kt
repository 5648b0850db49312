package com.renvitro.ime.stub.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/**
 * One request to the [StubServer] (part of the stand-in for the app's backend). Values are looked
 * up by name in the path, then the query, then the body, which may be JSON, a form or multipart.
 */
class Call(val server: StubServer, val exchange: HttpExchange, val params: Map<String, String>) {

    /** The caller's account on routes added with `auth = true`. */
    var user: Account? = null

    val me: Account get() = user ?: throw ApiError(StubServer.TOKEN_INVALID, "not logged in")

    val query: Map<String, String> by lazy { decodeForm(exchange.requestURI.rawQuery ?: "") }

    val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    private val fileParts = HashMap<String, ByteArray>()

    /** Multipart parts that carry a file name, by part name. */
    val files: Map<String, ByteArray> get() = body.let { fileParts }

    val body: JsonObject by lazy {
        val type = header("Content-Type") ?: ""
        when {
            type.startsWith("application/json") -> runCatching { JsonParser.parseString(String(bytes)) }
                .getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            type.startsWith("application/x-www-form-urlencoded") -> JsonObject().also { json ->
                decodeForm(String(bytes)).forEach { (k, v) -> json.addProperty(k, v) }
            }
            type.startsWith("multipart/") -> parseMultipart(type.substringAfter("boundary=").trim('"'))
            else -> JsonObject()
        }
    }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun json(name: String): JsonElement? =
        body.get(name)?.takeUnless { it.isJsonNull }

    fun str(name: String): String? =
        params[name] ?: query[name] ?: json(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun long(name: String): Long? = str(name)?.toLongOrNull()

    fun int(name: String): Int? = str(name)?.toIntOrNull()

    fun bool(name: String): Boolean? = str(name)?.toBooleanStrictOrNull()

    fun require(name: String): String =
        str(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(StubServer.ERROR, "$name is required")

    private fun parseMultipart(boundary: String): JsonObject {
        val json = JsonObject()
        val text = String(bytes, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            if (head.contains("filename=")) {
                fileParts[name] = content.toByteArray(Charsets.ISO_8859_1)
            } else {
                json.addProperty(name, String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
            }
        }
        return json
    }

    private fun decodeForm(form: String): Map<String, String> = form.split('&')
        .filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
}
