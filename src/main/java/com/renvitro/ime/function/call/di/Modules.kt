/*
 * Registers the call feature's objects in Koin's user scope, so the scoped ones live as long as
 * that scope. The call manager is also bound to the VoIP function interface. The state machine
 * adds itself to a scope-close multibinding that is keyed by class.
 */
package com.renvitro.ime.function.call.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createdAtScopeStart
import com.renvitro.ime.data.cross.qualifier.DispatcherQualifier
import com.renvitro.ime.function.call.AddCallMsgUseCase
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.EagerlyCheckMissedCall
import com.renvitro.ime.function.call.WildfireEngine
import com.renvitro.ime.function.call.core.CallStateMachine
import com.renvitro.ime.function.cross.VoipCallFunction
import kotlin.reflect.KClass
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.ext.getFullName

val callFunctionKoinModule = module {

    scope<UserScope> {
        // Every get() is resolved by type, so the number of calls must match the constructor's
        // parameter list.
        scoped { WildfireEngine(get(), get(), get(), get(), get(), get()) }
        scoped {
            CallManager(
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
            ).apply {
                // This is set after construction rather than passed to the constructor, and it is
                // resolved by the Main dispatcher qualifier rather than by type alone.
                mainDispatcher = get(named(DispatcherQualifier.Main))
            }
        } bind VoipCallFunction::class

        // The qualifier joins the full names of KClass and KoinScopeClose with an underscore. The
        // lookup in the state machine rebuilds the same string, so the two must stay identical.
        val scopeCloseQualifier = named(KClass::class.getFullName() + "_" + KoinScopeClose::class.getFullName())
        // When the scope closes, the collected entries are cleared if the instance is a
        // MutableMap.
        scoped<Multibinding<KClass<*>, KoinScopeClose>>(scopeCloseQualifier) {
            MultibindingImpl<KClass<*>, KoinScopeClose>(
                this,
                scopeCloseQualifier,
                KoinScopeClose::class
            )
        } onClose {
            (it as? MutableMap<*, *>)?.clear()
        }

        scoped {
            CallStateMachine(
                get(), get(), get(), get(),
                get(), get(), get(),
                get(), get(), get(),
                get(), get()
            ).apply {
                // Because Koin creates scoped objects lazily, the registration below runs only
                // once the state machine is first resolved in the scope.
                mainDispatcher = get(named(DispatcherQualifier.Main))
                // 将状态机注册到作用域关闭时的回调集合中
                get<Multibinding<KClass<*>, KoinScopeClose>>(
                    named(KClass::class.getFullName() + "_" + KoinScopeClose::class.getFullName())
                ).collect(CallStateMachine::class, this)

            }
        }

        scoped { AddCallMsgUseCase(get(), get(), get(), get()) }

        // Unlike the scoped entries above, factory builds a new instance on every resolution.
        factory { EagerlyCheckMissedCall(get(), get(), get(), get(), get()) }
        createdAtScopeStart(EagerlyCheckMissedCall::class)

    }

}
