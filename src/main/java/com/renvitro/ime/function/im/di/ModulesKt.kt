/*
 * Registers the instant-messaging dependencies in Koin for the lifetime of one UserScope. The SDK,
 * convertor and token provider are shared within the scope. IMManager is built from resolved
 * dependencies, exposed as IMFunction, and recorded in a scope-close multibinding whose map is
 * cleared when the scope closes. Use cases are factories.
 */
package com.renvitro.ime.function.im.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createdAtScopeStart
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.im.IMManager
import com.renvitro.ime.function.im.domain.ContactApplicationUseCase
import com.renvitro.ime.function.im.domain.GroupChatRecordUseCase
import com.renvitro.ime.function.im.domain.GroupUpdateInfoUseCase
import com.renvitro.ime.function.im.domain.MessageReceiptUseCase
import com.renvitro.ime.function.im.domain.MessageSnappedUseCase
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import com.renvitro.ime.function.im.domain.TeamTransferChatRecordUseCase
import com.renvitro.ime.function.im.domain.TeamTransferUseCase
import com.renvitro.ime.function.im.sdk.IMConvertor
import com.renvitro.ime.function.im.sdk.IMSdk
import com.renvitro.ime.function.im.sdk.IMTokenProvider
import com.renvitro.ime.function.im.sdk.WildfireIMSdk
import kotlin.reflect.KClass
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.ext.getFullName

val imKoinModule = module {
    scope<UserScope> {
        // qualifier of the multibinding that collects instances to close with the scope
        val removeIMManagerOnClose = named(KClass::class.getFullName() + "_" + KoinScopeClose::class.getFullName())
        scopedOf(::WildfireIMSdk) bind IMSdk::class
        scopedOf(::IMConvertor)
        scopedOf(::IMTokenProvider)

        scoped {
            // All twelve arguments are resolved by type from this scope, so each parameter type
            // needs a definition reachable here or building IMManager fails.
            val imManager = IMManager(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
            // Building IMManager also resolves the multibinding, and the manager is stored with
            // its own class as the key.
            get<Multibinding<KClass<*>, KoinScopeClose>>(removeIMManagerOnClose).collect(IMManager::class,imManager)
            imManager
        } bind IMFunction::class
        createdAtScopeStart(IMManager::class)
        // On close, the instance is cleared only if it is a MutableMap; for any other type the as?
        // cast yields null and nothing is cleared.
        scoped<Multibinding<KClass<*>, KoinScopeClose>>(removeIMManagerOnClose) {
            MultibindingImpl<KClass<*>, KoinScopeClose>(this, removeIMManagerOnClose, KoinScopeClose::class)
        }.onClose {
            (it as? MutableMap<*, *>)?.clear()
        }


        // USE_CASE
        factoryOf(::RetractMessageUseCase)
        // factoryOf makes a new use case on every request, while scoped definitions are shared
        // within one scope.
        factoryOf(::ContactApplicationUseCase)
        factoryOf(::MessageReceiptUseCase)
        factoryOf(::MessageSnappedUseCase)
        factoryOf(::TeamTransferUseCase)
        factoryOf(::TeamTransferChatRecordUseCase)
        factoryOf(::GroupUpdateInfoUseCase)
        factoryOf(::GroupChatRecordUseCase)
    }
}
