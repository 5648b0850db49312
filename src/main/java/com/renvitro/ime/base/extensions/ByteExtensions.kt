/*
 * Converts between byte arrays and hex strings by delegating to ByteUtils.
 */
package com.renvitro.ime.base.extensions

import com.renvitro.ime.base.utils.ByteUtils

fun ByteArray.toHexString(): String = ByteUtils.bytesToHex(this)
fun String.hexToBytes(): ByteArray = ByteUtils.hexToBytes(this)
