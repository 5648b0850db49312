/*
 * Extension helpers that classify a SourceUri or CryptoNav by its uri scheme and act on it:
 * resolving names and sizes, opening plain, decrypted or downloaded streams, re-storing local
 * files in encrypted form, uploading to a destination, and reducing a uri to payload metadata.
 * Nearly every function branches on the scheme, so a new scheme needs a branch in each function
 * that should support it. Query parameters such as size, duration, store, hash and upload carry
 * the metadata: copyToEncryptedFile and mergePayloadMetadataWith add them, and getSize, storeType
 * and isUploaded read them back.
 */
package com.renvitro.ime.function.cipher.util

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.FortDestination
import com.renvitro.ime.data.cryptotask.entity.IUri
import com.renvitro.ime.data.cryptotask.entity.OSSDestination
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.index.entity.DownloadPathRes
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.function.cipher.manager.ContentExtra
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Covers "file", any scheme containing it such as "efile" and "sfile", and "content"; fileName
 * depends on this.
 */
val SourceUri.isFile: Boolean
    get() = uri.scheme?.contains("file") == true || uri.scheme == "content"

/**
 * Delegates to the private IUri.toFile below, so "efile" and "sfile" pass its check because both
 * contain "file", while "msg" or "content" throws IllegalArgumentException.
 */
private fun SourceUri.toFile(): File = uri.toFile()

// Accepts any scheme containing "file" as well as local vault uris
private fun IUri.toFile(): File {
    require(scheme?.contains("file") == true || scheme == "lvlt") { "Uri lacks 'file' scheme: $this" }
    val filePath = requireNotNull(path) { "Uri path is null: $this" }
    return File(filePath)
}

/**
 * These schemes are read through getProtocolMsgInputStream or getPayloadInputStream rather than
 * getInputStream; a null scheme yields false.
 */
val SourceUri.requireRedirection: Boolean
    get() {
        return when (uri.scheme ?: return false) {
            "msg", "oss", "lvlt", "rvlt" -> true
            else -> false
        }
    }

val SourceUri.isLocalMsg: Boolean
    get() = uri.scheme == "msg"

val SourceUri.isPlainText: Boolean
    get() = uri.scheme == "text"

/**
 * For the "text" scheme the name field carries the text itself, so this returns name and throws
 * IllegalArgumentException for any other scheme.
 */
val SourceUri.plainText: String
    get() {
        require(isPlainText)
        return name
    }

val SourceUri.isLocalVault: Boolean
    get() = uri.scheme == "lvlt"

/**
 * An empty name, or a non-file scheme such as "oss", gives null.
 */
val SourceUri.fileName: String?
    get() = name.takeIf { it != "" && isFile }

/**
 * File falls back to the path's last segment, content asks the ContentResolver for DISPLAY_NAME
 * and yields null when the column is null or no cursor comes back, text has no name, and other
 * schemes reuse name.
 */
fun SourceUri.requireFileName(context: Context): String? = when (uri.scheme) {
    ContentResolver.SCHEME_FILE -> fileName ?: uri.toFile().name
    ContentResolver.SCHEME_CONTENT -> context.contentResolver?.query(
        uri.rawPlatformUri() as Uri, null, null, null, null
    )?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        cursor.moveToFirst()
        if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
    }

    "text" -> null

    else -> name
}

fun SourceUri.getSize(context: Context): Long {
    // A "size" query parameter wins over every scheme-specific lookup, e.g. "?size=2048" returns
    // 2048 without touching disk; a non-numeric value throws NumberFormatException.
    uri.getQueryParameter("size")?.toLong()?.let { return it }
    // Text counts the characters of name, msg counts as 1, "efile" is the file length minus 56 (a
    // 1056-byte file reports 1000), "lvlt", "rvlt" and "oss" must carry the size parameter or the
    // !! throws, and unknown schemes give 0.
    return when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> toFile().length()
        // Content size comes from OpenableColumns.SIZE; a null column or a null cursor falls back
        // to 0.
        ContentResolver.SCHEME_CONTENT -> context.contentResolver
            ?.query(uri.rawPlatformUri() as Uri, null, null, null, null)
            ?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                if (cursor.isNull(sizeIndex)) null else cursor.getLong(sizeIndex)
            } ?: 0

        "text" -> name.length.toLong()

        "msg" -> 1

        "efile" -> toFile().length() - 56

        "lvlt", "rvlt", "oss" -> uri.getQueryParameter("size")!!.toLong()

        "sfile" -> toFile().length()

        else -> 0
    }
}

