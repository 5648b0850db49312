/*
 * A process-wide hook that returns a registered instance for an API type. It returns null when
 * nothing is registered or the object is not of that type.
 */
package com.renvitro.ime.user.config

import kotlin.reflect.KClass

object MockRemoteApi {
    private var provider: ((KClass<*>) -> Any?)? = null

    fun register(provider: (KClass<*>) -> Any) {
        this.provider = provider
    }

    fun <T : Any> makeMock(clazz: KClass<T>): T? {
        return provider?.invoke(clazz)?.takeIf(clazz.java::isInstance)?.let(clazz.java::cast)
    }
}
