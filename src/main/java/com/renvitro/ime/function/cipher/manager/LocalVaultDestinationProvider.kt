/*
 * Hands out a fresh destination file in the app's private vault folder for each crypto task. Both
 * provide methods use the same helpers: they make a new randomly named file under filesDir/vault
 * and wrap it as a FileSource with isSource set to false. The root variant also adds the key
 * string from RootKeyProvider as metadata.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.DestinationProvider
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.persistent.map.EncryptedFileKeyPref
import java.io.File
import java.util.UUID

class LocalVaultDestinationProvider(
    private val context: Context,
    encryptedFileKeyPref: EncryptedFileKeyPref
) : DestinationProvider {
    private val rootKeyProvider = RootKeyProvider(encryptedFileKeyPref)

    /**
     * The source is ignored, so every call gets a new, unrelated vault file.
     */
    override fun provideDestination(source: CryptoNav): CryptoNav {
        return getFileDestination()
    }

    override suspend fun provideRootDestination(representative: CryptoNav): CryptoNav {
        val fileDest = getFileDestination()
        val rootKey = rootKeyProvider.getRootKey(representative)
        return fileDest.copy(
            metadata = rootKey
        )
    }

    private fun getFileDestination(): CryptoNav {
        return FileSource(getVaultFile()).copy(
            isSource = false
        )
    }

    private fun getVaultFile(): File {
        val dir = File(context.filesDir, "vault")
        // mkdirs creates the vault folder on first use and does nothing if it already exists.
        dir.mkdirs()
        // The random UUID name keeps each destination apart from files made earlier.
        return File(dir, UUID.randomUUID().toString())
    }
}
