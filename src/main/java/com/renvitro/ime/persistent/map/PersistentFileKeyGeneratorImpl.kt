/*
 * Follows the same read, generate and store steps as EncryptedFileKeyPrefImpl, but as a plain
 * non-suspending call.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.persistent.store.PersistentMapStore

class PersistentFileKeyGeneratorImpl(private val store: PersistentMapStore) :
    PersistentFileKeyGenerator,
    RandomKeyGenerator by RandomKeyGeneratorImpl {

    /**
     * length defaults to 32 through the interface. With that default, the stored string is 44
     * Base64 characters.
     */
    override fun getKey(name: String, length: Int): ByteArray {
        var key = store.getString(name, "").decode()
        if (key == null) {
            key = getRandomKey(length).apply {
                store.putString(name, this.encode())
            }
        }
        return key
    }

}
