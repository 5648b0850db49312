/*
 * Turns locally stored encrypted attachment files into decrypted copies under filesDir/temp and
 * rewrites chat record contents to point at those copies. Paths containing an encrypt_file
 * directory segment are read through Jetpack Security EncryptedFile with an AES256-GCM master key.
 * Paths containing an sfile segment are read through the SM4 plain stream of an EncryptedFileSaver
 * taken from Koin. Any other path is returned unchanged. A decrypted copy is named only by the
 * source's last path segment and is reused if it already exists; a failed decryption deletes the
 * copy and rethrows the error.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.function.cipher.util.EncryptedFileSaver

import java.io.File

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * The directory is created on every call if missing; the result of mkdirs is not checked.
 */
private fun Context.getTempDir(): File {
    return File(filesDir, "temp").also {
        it.mkdirs()
    }
}

private fun Context.getTempFile(suffix: String): File {
    return File(getTempDir(), suffix)
}

/**
 * Deleted records are returned as is; otherwise each content that has a file path gets its content
 * replaced, and contents without one are kept.
 */
suspend fun ChatRecord.decryptLocalEncryptedFile(context: Context): ChatRecord {
    if (isDeleted) {
        return this
    }
    return this.copy(
        contents = contents.map {
            val encryptedPath = it.getFilePath()
            if (encryptedPath != null) {
                val filePath = decryptLocalEncryptedFile(encryptedPath, context)
                // If the content parses as a URI, its other parts are kept and only the scheme and
                // path change to "file" and the decrypted path; otherwise the bare path string is
                // used.
                val uri = it.toUriOrNull()
                    ?.buildUpon()
                    ?.scheme("file")
                    ?.path(filePath)
                    ?.build()?.toString() ?: filePath
                it.copy(
                    content = uri
                )
            } else {
                it
            }
        }
    )
}

suspend fun decryptLocalEncryptedFile(filePath: String, context: Context):String {
    // The encrypt_file check comes first, so a path containing both segments is handled by the
    // EncryptedFile branch.
    if (!filePath.contains("${File.separator}encrypt_file${File.separator}")) {
        if (!filePath.contains("${File.separator}sfile${File.separator}")) {
            return filePath
        }
        val destFile =
            context.getTempFile(filePath.substringAfterLast(File.separator))
        // An existing temp file is treated as an already decrypted copy and returned without
        // decrypting again.
        if (destFile.exists()) {
            return destFile.absolutePath
        }
        // decrypt sfile to temp file
        runCatching { withContext(Dispatchers.IO) {
            // The empty file is created before decryption, so onFailure must delete it; otherwise
            // a partial file would be returned as a cached copy on the next call.
            destFile.createNewFile()
            val srcFile = File(filePath)
            // The application context must implement KoinComponent, or this cast throws, which is
            // then rethrown by getOrThrow.
            val component = context.applicationContext as KoinComponent
            val fileSaver = if (component is KoinScopeComponent) {
                component.scope.get<EncryptedFileSaver>()
            } else {
                component.getKoin().get<EncryptedFileSaver>()
            }
            fileSaver
                .getSM4FilePlainInputStream(srcFile)
                .use { input ->
                    destFile.outputStream()
                        .use { output ->
                            input.copyTo(output)
                        }
                }
        } }.onFailure { destFile.delete() }.getOrThrow()
        return destFile.absolutePath
    }

    val destFile =
        context.getTempFile(filePath.substringAfterLast(File.separator))
    if (destFile.exists()) {
        return destFile.absolutePath
    }
    // decrypt encrypt_file to temp file
    runCatching { withContext(Dispatchers.IO) {
        destFile.createNewFile()
        // The master key is built with the builder's default alias each time; the file is only
        // read, so the temp copy holds plain bytes.
        val encryptedFile: EncryptedFile = EncryptedFile.Builder(
            context,
            File(filePath),
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        encryptedFile.openFileInput().use { input ->
            destFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    } }.onFailure { destFile.delete() }.getOrThrow()
    return destFile.absolutePath
}
