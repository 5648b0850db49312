/*
 * Stores incoming file streams in encrypted form under the app's files/cipher directory and
 * returns a URI describing the stored file. There are two paths: a symmetric cipher whose key is
 * looked up by the file's name, and Jetpack Security's EncryptedFile under an AES-256 GCM master
 * key. Both hash the plaintext while copying. getEncryptedFileUri then attaches a blur preview,
 * reuses an earlier file with the same digest, and tags the URI with that digest. Blur previews
 * for source URIs are kept in a small LRU cache keyed by path.
 */
package com.renvitro.ime.function.cipher.util

import android.content.Context
import android.net.Uri
import androidx.collection.LruCache
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.data.cross.cipher.DEFAULT_SYMMETRIC_CIPHER
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.data.cryptotask.entity.IUri
import com.renvitro.ime.data.proto.ProtocolMsg
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.persistent.map.EncryptedFileKeyPref
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

const val ENCRYPT_FILE_DIR = "encrypt_file"
const val CIPHER_DIR = "cipher"
const val SM4_FILE_DIR = "sfile"
private const val DECRYPT_FILE_DIR = "decrypt_file"

class EncryptedFileSaver(
    private val context: Context,
    private val hashDigest: HashDigest,
    private val cryptoTactic: CryptoTactic,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    internal val encryptedFileKeyPref: EncryptedFileKeyPref,
) {

    /**
     * Holds at most 16 previews. Failed lookups are not stored, so they are retried on the next
     * call.
     */
    private val imageBlurCache = LruCache<String, ImageBlur>(16)

    /**
     * Builds files/cipher/<dir>/<name>, with a random UUID name when none is given. The file
     * itself is created only for the sfile directory; other directories just get their parent
     * folders.
     */
    fun getEncryptedFile(dir: String, fileName: String? = null): File {
        val cipherDirPath = File(context.filesDir, "cipher")
        val cipherDir = File(cipherDirPath, dir).apply { mkdirs() }
        return File(cipherDir, fileName ?: UUID.randomUUID().toString()).apply {
            if (dir == "sfile" && !exists()) {
                createNewFile()
            }
        }
    }

    /**
     * Each call returns a new empty file, so blur computations never share a temporary plaintext
     * copy. Callers must delete it.
     */
    private fun getDecryptedFile(): File {
        val cipherDirPath = File(context.filesDir, "cipher")
        val cipherDir = File(cipherDirPath, "decrypt_file").apply { mkdirs() }
        val file = File(cipherDir, UUID.randomUUID().toString())
        file.createNewFile()
        return file
    }

    /**
     * Sources already in sfile or efile form are returned untouched. Otherwise the stream is
     * encrypted into a fresh sfile whose random name also selects its key, and the input stream is
     * closed afterwards.
     */
    suspend fun copyToEncryptedFile(
        source: IUri,
        inputStream: InputStream,
        fileName: String,
    ): IUri {
        // Already stored in encrypted form, nothing to copy
        when (source.scheme) {
            "sfile", "efile" -> return source
        }
        val encryptedFile = getEncryptedFile("sfile")
        // The nested use blocks close the CipherOutputStream, which writes the final cipher block,
        // before getEncryptedFileUri may read the file back for a blur.
        val digest = inputStream.use { iStream ->
            encryptedFile.cipherOutputStream().use { cipherOutputStream ->
                iStream.copyToWithDigest(cipherOutputStream)
            }
        }
        return getEncryptedFileUri(source, fileName, encryptedFile, null, digest)
    }

    /**
     * Writes to the caller's destinationFile through EncryptedFile, whose openFileOutput fails if
     * that file already exists. The blur comes from the message payload when it carries one;
     * otherwise it is worked out later.
     */
    suspend fun copyToAESFile(
        inputStream: InputStream,
        fileName: String,
        destinationFile: File,
        payload: ProtocolMsg.MessagePayload
    ): IUri {
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val encryptedFile = EncryptedFile.Builder(
            context,
            destinationFile,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        val digest = inputStream.use { iStream ->
            encryptedFile.openFileOutput().use { cipherOutputStream ->
                iStream.copyToWithDigest(cipherOutputStream)
            }
        }
        return getEncryptedFileUri(null, fileName, destinationFile, encryptedFile, digest, imageBlur(payload))
    }

    private suspend fun getEncryptedFileUri(
        source: IUri?,
        fileName: String,
        encryptedFile: File,
        aesFile: EncryptedFile?,
        digest: String?,
        imageBlur: ImageBlur? = null
    ): IUri {
        // The blur is resolved in this order: the one passed in, then one read or decoded from the
        // source URI, then a decode of a temporary plaintext copy if the extension is an image or
        // video type. If none applies, it is null.
        val blur = imageBlur ?: getImageBlur(source, fileName) ?: if (BlurHashUtils.needBlurHash(fileName)) {
            val decryptedFile = getDecryptedFile()
            try {
                val inputStream =
                    aesFile?.openFileInput() ?: getSM4FilePlainInputStream(encryptedFile)
                inputStream.copyToFile(decryptedFile)
                // The temporary plaintext copy is deleted whether or not the blur is computed.
                BlurHashUtils.getBlurHashFromStream(fileName, decryptedFile, context)
            } finally {
                decryptedFile.delete()
            }
        } else null
        // Reuse an already stored file with the same content digest
        val fileUri = digest?.let { cryptoTaskUseCase.getEncryptedFileOfDigest(it) }
        return if (fileUri != null) {
            // If the stored match is this same file, deleting it would destroy the returned
            // content, hence the path check.
            if (encryptedFile.absolutePath != fileUri.path) {
                encryptedFile.delete()
            }
            // Blur parameters already on the stored URI are kept, and the source's query
            // parameters are then merged in.
            fileUri.appendQueryParameter(blur)
                .mergeUriQuery(source)
        } else {
            FileSource(encryptedFile)
                .sourceUri
                .uri
                .appendQueryParameter(blur)
                .mergeUriQuery(source)
                .also {
                // The digest is registered against the URI before the hash parameter is appended.
                // The hash parameter is added only on this branch.
                if (!digest.isNullOrEmpty()) {
                    cryptoTaskUseCase.addEncryptedFile(digest, it)
                }
            }.appendQueryParameter("hash", digest)
        }
    }

    /**
     * With no source, the URI is returned as is.
     */
    private fun IUri.mergeUriQuery(other: IUri?): IUri {
        other ?: return this
        return this.mergeUriQuery(other)
    }

    /**
     * The file must keep the name it was written under, since the key is looked up by that name.
     */
    suspend fun getSM4FilePlainInputStream(file: File): InputStream {
        return file.plainStream()
    }

    suspend fun getSM4FileKey(name: String) =
        encryptedFileKeyPref.retrieveKey(name)

    /**
     * fileType overrides the extension test: IMAGE becomes ".jpg" and VIDEO ".mp4", so a name
     * without an extension still passes. The image decode runs first. For a video name it returns
     * null at its extension check, and the video decode follows. rawPlatformUri must be an android
     * Uri, or the cast throws.
     */
    fun getImageBlur(source: IUri, fileName: String, fileType: FileType?): ImageBlur? {
        val uri = source.path
        if (uri != null) {
            imageBlurCache.get(uri)?.let {
                return it
            }
        }
        val dotFileName = when (fileType) {
            FileType.IMAGE -> ".jpg"
            FileType.VIDEO -> ".mp4"
            else -> fileName
        }
        var imageBlur = BlurHashUtils.getImageBlurHash(source.rawPlatformUri() as Uri, context, dotFileName)
        if (imageBlur == null) {
            imageBlur = BlurHashUtils.getVideoBlurHash(source.rawPlatformUri() as Uri, context, dotFileName)
        }
        if (imageBlur != null && uri != null) {
            imageBlurCache.put(uri, imageBlur)
        }
        return imageBlur
    }

    private fun getImageBlur(source: IUri?, fileName: String): ImageBlur? {
        source ?: return null
        return getImageBlur(source, fileName, null)
    }

    /**
     * Returns null for names that need no blur. The temporary plaintext file is deleted after
     * hashing.
     */
    private fun getImageBlur(fileName: String, inputStream: () -> InputStream): ImageBlur? {
        return if (BlurHashUtils.needBlurHash(fileName)) {
            val decryptedFile = getDecryptedFile()
            inputStream().copyToFile(decryptedFile)
            BlurHashUtils.getBlurHashFromStream(fileName, decryptedFile, context).also { decryptedFile.delete() }
        } else {
            null
        }
    }

    private suspend fun File.cipherOutputStream(): CipherOutputStream {
        val cipher = DEFAULT_SYMMETRIC_CIPHER
        // The key is fetched by the file's name, with the cipher's key and IV length. plainStream
        // looks it up the same way, so writer and reader must see the same name.
        val key = encryptedFileKeyPref.getKey(name, cipher.keyIvLength)
        val symmetricCipher = cryptoTactic.getSymmetricCipher(Cipher.ENCRYPT_MODE, key, cipher)
        return CipherOutputStream(FileOutputStream(this), symmetricCipher)
    }

    private suspend fun File.plainStream(): InputStream {
        val cipher = DEFAULT_SYMMETRIC_CIPHER
        val key = encryptedFileKeyPref.getKey(name, cipher.keyIvLength)
        val symmetricCipher = cryptoTactic.getSymmetricCipher(Cipher.DECRYPT_MODE, key, cipher)
        return CipherInputStream(FileInputStream(this), symmetricCipher)
    }

    private fun IUri.appendQueryParameter(imageBlur: ImageBlur?): IUri {
        // An existing blur is never overwritten. w and h are always written together with blur,
        // which getImageBlurFromUriQuery relies on.
        if (imageBlur != null && getQueryParameter("blur") == null) {
            return appendQueryParameter(
                "blur" to imageBlur.blurHash,
                "w" to imageBlur.width.toString(),
                "h" to imageBlur.height.toString()
            )
        }
        return this
    }

    private fun imageBlur(plain: ProtocolMsg.MessagePayload): ImageBlur? {
        return plain.payloadFileMeta?.let {
            // Metadata that is not URI-shaped yields no blur. All of blur, w and h must be
            // present, and a non-numeric w or h throws NumberFormatException.
            if (it.isEmpty() || !it.contains("://")) {
                return null
            }
            val p = Uri.parse(it)
            val w = p.getQueryParameter("w") ?: return null
            val h = p.getQueryParameter("h") ?: return null
            val b = p.getQueryParameter("blur") ?: return null
            ImageBlur(w.toInt(), h.toInt(), b)
        }
    }

    /**
     * Writes each chunk and feeds the same bytes to the digest, so the hash covers the plaintext,
     * not the ciphertext. Returns null when the algorithm is unavailable. An empty stream reads -1
     * at once and yields the hash of zero bytes.
     */
    private fun InputStream.copyToWithDigest(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): String? {
        val buffer = ByteArray(bufferSize)
        var bytes = read(buffer)
        val digest = hashDigest.messageDigest()
        while (bytes >= 0) {
            out.write(buffer, 0, bytes)
            digest?.update(buffer, 0, bytes)
            bytes = read(buffer)
        }
        return digest?.digest()?.let { hashDigest.bytesToHex(it) }
    }

    /**
     * Closes both the input and the output stream.
     */
    private fun InputStream.copyToFile(destinationFile: File) {
        use { input ->
            FileOutputStream(destinationFile).use { output ->
                input.copyTo(output)
            }
        }
    }
}
