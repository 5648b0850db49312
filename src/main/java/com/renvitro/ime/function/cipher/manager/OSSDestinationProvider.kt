/*
 * Builds remote object-storage destinations whose path is the prefix, then a yyyy/MM/dd/ date
 * folder, then the suffix, then a random UUID. Subclasses must set prefix and may override suffix.
 * Ordinary destinations keep the source's cid and order, and plain-text sources get none. The root
 * destination uses a fixed order of 1024 and carries the key string from RootKeyProvider as
 * metadata.
 */
package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.DestinationProvider
import com.renvitro.ime.data.cryptotask.entity.OSSDestination
import com.renvitro.ime.function.cipher.util.isPlainText
import com.renvitro.ime.persistent.map.EncryptedFileKeyPref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

abstract class OSSDestinationProvider(
    encryptedFileKeyPref: EncryptedFileKeyPref
) : DestinationProvider {
    private val rootKeyProvider = RootKeyProvider(encryptedFileKeyPref)

    abstract val prefix:String
    /**
     * The suffix is empty by default, so the UUID comes straight after the date folder.
     */
    open val suffix:String=""

    override fun provideDestination(source: CryptoNav): CryptoNav? {
        return if (source.sourceUri.isPlainText) {
            // no need for plain text
            null
        } else {
            // The date is taken from the device clock at call time. For example, prefix "enc/"
            // with the default suffix gives enc/yyyy/MM/dd/<uuid>.
            val date = SimpleDateFormat("yyyy/MM/dd/", Locale.CHINA).format(Date())
            OSSDestination(
                path = "${prefix}${date}${suffix}${UUID.randomUUID()}",
                cid = source.cid,
                order = source.order
            )
        }
    }

    override suspend fun provideRootDestination(representative: CryptoNav): CryptoNav {
        val date = SimpleDateFormat("yyyy/MM/dd/", Locale.CHINA).format(Date())
        val ossDest = OSSDestination(
            path = "${prefix}${date}${suffix}${UUID.randomUUID()}",
            cid = representative.cid,
            order = 1024
        )
        val rootKey = rootKeyProvider.getRootKey(representative)
        return ossDest.copy(
            metadata = rootKey
        )
    }
}
