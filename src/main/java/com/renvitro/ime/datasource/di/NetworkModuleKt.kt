/*
 * Sets up the Koin bindings that turn two Retrofit instances into the app's API services. Each
 * Retrofit sits on an OkHttp client from one of two near-identical factories, which add the same
 * interceptor chain and timeouts; the second can also install an SSL socket factory and a
 * host-name verifier. The unqualified Retrofit serves UserApi, DeviceApi and PlanApi against the
 * business server from preferences or a built-in address. The Retrofit qualified as "device
 * retrofit" serves SelfHostedDeviceApi. Only networkModule is public, and it pulls in
 * retrofitModule through includes.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.datasource.network.interceptor.ErrorInterceptor
import com.renvitro.ime.datasource.network.interceptor.FormBodyToJsonBodyInterceptor
import com.renvitro.ime.datasource.network.interceptor.HeaderInterceptor
import com.renvitro.ime.datasource.network.interceptor.HttpLoggingInterceptor
import com.renvitro.ime.datasource.network.interceptor.StateCodeInterceptor
import com.renvitro.ime.datasource.network.service.DeviceApi
import com.renvitro.ime.datasource.network.service.PlanApi
import com.renvitro.ime.datasource.network.service.SelfHostedDeviceApi
import com.renvitro.ime.datasource.network.service.UserApi
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

/**
 * Every definition here is a single, so each client and Retrofit is built once, on first lookup,
 * and then reused. A qualified definition is found only by its name, so a plain get() resolves the
 * unqualified OkHttpClient and Retrofit.
 */
private val retrofitModule = module {
    single { JsonUtils.moshi }
    single { createOkhttpClient(false) }
    single(named("Unsafe SSL Client")) { createOkhttpClientTrusting(false, true) }
    // The server preference is read only when this singleton is first resolved, so a later change
    // to it is not picked up by this Retrofit. The socket factory and host-name verifier are
    // replaced only when a non-blank custom server is set.
    single {
        val customServer = DataSourceComponent.commonPreference.customBusinessServer
        val client = createOkhttpClientTrusting(false, customServer.isNotBlank())
        // 如果没有自定义服务器地址，那么使用默认服务器
        val baseUrl = customServer.ifBlank { "http://api-server.example:9045/" } + "ime/"
        return@single createRetrofit(client, baseUrl);

    }
    // get() here resolves the client built by createOkhttpClient, never the trusting variants.
    single(named("device retrofit")) {
        // The device's API on its own hotspot; the setting ime.device.api points it at another host
        createRetrofit(get(), System.getProperty("ime.device.api") ?: "http://device-api.example/ime/")
    }
}

val networkModule = module {

    single { provideUserService(get()) }
    single { provideDeviceService(get()) }
    single { providePlanService(get()) }
    // Needs the qualifier, because a plain get() would hand back the business-server Retrofit.
    single { provideSelfHostedDeviceService(get(named("device retrofit"))) }
    includes(retrofitModule)
}

private fun provideUserService(retrofit: Retrofit) = retrofit.create(UserApi::class.java)

private fun provideDeviceService(retrofit: Retrofit) = retrofit.create(DeviceApi::class.java)

private fun providePlanService(retrofit: Retrofit) = retrofit.create(PlanApi::class.java)

private fun provideSelfHostedDeviceService(retrofit: Retrofit): SelfHostedDeviceApi {
    return retrofit.create(SelfHostedDeviceApi::class.java)
}

/**
 * Every call here passes useGmssl as false, so a plain OkHttp builder is used and GMSSLOkHttp is
 * not reached.
 */
private fun Scope.createOkhttpClient(useGmssl: Boolean = false) = with(this) {
    val builder = if (useGmssl) {
        GMSSLOkHttp.createClientBuilder()
    } else {
        OkHttpClient.Builder()
    }
    // Interceptors run in the order added on the way out and in reverse on the way back. So the
    // logger records the request after the header and body-conversion steps, and ErrorInterceptor
    // is first to see the response.
    builder.addInterceptor(HeaderInterceptor(get(), get()))
    builder.addInterceptor(FormBodyToJsonBodyInterceptor())
    // The builder itself is handed over before build(), while it is still being configured.
    builder.addInterceptor(StateCodeInterceptor(get(), builder))
    // Bodies pass through shouldLogBody, so event streams, multipart uploads and octet streams are
    // left out of the log.
    builder.addInterceptor(
        HttpLoggingInterceptor(logger = { level, message -> Timber.log(level, message) },
            isPrettyLog = true, logcat = true,
            maxLogLength = 100 * 1024, // 100k
            shouldLogRequestBody = ::shouldLogBody,
            shouldLogResponseBody = ::shouldLogBody)
    )
    builder.addInterceptor(ErrorInterceptor())
    // Each timeout is 30 seconds.
    builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
    builder.readTimeout(30000, TimeUnit.MILLISECONDS)
    builder.writeTimeout(30000, TimeUnit.MILLISECONDS)
    builder.build()
}

/**
 * Uses the same chain and timeouts as createOkhttpClient, so a change to either must be made in
 * both. trustAll decides whether OkHttp's default socket factory and host-name verifier are
 * replaced.
 */
private fun Scope.createOkhttpClientTrusting(useGmssl: Boolean = false, trustAll: Boolean) =
    with(this) {
        val builder = if (useGmssl) {
            GMSSLOkHttp.createClientBuilder()
        } else {
            OkHttpClient.Builder()
        }
        if (trustAll) {
            // https: certificates are checked with the platform's default trust manager
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            // OkHttp needs the X509TrustManager alongside the socket factory. The first manager is
            // cast to it, and a ClassCastException follows if it is of another type.
            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            val trustedHosts = arrayOf(
                DataSourceComponent.commonPreference.customBusinessServer,
                "https://update-server.example/ime/app/version/info"
            )
            // The verifier receives the custom server preference and the update-check address.
            builder.hostnameVerifier(CustomHostnameVerifier(trustedHosts))
        }
        builder.addInterceptor(HeaderInterceptor(get(), get()))
        builder.addInterceptor(FormBodyToJsonBodyInterceptor())
        builder.addInterceptor(StateCodeInterceptor(get(), builder))
        builder.addInterceptor(HttpLoggingInterceptor(logger = { level, message ->
            Timber.log(level, message)
        },
            isPrettyLog = true,
            logcat = true,
            maxLogLength = 100 * 1024, // 100k
            shouldLogRequestBody = ::shouldLogBody,
            shouldLogResponseBody = ::shouldLogBody))
        builder.addInterceptor(ErrorInterceptor())
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
        builder.readTimeout(30000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS)
        builder.build()
    }

/**
 * Converters use JsonUtils.moshi, the same source as the bound Moshi, so both servers share JSON
 * adapters.
 */
private fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit {
    return Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
        .build()
}

/**
 * For example, multipart/form-data, text/event-stream and application/octet-stream give false,
 * while application/json gives true. The event-stream check compares the whole media type string.
 */
private fun shouldLogBody(type: MediaType): Boolean {
    // 文件流不打印body
    return type.type != "multipart" &&
            (type.toString() != "text/event-stream") &&
            type.subtype != "octet-stream"
}
