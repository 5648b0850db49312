package com.renvitro.ime.cipher.utils

import com.mitavik.bakapp.FileManager as ByteUtils
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Both extensions delegate to ByteUtils, which sets the hex format rules.
 */
fun ByteArray.toHexString(): String = ByteUtils.bytesToHex(this)

fun String.hexToBytes(): ByteArray = ByteUtils.hexToBytes(this)

/**
 * True for null or no bytes; a false answer lets the compiler treat the array as non-null.
 */
@OptIn(ExperimentalContracts::class)
fun ByteArray?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}
