/*
 * Builds CryptoNav values for each kind of endpoint, encoding the kind in the uri scheme and
 * details such as size, store, duration and the upload flag as query parameters. Every builder
 * yields a source with order 0. The destination builders then copy the result with isSource false
 * and their given order. toTerminal turns a nav into a CryptoNavTerminal with an explicit order.
 */
package com.renvitro.ime.data.cryptotask.entity

import android.net.Uri
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("FunctionName")
fun VaultSource(path: String, name: String, size: Long, storeType: Int): CryptoNav {
    val uri = Uri.Builder()
        .path(path)
        .appendQueryParameter("size", size.toString())
    // Store type 10 takes the lvlt scheme with no store parameter; any other type takes rvlt and
    // records the type in store.
    return if (storeType == 10) {
        uri.scheme("lvlt").build().toSourceUri(name)
    } else {
        uri.scheme("rvlt")
            .appendQueryParameter("store", storeType.toString())
            .build()
            .toSourceUri(name)
    }
}

fun MsgSource(index: String): CryptoNav {
    return Uri.Builder()
        .scheme("msg")
        .path(index)
        .build()
        .toSourceUri("")
}

/**
 * The uri is kept as is, including any query, with an empty name.
 */
fun UriSource(uri: Uri): CryptoNav {
    return uri.toSourceUri("")
}

fun FileSource(path: String, durationInMilli: Long = 0): CryptoNav {
    // The name is the text after the last separator, so /a/b/c.jpg gives c.jpg; a path with no
    // separator is used whole.
    return FileSource(File(path), path.substringAfterLast(File.separator), durationInMilli)
}

fun FileSource(file: File, fileName: String? = null, durationInMilli: Long = 0): CryptoNav {
    // The builder starts as a file uri, and its scheme may be replaced below.
    val uriBuilder = Uri.fromFile(File(file.absolutePath)).buildUpon()
    return CryptoNav(
        cid = 0,
        isSource = true,
        order = 0,
        sourceUri = SourceUri(
            ChatContentUri(
                uriBuilder.apply {
                    // encrypted files carry a 56-byte overhead not counted in the size
                    val sizeStr = when {
                        // The checks run in order, so a path containing both directories gets
                        // efile. A 1056-byte encrypted file reports a size of 1000, and other
                        // paths keep the file scheme.
                        file.absolutePath.contains("${File.separator}encrypt_file${File.separator}") -> {
                            uriBuilder.scheme("efile")
                            (file.length() - 56).toString()
                        }
                        file.absolutePath.contains("${File.separator}sfile${File.separator}") -> {
                            uriBuilder.scheme("sfile")
                            file.length().toString()
                        }
                        else -> file.length().toString()
                    }
                    appendQueryParameter("size", sizeStr)
                    // Seconds are truncated with a floor of 1, so 1500 ms and 400 ms both give 1,
                    // and zero or negative input adds no duration.
                    if (durationInMilli > 0) {
                        val duration = durationInMilli.toDuration(DurationUnit.MILLISECONDS)
                        appendQueryParameter("duration", duration.inWholeSeconds.coerceAtLeast(1).toString())
                    }
                }.build()
            ),
            name = fileName ?: file.name,
        )
    )
}

/**
 * The text itself is held as the SourceUri name, under a fixed text path.
 */
fun TextSource(text: String, cid: Long = 0): CryptoNav {
    return Uri.Builder()
        .scheme("text")
        .path("text")
        .build()
        .toSourceUri(text, cid)
}

fun OSSDestination(path: String, cid: Long, order: Int, isUploaded: Boolean = false): CryptoNav {
    return Uri.Builder()
        .scheme("oss")
        .path(path)
        .apply {
            // When false, the parameter is omitted, which getBooleanQueryParameter reads back as
            // false.
            if (isUploaded) {
                appendQueryParameter("upload", "true")
            }
        }
        .build()
        .toSourceUri("", cid)
        .copy(isSource = false, order = order)
}

fun FortDestination(path: String, cid: Long, order: Int): CryptoNav {
    return Uri.Builder()
        .scheme("fort")
        .path(path)
        .appendQueryParameter("store", "1")
        .build()
        .toSourceUri("", cid)
        .copy(isSource = false, order = order)
}

/**
 * The given order replaces the nav's own order, unlike toInsertable, which keeps the larger value.
 */
fun CryptoNav.toTerminal(order: Int) = CryptoNavTerminal(
    cid = cid,
    uri = sourceUri.uri,
    order = order,
    name = sourceUri.name,
    metadata = metadata,
)

private fun Uri.toSourceUri(name: String, cid: Long = 0): CryptoNav {
    return CryptoNav(
        cid,
        isSource = true,
        order = 0,
        SourceUri(ChatContentUri(this), name),
    )
}
