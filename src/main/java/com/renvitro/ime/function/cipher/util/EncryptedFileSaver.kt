package com.renvitro.ime.function.cipher.util

/**
 * Renaming these values changes the names callers use; this code does not move anything stored
 * under the old names.
 */
const val ENCRYPT_FILE_DIR = "encrypt_file"
const val CIPHER_DIR = "cipher"
const val SM4_FILE_DIR = "sfile"
private const val DECRYPT_FILE_DIR = "decrypt_file"
