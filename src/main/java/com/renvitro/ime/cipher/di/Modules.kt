/*
 * Koin module that registers one shared Provider and one shared ISmCipher, both produced by
 * CipherFactoryImpl.
 */
package com.renvitro.ime.cipher.di

import com.renvitro.ime.cipher.CipherFactoryImpl
import com.renvitro.ime.cipher.ISmCipher
import java.security.Provider
import org.koin.dsl.module

val smCipherKoinModule = module {
    // The cast registers the instance under the Provider type, so lookups must request Provider.
    single { CipherFactoryImpl.createBouncyCastleProvider() as Provider }
    // get() takes the Context argument from the Koin graph.
    single<ISmCipher> { CipherFactoryImpl.createSmCipher(get()) }
}
