@file:JvmName("CipherStrategyKt")

package com.renvitro.ime.data.cross.cipher

// 默认对称加密算法
val DEFAULT_SYMMETRIC_CIPHER: SymmetricCipher = SymmetricCipher.SM4_CTR
