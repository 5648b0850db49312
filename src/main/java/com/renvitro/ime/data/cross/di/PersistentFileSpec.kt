package com.renvitro.ime.data.cross.di

/**
 * A file that holds local data, with the key material its contents are protected with (null for a
 * plain file). When [isEncrypted], the file's own engine takes the key as [defaultKey] (the
 * database passphrase); [isLegacyKey] marks a key that is a fixed legacy passphrase rather than a
 * generated one.
 */
class PersistentFileSpec(
    val name: String,
    val keyMaterial: ByteArray?,
    val isEncrypted: Boolean = false,
    val isLegacyKey: Boolean = false,
) {
    val defaultKey: ByteArray?
        get() = keyMaterial?.takeIf { isEncrypted }
}
