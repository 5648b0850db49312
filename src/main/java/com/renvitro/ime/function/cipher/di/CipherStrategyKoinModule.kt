/*
 * Registers the cipher tactics inside the user scope and binds each cipher strategy name to the
 * tactic that handles it. Tactics from factories are built new on each request, while scoped ones
 * live once per user scope and are dropped when it closes. The multibinding looks up a tactic by
 * the name of a strategy, so all of these bindings must share the same scope.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.GroupCryptoTactic
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.IbcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkeIbsCryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm2EncryptTactic
import com.renvitro.ime.function.cipher.strategy.Sm2SignTactic
import com.renvitro.ime.function.cipher.strategy.Sm9CryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9EncryptTactic
import com.renvitro.ime.function.cipher.strategy.Sm9SignTactic
import com.renvitro.ime.function.cipher.strategy.UpDownloadCryptoTactic

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose

val cipherStrategyKoinModule = module {
    scope<UserScope> {
        // These tactics use factoryOf, so each get creates a new instance that the scope does not
        // keep or close.
        factoryOf(::Sm2EncryptTactic)
        factoryOf(::Sm2SignTactic)
        factoryOf(::Sm9EncryptTactic)
        factoryOf(::Sm9SignTactic)
        factoryOf(::Sm9CryptoTactic)
        // CryptoTactic is the only tactic with a close hook; destroy runs on the one scoped
        // instance when the user scope closes.
        scopedOf(::CryptoTactic).onClose { it?.destroy() }
        scopedOf(::IbcCryptoTactic)
        scopedOf(::PkcCryptoTactic)
        scopedOf(::PkeIbsCryptoTactic)
        scopedOf(::GroupCryptoTactic)
        scopedOf(::UpDownloadCryptoTactic)
        scoped {
            // Resolving this needs a CipherStrategy in the scope. The lambda casts the first
            // argument of the key to CipherStrategy and uses its string as the qualifier, so only
            // the names bound below resolve.
            Multibinding(get<CipherStrategy>().toString()) { type, key ->
                getKoin().get(type, named(key.args.firstArg().asType<CipherStrategy>().toString())) { key.args.first() }
            }
        }.onClose { it?.close() }
        // Each strategy name resolves to the tactic that implements it.
        scoped<ICryptoTactic>(named(CipherStrategy.IBC.toString())) {
            // All three IBC names return the same scoped IbcCryptoTactic, so state set through one
            // name is seen through the others.
            get<IbcCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.OUTER_IBC.toString())) {
            get<IbcCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.IBC_TEAM.toString())) {
            get<IbcCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.PKE_IBS.toString())) {
            get<PkeIbsCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.OUTER_PKE_IBS.toString())) {
            get<PkeIbsCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.PKE_IBS_TEAM.toString())) {
            get<PkeIbsCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.PKC.toString())) {
            get<PkcCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.OUTER_PKC.toString())) {
            get<PkcCryptoTactic>()
        }
        scoped<ICryptoTactic>(named(CipherStrategy.PKC_TEAM.toString())) {
            get<PkcCryptoTactic>()
        }
        // PFV is the only name bound to GroupCryptoTactic.
        scoped<ICryptoTactic>(named(CipherStrategy.PFV.toString())) {
            get<GroupCryptoTactic>()
        }
        // UP_DOWNLOAD is likewise the only name bound to UpDownloadCryptoTactic.
        scoped<ICryptoTactic>(named(CipherStrategy.UP_DOWNLOAD.toString())) {
            get<UpDownloadCryptoTactic>()
        }
    }
}
