/*
 * Describes the supported symmetric ciphers by transformation name and key and IV byte lengths.
 * keyIvLength is their sum, for example 16 + 16 = 32 for SM4_CTR. fromName needs an exact name and
 * returns null otherwise.
 */
package com.renvitro.ime.data.cross.cipher

import kotlin.jvm.JvmStatic

sealed class SymmetricCipher(
    val name: String,
    val keyLength: Int,
    val ivLength: Int,
) {

    val keyIvLength = keyLength + ivLength

    object AES128_GCM : SymmetricCipher("AES128/GCM128/NoPadding", 16, 12)
    object AES256_GCM : SymmetricCipher("AES256/GCM128/NoPadding", 32, 12)
    object SM4_CTR : SymmetricCipher("SM4/CTR/NoPadding", 16, 16)

    companion object {
        

        @JvmStatic
        fun fromName(name: String): SymmetricCipher? = when (name) {
            SM4_CTR.name -> SM4_CTR
            AES128_GCM.name -> AES128_GCM
            AES256_GCM.name -> AES256_GCM
            else -> null
        }
    }

}
