package com.renvitro.ime

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor FlipperSdk hands out where Flipper's network plugin is not in the build: it passes
 * each request on unchanged.
 */
class NoopInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