/**
 * File and content sources are re-stored through encryptedFileSaver and come back as a SourceUri
 * for the new uri with the resolved file name, empty when none is found; every other scheme
 * returns the receiver unchanged.
 */
suspend fun SourceUri.copyToEncryptedFile(
    context: Context,
    fileType: FileType,
    encryptedFileSaver: EncryptedFileSaver,
): SourceUri = when (uri.scheme) {
    ContentResolver.SCHEME_FILE -> {
        val file = toFile()
        val fileName = requireFileName(context) ?: ""
        val newUri = encryptedFileSaver.copyToEncryptedFile(
            uri,
            FileInputStream(file),
            fileName
        )
        // Only a source inside the app's own filesDir is deleted after copying; files elsewhere
        // stay in place.
        if (file.absolutePath.startsWith(context.filesDir.absolutePath)) file.delete()
        SourceUri(newUri, fileName)
    }

    ContentResolver.SCHEME_CONTENT -> {
        val fileName = requireFileName(context) ?: ""
        val inputStream = context.contentResolver.openInputStream(uri.rawPlatformUri() as Uri)
            ?: throw FileNotFoundException()
        // Video content without a duration parameter gets one from getDuration before saving, so
        // the stored uri carries it.
        val newUri = encryptedFileSaver.copyToEncryptedFile(
            if (fileType == FileType.VIDEO && uri.getQueryParameter("duration") == null)
                uri.appendQueryParameter(
                    "duration",
                    getDuration(uri, context)
                ) else uri,
            inputStream,
            fileName
        )
        SourceUri(newUri, fileName)
    }

    else -> this
}

/**
 * Content uris read the media duration in milliseconds and round down to whole seconds with a
 * minimum of 1: 61500 ms gives "61", 400 ms gives "1". Missing or non-numeric metadata gives null,
 * and other schemes return their existing duration parameter.
 */
fun getDuration(uri: IUri, context: Context): String? =
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        MediaMetadataRetriever().use {
            it.setDataSource(context, uri.rawPlatformUri() as Uri)
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?.toDuration(DurationUnit.MILLISECONDS)
                ?.inWholeSeconds
                ?.coerceAtLeast(1)
                ?.toString()
        }
    } else uri.getQueryParameter("duration")

/**
 * File reads directly, text yields the UTF-8 bytes of name, "efile" and "sfile" are decrypted, and
 * any other scheme throws IllegalStateException.
 */
