/*
 * Keeps one registered provider that makeMock asks for an instance of a class, returning null when
 * none is registered or the result isn't that type.
 */
package com.renvitro.ime.data.di.module

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

object MockRemoteApi {
    private var provider: ((KClass<*>) -> Any?)? = null

    fun register(provider: (KClass<*>) -> Any?) {
        this.provider = provider
    }

    fun <T : Any> makeMock(clazz: KClass<T>): T? {
        return clazz.safeCast(
                        provider?.invoke(clazz),
        )
    }
}
