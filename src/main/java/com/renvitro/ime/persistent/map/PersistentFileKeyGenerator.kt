/*
 * Blocking variant of named key lookup, with 32-byte keys by default.
 */
package com.renvitro.ime.persistent.map

interface PersistentFileKeyGenerator : RandomKeyGenerator {

    fun getKey(name: String, length: Int = 32): ByteArray

}
