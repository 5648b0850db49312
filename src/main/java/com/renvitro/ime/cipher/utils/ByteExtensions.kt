package com.renvitro.ime.cipher.utils

/**
 * Both extensions delegate to ByteUtils, which sets the hex format rules.
 */
fun ByteArray.toHexString(): String = ByteUtils.bytesToHex(this)

fun String.hexToBytes(): ByteArray = ByteUtils.hexToBytes(this)
