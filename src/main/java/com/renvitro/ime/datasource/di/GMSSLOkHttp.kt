package com.renvitro.ime.datasource.di

import okhttp3.OkHttpClient

/**
 * Stand-in for the client of a GM (SM2/SM3/SM4, TLCP) TLS stack, which no served package provides
 * for OkHttp: the builder it hands back speaks the platform's TLS. The network module never asks
 * for it (useGmssl is false at every call).
 */
object GMSSLOkHttp {
    fun createClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
}
