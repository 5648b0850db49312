package com.renvitro.ime.stub.server

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's releases on the stand-in backend: [publish] puts an APK at `/download/<name>` and
 * offers it in app/version/info ([StubServer.release]). Downloads answer byte ranges, as the app's
 * download manager asks the size with one and may resume with another.
 */
class Releases(private val server: StubServer) {

    private val packages = ConcurrentHashMap<String, ByteArray>()

    /** Publishes [apk] as [version] (level 1 forces the upgrade) and returns its download URL. */
    fun publish(version: String, apk: ByteArray, level: Int = 0, note: String = ""): String {
        val name = "app-$version.apk"
        packages[name] = apk
        val url = "${server.baseUrl}download/$name"
        server.release = mapOf(
            "alert" to true, "level" to level, "packageUrl" to url, "platform" to "android", "releaseTitle" to version,
            "releaseDigest" to "", "releaseNote" to note, "version" to version, "size" to apk.size.toLong(),
        )
        return url
    }

    internal fun install() {
        server.route("GET", "/download/{name}") { call ->
            val apk = packages[call.params["name"]] ?: return@route Reply(404)
            val range = Regex("bytes=(\\d+)-(\\d*)").find(call.header("Range") ?: "")
                ?: return@route Reply(200, apk, mapOf("Content-Type" to APK))
            val start = range.groupValues[1].toInt()
            if (start >= apk.size) return@route Reply(416, headers = mapOf("Content-Range" to "bytes */${apk.size}"))
            val end = minOf(range.groupValues[2].toIntOrNull() ?: (apk.size - 1), apk.size - 1)
            Reply(206, apk.copyOfRange(start, end + 1), mapOf("Content-Type" to APK, "Content-Range" to "bytes $start-$end/${apk.size}"))
        }
    }

    companion object {
        private const val APK = "application/vnd.android.package-archive"
    }
}
