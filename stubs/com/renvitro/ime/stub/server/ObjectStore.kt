/*
 * Keeps objects in memory under "<bucket>/<key>" and serves them both through S3-style path routes
 * and through the backend's oss endpoints. A miss in the public bucket on a preset avatar name
 * makes a generated image, which is then stored like any other object.
 */
package com.renvitro.ime.stub.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * The object storage of the stand-in backend. The app's S3 client (no-op signer, an IP endpoint,
 * so path-style) puts and gets `/<bucket>/<key>`; the ETag is the content's MD5, which the client
 * checks. The backend's own oss/put-object and oss/object/ endpoints reach the private bucket.
 */
class ObjectStore(private val server: StubServer) {

    class Stored(val bytes: ByteArray, val contentType: String, val lastModified: Long) {
        val etag: String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    private val objects = ConcurrentHashMap<String, Stored>()

    fun put(bucket: String, key: String, bytes: ByteArray, contentType: String = "application/octet-stream") {
        objects["$bucket/$key"] = Stored(bytes, contentType, System.currentTimeMillis())
    }

    fun get(bucket: String, key: String): Stored? = objects["$bucket/$key"]
        ?: if (bucket == PUBLIC_BUCKET && PRESET_AVATAR.matches(key)) presetAvatar(key) else null

    /** A preset avatar the app offers (ime/portrait/default/<name>.png): a plain circle, its colour from the name. */
    private fun presetAvatar(key: String): Stored = objects.getOrPut("$PUBLIC_BUCKET/$key") {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { color = Color.getHSBColor((key.hashCode() and 0xFFFF) / 65536f, 0.5f, 0.85f); fillOval(0, 0, 96, 96); dispose() }
        Stored(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png", System.currentTimeMillis())
    }

    internal fun install() {
        server.api("GET", "oss/access-token") {
            // The client signs nothing (no-op signer), so these only have to be well formed.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            mapOf(
                "accessKeyId" to "stub-key",
                "accessKeySecret" to "stub-secret",
                "securityToken" to "stub-token",
                "expiration" to format.format(Date(System.currentTimeMillis() + 3600_000L)),
            )
        }
        server.api("POST", "oss/put-object") { call ->
            val file = call.files["file"] ?: throw ApiError(StubServer.ERROR, "file is required")
            put(PRIVATE_BUCKET, call.require("object"), file)
            null
        }
        server.api("GET", "oss/object/*") { call ->
            val stored = get(PRIVATE_BUCKET, call.params.getValue("*"))
                ?: return@api Reply(200, headers = mapOf("X-Boya-Resp-Code" to "$NOT_FOUND", "X-Boya-Resp-Msg" to URLEncoder.encode("no such object", "UTF-8")))
            Reply(200, stored.bytes, mapOf("Content-Type" to stored.contentType))
        }
        for (bucket in listOf(PUBLIC_BUCKET, PRIVATE_BUCKET)) {
            // Any request is taken without checking credentials or a signature, unlike Amazon S3,
            // which refuses unsigned requests to a bucket that is not public. A Content-MD5 header
            // is not checked either, where S3 answers a mismatch with BadDigest.
            server.route("PUT", "/$bucket/*") { call ->
                put(bucket, call.params.getValue("*"), call.bytes, call.header("Content-Type") ?: "application/octet-stream")
                Reply(200, headers = mapOf("ETag" to "\"${get(bucket, call.params.getValue("*"))!!.etag}\""))
            }
            for (method in listOf("GET", "HEAD")) server.route(method, "/$bucket/*") { call ->
                val stored = get(bucket, call.params.getValue("*"))
                    ?: return@route Reply(404, NO_SUCH_KEY.toByteArray(), mapOf("Content-Type" to "application/xml"))
                val lastModified = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(stored.lastModified))
                Reply(200, if (method == "GET") stored.bytes else ByteArray(0), mapOf(
                    "Content-Type" to stored.contentType,
                    "ETag" to "\"${stored.etag}\"",
                    "Last-Modified" to lastModified,
                    "Content-Length" to stored.bytes.size.toString(),
                ))
            }
            server.route("DELETE", "/$bucket/*") { call ->
                objects.remove("$bucket/${call.params.getValue("*")}")
                Reply(204)
            }
        }
    }

    companion object {
        const val PUBLIC_BUCKET = "public"
        const val PRIVATE_BUCKET = "private"
        private const val NOT_FOUND = 404
        private val PRESET_AVATAR = Regex("ime/portrait/default/[^/]+\\.png")
        private const val NO_SUCH_KEY =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>"
    }
}
