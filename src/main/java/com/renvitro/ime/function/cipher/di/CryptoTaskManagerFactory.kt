/*
 * Creates the CryptoTaskManager for a Koin scope from fourteen dependencies resolved in that
 * scope, then records the new instance in a multibinding of KoinScopeClose entries keyed by class.
 * Construction happens first and registration second inside also, so the multibinding only
 * receives a fully built manager and the factory still returns that same instance.
 */
package com.renvitro.ime.function.cipher.di

import android.content.Context
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.domain.DeleteChatRecordUseCase
import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cryptotask.domain.UpdateCryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.function.cipher.manager.CipherManager
import com.renvitro.ime.function.cipher.util.IndexExtractor
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import kotlin.reflect.KClass

internal object CryptoTaskManagerFactory : (Scope, ParametersHolder) -> CryptoTaskManager {
    /**
     * with(scope) makes every bare get below resolve against the scope passed in rather than a
     * global Koin context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoTaskManager =
        with(scope) {
            // Arguments are positional, so their order must follow the constructor's parameter
            // list.
            CryptoTaskManager(
                get<Context>(),
                get<ChatRecordUseCase>(),
                get<CryptoTaskUseCase>(),
                get<IndexTypeUseCase>(),
                get<UpdateCryptoTaskUseCase>(),
                get<ContactableUseCase>(),
                get<DeleteChatRecordUseCase>(),
                get<GetContactableNumberUseCase>(),
                get<CommonPref>(),
                get<UserPref>(),
                get<CipherManager>(),
                get<IndexExtractor>(),
                get<CoroutineScope>(),
                get<Reporter>()
            ).also {
                // Register the manager so it is closed together with its Koin scope
                get<Multibinding<KClass<*>, KoinScopeClose>>(
                    named(KClass::class.getFullName() + "_" + KoinScopeClose::class.getFullName())
                ).collect(
                    CryptoTaskManager::class,
                    it
                )
            }
        }
}