suspend fun SourceUri.getInputStream(
    context: Context,
    encryptedFileSaver: EncryptedFileSaver,
): InputStream = when (uri.scheme) {
    ContentResolver.SCHEME_FILE -> FileInputStream(toFile())
    "text" -> ByteArrayInputStream(name.toByteArray())
    "efile" -> {
        // "efile" contents are opened with Jetpack Security's EncryptedFile under an AES256-GCM
        // master key, and openFileInput returns the decrypted stream.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        val file = toFile()
        val encryptedFile = EncryptedFile.Builder(
            context,
            file,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        encryptedFile.openFileInput()
    }

    "sfile" -> {
        encryptedFileSaver.getSM4FilePlainInputStream(toFile())
    }

    else -> error("Can't get input stream from $this")
}

/**
 * Only "sfile" sources have a key, looked up by the directory part of path, so "a/b/f" uses "a/b";
 * every other scheme gives null.
 */
suspend fun SourceUri.getEncryptedKey(encryptedFileSaver: EncryptedFileSaver): ByteArray? {
    if (uri.scheme == "sfile") {
        return encryptedFileSaver.getSM4FileKey(
            path.substringBeforeLast(File.separator)
        )
    }
    return null
}

/**
 * Remote and vault schemes return a stream at once and skip the chat-record steps; only "msg"
 * resolves a chat record, which must exist and must not be pure text.
 */
suspend fun SourceUri.getProtocolMsgInputStream(
    ossUpDownloader: OSSUpDownloader,
    protocolMsgBuffer: ProtocolMsgBuffer,
    chatRecordUseCase: ChatRecordUseCase,
): InputStream {
    val chatRecord = requireNotNull(
        when (uri.scheme) {
            "msg" -> {
                chatRecordUseCase.getChatRecord(path)
            }

            "oss" -> {
                val storeType = storeType
                return ossUpDownloader.downloadFile(path, getTeamIdFromPath(path, storeType), storeType)
            }

            "rvlt" -> {
                val storeType = storeType
                return ossUpDownloader.downloadFile(path, getTeamIdFromPath(path, storeType), storeType)
            }

            "lvlt" -> return FileInputStream(toFile())

            else -> error("Can't get protocol msg stream from $this")
        }
    )
    require(!chatRecord.type.isPureText)

    // A buffered stream for the record's index is used before any download; otherwise savePath
    // must be non-null and is fetched with the record's store type.
    val inputStream = protocolMsgBuffer[chatRecord.index]
    if (inputStream != null) return inputStream

    val filePath = chatRecord.savePath!!
    return ossUpDownloader.downloadFile(
        filePath,
        getTeamIdFromPath(filePath, chatRecord.storeType),
        chatRecord.storeType
    )
}

/**
 * Same dispatch as getProtocolMsgInputStream, but it always reads payloadPath; for "msg" the chat
 * record only supplies the store type for the download, and no buffer is consulted.
 */
suspend fun SourceUri.getPayloadInputStream(
    payloadPath: String,
    ossUpDownloader: OSSUpDownloader,
    chatRecordUseCase: ChatRecordUseCase,
): InputStream {
    val chatRecord = requireNotNull(
        when (uri.scheme) {
            "msg" -> {
                chatRecordUseCase.getChatRecord(path)
            }

            "oss" -> {
                val storeType = storeType
                return ossUpDownloader.downloadFile(
                    payloadPath,
                    getTeamIdFromPath(payloadPath, storeType),
                    storeType,
                )
            }

            "rvlt" -> {
                val storeType = storeType
                return ossUpDownloader.downloadFile(
                    payloadPath,
                    getTeamIdFromPath(payloadPath, storeType),
                    storeType,
                )
            }

            "lvlt" -> return FileInputStream(File(payloadPath))

            else -> error("Can't get payload input stream from $this")
        }
    )
    val filePath = payloadPath
    return ossUpDownloader.downloadFile(
        filePath,
        getTeamIdFromPath(filePath, chatRecord.storeType),
        chatRecord.storeType,
    )
}

val SourceUri.hash get() = uri.getQueryParameter("hash")

/**
 * Only store type 1 derives a team id, from the first path segment: "abc/file" passes "abc" to
 * IndexUtil, and other types use 0.
 */
private fun getTeamIdFromPath(path: String, storeType: Int): Long = if (storeType == 1) {
    IndexUtil.binary62ToIndexValue(path.substringBefore('/'))
} else {
    0L
}

/**
 * A missing "store" parameter defaults to 0; a non-numeric value throws NumberFormatException.
 */
val SourceUri.storeType: Int
    get() = uri.getQueryParameter("store")?.toInt() ?: 0


/**
 * Builds a CryptoNav around the uri and file name; an empty metadata string is stored as null.
 */
fun FileSourceWithMetadata(
    uri: IUri,
    fileName: String,
    metadata: String,
) = CryptoNav(
    0L,
    true,
    0,
    SourceUri(uri, fileName),
    metadata.takeUnless(String::isEmpty),
)

/**
 * Only "oss" and "fort" navs can report an upload, read from their "upload" query flag.
 */
val CryptoNav.isUploaded
    get() = when (sourceUri.uri.scheme) {
        "oss", "fort" -> sourceUri.uri.getBooleanQueryParameter("upload")
        else -> false
    }

/**
 * Navs whose isSource is true fail the require. "oss" uploads with team 0 and store type 0, "fort"
 * parses the team id from the source name and uses store type 1, and "file" copies the local file
 * to path after creating it.
 */
suspend fun CryptoNav.upload(
    filePath: String,
    ossUpDownloader: OSSUpDownloader,
) {
    require(!isSource)
    when (sourceUri.uri.scheme) {
        "oss" -> {
            ossUpDownloader.uploadFile(path, filePath, 0L, 0)
        }

        "fort" -> {
            val teamId = sourceUri.name.toLong()
            ossUpDownloader.uploadFile(path, filePath, teamId, 1)
        }

        "file" -> {
            val file = File(path)
            file.createNewFile()
            File(filePath).inputStream().use { inputStream ->
                file.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }

        else -> error("Can't upload to ${sourceUri.uri}")
    }
}

/**
 * Unlike the file-path overload, both "oss" and "fort" take the store type from the "store"
 * parameter and the team id from path.
 */
suspend fun CryptoNav.upload(
    byteArray: ByteArray,
    ossUpDownloader: OSSUpDownloader,
) {
    require(!isSource)
    when (sourceUri.uri.scheme) {
        "oss", "fort" -> {
            val storeType = sourceUri.storeType
            ossUpDownloader.uploadBytes(
                path,
                byteArray,
                getTeamIdFromPath(path, storeType),
                storeType,
            )
        }

        "file" -> {
            val file = File(path)
            file.createNewFile()
            file.writeBytes(byteArray)
        }

        else -> error("Can't upload to ${sourceUri.uri}")
    }
}

/**
 * Store type 1 maps to a FortDestination and any other value to an OSSDestination, both built on
 * filePath.
 */
fun DownloadPathRes.toSource() =
    when (storeType) {
        1 -> FortDestination(filePath, 0L, 0).sourceUri
        else -> OSSDestination(filePath, 0L, 0).sourceUri
    }

/**
 * Keeps the directory of path and replaces the last segment with a random UUID: "a/b/c.bin"
 * becomes "a/b/<uuid>", and a path without '/' is replaced entirely because lastIndexOf returns
 * -1.
 */
fun CryptoNav.newUniquePath() =
    copy(
        sourceUri = sourceUri.copy(
            uri = sourceUri.uri.path(
                path.substring(0, path.lastIndexOf('/') + 1) + UUID.randomUUID()
            )
        )
    )

/**
 * Plain text yields the text itself; otherwise the result is the uri string, with contentExtra
 * appended first when given.
 */
fun SourceUri.toContent(contentExtra: ContentExtra? = null) = when {
    isPlainText -> plainText
    contentExtra != null -> contentExtra.appendTo(uri).toString()
    else -> uri.toString()
}

/**
 * Metadata containing "DURATION:" adds only its digits as the duration parameter, and only when
 * the uri has none, so "DURATION:42" gives duration=42; any other metadata is merged into the uri
 * query.
 */
fun SourceUri.mergePayloadMetadataWith(metadata: String?) = when {
    metadata != null && metadata.contains("DURATION:") -> {
        if (uri.getQueryParameter("duration") == null) {
            uri.appendQueryParameter(
                "duration",
                Regex("DURATION:(\\d+)").find(metadata)?.groupValues?.get(1),
            )
        } else {
            uri
        }.toPayloadMetadata()
    }

    else -> uri.mergeUriQuery(metadata).toPayloadMetadata()
}

/**
 * The result keeps only the size, duration, w, h and blur parameters.
 */
private fun IUri.toPayloadMetadata(): String =
    convert("android", null).filter(setOf("size", "duration", "w", "h", "blur")).toString()
