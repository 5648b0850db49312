/*
 * Factory contract that builds an ISmCipher from a Context; by default each call also returns a
 * new BouncyCastle provider.
 */
package com.renvitro.ime.cipher

import android.content.Context
import org.bouncycastle.jce.provider.BouncyCastleProvider

interface CipherFactory {
    fun createSmCipher(context: Context): ISmCipher

    /**
     * 默认返回新的 BouncyCastle 安全提供者
     */
    fun createBouncyCastleProvider() = BouncyCastleProvider()
}
