/*
 * Declares random key creation and the string encoding used to store keys.
 */
package com.renvitro.ime.persistent.map

interface RandomKeyGenerator {

    fun getRandomKey(length: Int): ByteArray

    fun ByteArray.encode(): String

    fun String.decode(): ByteArray?

}
