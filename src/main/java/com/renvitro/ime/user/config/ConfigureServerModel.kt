package com.renvitro.ime.user.config

import kotlin.reflect.KClass
import retrofit2.Retrofit

/**
 * A registered mock takes precedence. Retrofit builds the real API only when makeMock returns
 * null.
 */
private fun <T : Any> Retrofit.createOrMock(clazz: KClass<T>): T {
    return MockRemoteApi.makeMock(clazz) ?: this.create(clazz.java)
}
