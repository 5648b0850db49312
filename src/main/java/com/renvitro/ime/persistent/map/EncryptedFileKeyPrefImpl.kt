/*
 * Returns a random key for each name, stored Base64-encoded in a PersistentMapStore and created on
 * first request. A shared mutex makes reads and the check-then-create step run one at a time
 * across coroutines.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.persistent.store.PersistentMapStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EncryptedFileKeyPrefImpl(
    private val store: PersistentMapStore,
) : EncryptedFileKeyPref, RandomKeyGenerator by RandomKeyGeneratorImpl {

    /**
     * Held for the whole read, generate and store sequence, so two concurrent callers asking for
     * the same new name get one key, not two different ones.
     */
    private val mutex: Mutex = Mutex()

    override suspend fun getKey(name: String, length: Int): ByteArray {
        mutex.withLock {
            with(store) {
                // Only an empty stored string decodes to null, and that is what marks a missing
                // key.
                var key = getString(name, "").decode()
                // An existing key is returned as stored, even if its size differs from length.
                if (key == null) {
                    key = getRandomKey(length).apply {
                        putString(name, this.encode())
                    }
                }
                return key
            }
        }
    }

    override suspend fun retrieveKey(name: String): ByteArray? {
        mutex.withLock {
            with(store) {
                return getString(name, "").decode()
            }
        }
    }

}
