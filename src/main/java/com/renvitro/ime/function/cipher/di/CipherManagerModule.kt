/*
 * Koin module that registers the cipher stack inside UserScope, so each definition is built
 * lazily, once per UserScope instance, and can only be resolved from such a scope. Encrypt and
 * decrypt helpers wrap the IBE library and config. The four concrete managers are built on those
 * helpers. CipherFunctionImpl and the CipherManager multibinding both receive those same manager
 * instances. AdaptiveCipherManager is exposed as the plain CipherManager.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.declareMultibinding
import com.renvitro.ime.data.cross.di.intoMultibinding
import com.renvitro.ime.function.cipher.CipherFunctionImpl
import com.renvitro.ime.function.cipher.manager.AdaptiveCipherManager
import com.renvitro.ime.function.cipher.manager.CipherManager
import com.renvitro.ime.function.cipher.manager.DecryptCipherManager
import com.renvitro.ime.function.cipher.manager.DecryptHelper
import com.renvitro.ime.function.cipher.manager.DownloadFileCipherManager
import com.renvitro.ime.function.cipher.manager.EncryptCipherManager
import com.renvitro.ime.function.cipher.manager.EncryptHelper
import com.renvitro.ime.function.cipher.manager.UploadFileCipherManager
import com.renvitro.ime.function.cipher.util.EncryptedFileSaver
import com.renvitro.ime.function.cross.CipherFunction
import org.koin.dsl.bind
import org.koin.dsl.module

val cipherManagerKoinModule = module {
    scope<UserScope> {
        // Cipher Impl
        scoped {
            // Receives the four managers by their concrete types, so within one scope it holds the
            // very objects that the multibinding below also collects.
            CipherFunctionImpl(
                encryptCipherManager = get(),
                decryptCipherManager = get(),
                uploadFileCipherManager = get(),
                downloadFileCipherManager = get()
            )
        } bind CipherFunction::class

        // EncryptHelper serves both EncryptCipherManager and UploadFileCipherManager;
        // DecryptHelper serves DecryptCipherManager and DownloadFileCipherManager, so each pair
        // shares one helper per scope.
        scoped { EncryptHelper(ibeSdkLib = get(), configManager = get()) }
        scoped { DecryptHelper(ibeSdkLib = get(), configManager = get(), dispatcherProvider = get()) }
        scoped { EncryptedFileSaver() }
        scoped {
            EncryptCipherManager(
                encryptHelper = get(),
                dispatcherProvider = get()
            )
        }
        scoped {
            DecryptCipherManager(
                decryptHelper = get(),
                cipherPool = get(),
                dispatcherProvider = get()
            )
        }
        scoped { UploadFileCipherManager(encryptHelper = get(), dispatcherProvider = get()) }
        scoped {
            DownloadFileCipherManager(
                decryptHelper = get(),
                encryptedFileSaver = get(),
                dispatcherProvider = get()
            )
        }

        // Every concrete manager is also collected into the CipherManager multibinding
        declareMultibinding<CipherManager>()
        // Each entry is keyed by the manager's class and delegates to get on the concrete type, so
        // the collection holds the existing scoped instance rather than a second copy.
        intoMultibinding<CipherManager>(EncryptCipherManager::class) { get<EncryptCipherManager>() }
        intoMultibinding<CipherManager>(DecryptCipherManager::class) { get<DecryptCipherManager>() }
        intoMultibinding<CipherManager>(UploadFileCipherManager::class) { get<UploadFileCipherManager>() }
        intoMultibinding<CipherManager>(DownloadFileCipherManager::class) { get<DownloadFileCipherManager>() }

        // The explicit CipherManager type makes this adaptive manager the answer to
        // get<CipherManager>(). It runs on the io dispatcher taken from DispatcherProvider, and it
        // wraps the four concrete managers with config, SDK, task executor and crypto tactic.
        scoped<CipherManager> {
            AdaptiveCipherManager(
                coroutineContext = get<com.renvitro.ime.data.cross.DispatcherProvider>().io,
                configManager = get(),
                ibeSdkLib = get(),
                taskExecutor = get(),
                encryptCipherManager = get(),
                decryptCipherManager = get(),
                uploadFileCipherManager = get(),
                downloadFileCipherManager = get(),
                cryptoTactic = get(),
            )
        }
    }
}
