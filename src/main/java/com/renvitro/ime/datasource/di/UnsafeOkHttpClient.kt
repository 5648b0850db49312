/*
 * Builds an OkHttpClient whose TLS uses the platform's default X.509 trust manager, with hostname
 * checking handed to CustomHostnameVerifier for the given hosts. The trust manager is found first,
 * then used both to initialise the SSL context and to configure the builder.
 */
package com.renvitro.ime.datasource.di

import android.util.Log
import okhttp3.OkHttpClient
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object UnsafeOkHttpClient {
    fun getUnsafeOkHttpClientByUrl(hostArray: Array<String> = emptyArray()): OkHttpClient {
        try {
            Log.d("TAG", "忽略 getUnsafeOkHttpClient: ")
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null key store makes the factory use the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
                ?: throw IllegalStateException("No X509TrustManager available")
            val trustManagers: Array<TrustManager> = arrayOf(trustManager)
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            val builder = OkHttpClient.Builder()
            // OkHttp is given the same trust manager the context was initialised with, passed
            // explicitly.
            builder.sslSocketFactory(sslSocketFactory, trustManager)
            builder.hostnameVerifier(CustomHostnameVerifier(hostArray))
            return builder.build()
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e)
        } catch (e: KeyManagementException) {
            throw IllegalStateException(e)
        } catch (e: KeyStoreException) {
            throw IllegalStateException(e)
        }
    }
}
