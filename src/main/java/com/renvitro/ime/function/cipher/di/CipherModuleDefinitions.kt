/*
 * Registers, inside each user scope, the cipher building blocks, tactics and managers, plus two
 * keyed multibindings over them. The first module declares the SM2 and SM9 encrypt and sign
 * definitions and one factory per tactic class, then files one lookup per CipherStrategy under a
 * shared qualifier so callers can pick a tactic by strategy. The second module declares the cipher
 * function, helpers, file saver and four manager factories, then files each manager under its
 * KClass in a second map. When the user scope closes, its onClose callbacks run: the CryptoTactic
 * goes to ClearKeyPairsAction and each non-null multibinding goes to its clearer.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.intoMultibinding
import com.renvitro.ime.data.cross.di.multibindingQualifier
import com.renvitro.ime.function.cipher.manager.CipherManager
import com.renvitro.ime.function.cipher.manager.DecryptCipherManager
import com.renvitro.ime.function.cipher.manager.DownloadFileCipherManager
import com.renvitro.ime.function.cipher.manager.EncryptCipherManager
import com.renvitro.ime.function.cipher.manager.UploadFileCipherManager
import com.renvitro.ime.function.cipher.strategy.CryptoTactic
import com.renvitro.ime.function.cipher.strategy.GroupCryptoTactic
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.strategy.IbcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkcCryptoTactic
import com.renvitro.ime.function.cipher.strategy.PkeIbsCryptoTactic
import com.renvitro.ime.function.cipher.strategy.Sm9CryptoTactic
import com.renvitro.ime.function.cipher.strategy.UpDownloadCryptoTactic
import com.renvitro.ime.function.cross.CipherFunction
import kotlin.reflect.KClass
import org.koin.core.definition.Definition
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind
import org.koin.dsl.onClose

/**
 * The tactics of every [CipherStrategy], built from the definitions in this package: the plain
 * strategies map to one tactic, the team ones join that tactic with the group-key tactic.
 */
internal val cipherStrategyKoinModuleDefinition: ModuleDeclaration = {
    scope<UserScope> {
        // Koin keeps one scoped instance per user scope, so every tactic built in the same scope
        // shares one instance of each of these four definitions.
        scoped(definition = Sm2EncryptDefinition())
        scoped(definition = Sm2SignDefinition())
        scoped(definition = Sm9EncryptDefinition())
        scoped(definition = Sm9SignDefinition())
        // typed<...>() fixes the class Koin registers each factory under, since the factories
        // themselves return Any.
        scoped(definition = Sm9CryptoTacticFactory().typed<Sm9CryptoTactic>())
        // On scope close Koin hands the CryptoTactic instance, possibly null, to
        // ClearKeyPairsAction.
        scoped(definition = CryptoTacticFactory().typed<CryptoTactic>()) onClose ClearKeyPairsAction
        scoped(definition = IbcCryptoTacticFactory().typed<IbcCryptoTactic>())
        scoped(definition = PkcCryptoTacticFactory().typed<PkcCryptoTactic>())
        scoped(definition = PkeIbsCryptoTacticFactory().typed<PkeIbsCryptoTactic>())
        scoped(definition = GroupCryptoTacticFactory().typed<GroupCryptoTactic>())
        scoped(definition = UpDownloadCryptoTacticFactory().typed<UpDownloadCryptoTactic>())

        // This one qualifier value goes to both the multibinding definition and every
        // intoMultibinding call below, which is what puts all eleven entries into the same map.
        val strategies = multibindingQualifier<CipherStrategy, ICryptoTactic>()
        // The managers ask for this multibinding by type alone; its entries sit under [strategies].
        scoped(definition = MultibindingDefinition(strategies)) onClose { it?.let(MultibindingClearer) }
        // Each call files one strategy key with the lookup that yields its tactic. The keys below
        // are all distinct, so each strategy has exactly one entry. IBC, PKC and PKE_IBS each
        // appear in plain, OUTER_ and _TEAM forms, each with its own lookup.
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.IBC, strategies, IbcTacticLookup)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.OUTER_IBC, strategies, IbcTacticFallbackLookup)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.IBC_TEAM, strategies, SynthesizedTacticLookup)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.PKC, strategies, PkcTacticLookup)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.OUTER_PKC, strategies, PkcTacticDefinition)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.PKC_TEAM, strategies, PkcGroupSynthesizedDefinition)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.PKE_IBS, strategies, PkeIbsTacticLookup)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.OUTER_PKE_IBS, strategies, PkeIbsDefinition)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.PKE_IBS_TEAM, strategies, PkeIbsGroupSynthesizedDefinition)
        // PFV maps straight to the group definition, and UP_DOWNLOAD to the upload and download
        // definition.
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.PFV, strategies, GroupDefinition)
        intoMultibinding<CipherStrategy, ICryptoTactic>(CipherStrategy.UP_DOWNLOAD, strategies, UpDownloadDefinition)
    }
}

/**
 * The four managers, each also collected by class for [CipherManagerEntry], which is what a plain
 * [CipherManager] resolves to.
 */
internal val cipherManagerKoinModuleDefinition: ModuleDeclaration = {
    scope<UserScope> {
        // bind also registers this same scoped instance under the CipherFunction interface, so
        // code asking for CipherFunction gets it.
        scoped(definition = CipherFunctionImplDefinition) bind CipherFunction::class
        scoped(definition = EncryptHelperDefinition)
        scoped(definition = DecryptHelperDefinition)
        scoped(definition = EncryptedFileSaverDefinition)
        scoped(definition = EncryptCipherManagerFactory)
        scoped(definition = DecryptCipherManagerFactory)
        scoped(definition = UploadFileCipherManagerFactory)
        scoped(definition = DownloadFileCipherManagerFactory)

        // Keyed by KClass, so a manager is looked up by the manager class asked for.
        val managers = multibindingQualifier<KClass<*>, CipherManager>()
        // Unlike the strategy map, this map is declared under the managers qualifier itself.
        // onClose skips a null instance and otherwise hands it to
        // CipherManagerMultibindingClearer.
        scoped(managers, CipherManagerMultibindingFactory(managers)) onClose { it?.let(CipherManagerMultibindingClearer) }
        // EncryptCipherManager is filed with CipherManagerBinding, and each of the other three
        // managers is filed with a binding named after its class.
        intoMultibinding<KClass<*>, CipherManager>(EncryptCipherManager::class, managers, CipherManagerBinding)
        intoMultibinding<KClass<*>, CipherManager>(DecryptCipherManager::class, managers, DecryptCipherManagerBinding)
        intoMultibinding<KClass<*>, CipherManager>(UploadFileCipherManager::class, managers, UploadFileCipherManagerBinding)
        intoMultibinding<KClass<*>, CipherManager>(DownloadFileCipherManager::class, managers, DownloadFileCipherManagerBinding)
        scoped(definition = CipherManagerEntryDefinition)
    }
}

/** The tactic factories here return Any; Koin needs the type they build. */
@Suppress("UNCHECKED_CAST")
private fun <T> ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any).typed(): Definition<T> =
    { this@typed(this, it) as T }
