/*
 * Builds dated, randomly named destination paths for encrypted copies of crypto sources, with
 * subclasses supplying the path prefix and an optional suffix. Each path is prefix + "yyyy/MM/dd/"
 * for the current date + suffix + a random UUID. Plain-text sources get no destination. Root
 * destinations reuse the same path scheme, always use order 1024 and carry the root key from
 * RootKeyProvider as metadata.
 */
package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.DestinationProvider
import com.renvitro.ime.data.cryptotask.entity.FortDestination
import com.renvitro.ime.function.cipher.util.isPlainText
import com.renvitro.ime.persistent.map.EncryptedFileKeyPref

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

abstract class FortDestinationProvider(
    encryptedFileKeyPref: EncryptedFileKeyPref
): DestinationProvider {

    private val rootKeyProvider = RootKeyProvider(encryptedFileKeyPref)

    abstract val prefix: String
    open val suffix: String = ""

    override fun provideDestination(source: CryptoNav): CryptoNav? {
        // 明文没有目标
        if (source.sourceUri.isPlainText) {
            return null
        }

        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The
        // pattern ends in "/", so prefix "p/" and suffix "s-" give
        // "p/<year>/<month>/<day>/s-<uuid>".
        val format = SimpleDateFormat("yyyy/MM/dd/", Locale.CHINA)
        val dateFormPath = format.format(Date())
        return FortDestination(
            path = prefix + dateFormPath + suffix + UUID.randomUUID(),
            cid = source.cid,
            order = source.order
        )
    }

    /**
     * Unlike provideDestination, this never returns null and does not check for plain text; it
     * suspends while RootKeyProvider fetches the key for the representative.
     */
    override suspend fun provideRootDestination(representative: CryptoNav): CryptoNav {
        val format = SimpleDateFormat("yyyy/MM/dd/", Locale.CHINA)
        val dateFormPath = format.format(Date())
        return FortDestination(
            path = prefix + dateFormPath + suffix + UUID.randomUUID(),
            cid = representative.cid,
            order = 1024
        ).copy(
            metadata = rootKeyProvider.getRootKey(representative)
        )
    }
}
