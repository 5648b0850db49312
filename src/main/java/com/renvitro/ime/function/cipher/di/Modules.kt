/*
 * Declares three Koin module bodies that register cipher components in UserScope. They cover
 * CryptoTaskManager with its scope-close multibinding, an IndexExtractor backed by IndexUtil, and
 * an SM3 HashDigest with a ProtocolMsgBuffer.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createdAtScopeStart
import com.renvitro.ime.data.cross.di.declareMultibinding
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.function.cipher.util.HashDigest
import com.renvitro.ime.function.cipher.util.IndexExtractor
import com.renvitro.ime.function.cipher.util.IndexUtil
import com.renvitro.ime.function.cipher.util.ProtocolMsgBuffer
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.bind
import org.koin.dsl.ModuleDeclaration
import java.security.Provider
import kotlin.reflect.KClass

internal val cryptoTaskManagerKoinModuleDefinition: ModuleDeclaration = {
    scope<UserScope> {
        // Scope-close handlers keyed by class; the map is cleared when the scope closes
        declareMultibinding<KClass<*>, KoinScopeClose>()
        // CryptoTaskManagerFactory is passed as the definition lambda, so it builds the manager
        // from this scope's dependencies.
        scoped(definition = CryptoTaskManagerFactory)
        createdAtScopeStart(CryptoTaskManager::class)
    }
}

internal val indexExtractorKoinModuleDefinition: ModuleDeclaration = {
    scope<UserScope> {
        scoped {
            object : IndexExtractor {
                override fun getIndexFromIndexText(indexText: String): String? {
                    // The nullable result from IndexUtil is passed through unchanged.
                    return IndexUtil.extractIndexValue(indexText)
                }
            }
        } bind IndexExtractor::class
    }
}

internal val utilKoinModuleDefinition: ModuleDeclaration = {
    scope<UserScope> {
        scoped {
            // The definition fails to resolve unless a Provider is registered in this scope or a
            // linked one.
            val provider: Provider = get()
            HashDigest("SM3", provider)
        }
        // scopedOf resolves each ProtocolMsgBuffer constructor parameter with get().
        scopedOf(::ProtocolMsgBuffer)
    }
}
