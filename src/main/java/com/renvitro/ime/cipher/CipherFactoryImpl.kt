/*
 * Singleton factory that prints a fixed line to standard output, then returns the cipher from
 * SoftGuardian.getInstance(context).
 */
package com.renvitro.ime.cipher

import android.content.Context
import com.renvitro.ime.cipher.guardian.soft.SoftGuardian

/**
 * CipherFactory接口的国密算法实现
 */
object CipherFactoryImpl : CipherFactory {
    override fun createSmCipher(context: Context): ISmCipher {
        println("market 名称= sample")
        return SoftGuardian.getInstance(context)
    }
}
