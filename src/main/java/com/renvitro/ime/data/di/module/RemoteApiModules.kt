/*
 * Registers Koin singletons for HTTP, JSON and each remote API interface. Each API binding takes
 * the shared Retrofit and passes its interface class to createOrMock, which picks per interface
 * between a MockRemoteApi result and a Retrofit proxy.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.ai.chat.remote.AIChatRemoteApi
import com.renvitro.ime.data.call.remote.CallRemoteApi
import com.renvitro.ime.data.castle.remote.CastleRemoteApi
import com.renvitro.ime.data.config.remote.ConfigRemoteApi
import com.renvitro.ime.data.contact.remote.ContactRemoteApi
import com.renvitro.ime.data.group.remote.GroupRemoteApi
import com.renvitro.ime.data.index.remote.IndexRemoteApi
import com.renvitro.ime.data.oss.remote.OSSRemoteApi
import com.renvitro.ime.data.premium.remote.PremiumRemoteApi
import com.renvitro.ime.data.selfie.remote.LoginOutRemoteApi
import com.renvitro.ime.data.selfie.remote.SelfieRemoteApi
import com.renvitro.ime.data.team.remote.TeamDepartmentApi
import com.renvitro.ime.data.team.remote.TeamRemoteApi
import com.renvitro.ime.data.vault.remote.VaultRemoteApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import kotlin.reflect.KClass

/**
 * Load this module into Koin before injecting any of these types, or get() finds no definition.
 */
val remoteApiKoinModule = module {
    single {
        OkHttpClient()
    }

    // All the API bindings below share this one instance, so changing its base URL affects every
    // real interface.
    single {
        Retrofit.Builder()
            // 占位
            .baseUrl("http://placeholder.example/")
            .build()
    }

    single {
        Moshi.Builder()
            .build()
    }

    single {
        // Built only when AIChatRemoteApi is first injected, then reused; each binding below
        // follows the same pattern.
        get<Retrofit>().createOrMock(AIChatRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(VaultRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(ContactRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(GroupRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(IndexRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(OSSRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(TeamRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(TeamDepartmentApi::class)
    }

    single {
        get<Retrofit>().createOrMock(PremiumRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(CastleRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(LoginOutRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(SelfieRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(ConfigRemoteApi::class)
    }

    single {
        get<Retrofit>().createOrMock(CallRemoteApi::class)
    }
}

// 有 mock 实现时使用 mock，否则由 Retrofit 创建
private fun <T : Any> Retrofit.createOrMock(clazz: KClass<T>): T {
    // Because this runs inside single blocks, the mock check happens once per interface, and that
    // choice holds while the Koin context lives.
    return MockRemoteApi.makeMock(clazz)
        ?: create(clazz.java)
}
