/*
 * Provides no-op hooks: init does nothing, and the interceptor factory ignores both predicates and
 * returns a NoopInterceptor.
 */
package com.renvitro.ime

import android.content.Context
import okhttp3.Interceptor
import okhttp3.MediaType

object FlipperSdk {
    fun init(context: Context) {
    }

    fun providerFlipperInterceptor(shouldLogRequestBody: (MediaType) -> Boolean, shouldLogResponseBody: (MediaType) -> Boolean): Interceptor {
        return NoopInterceptor()
    }
}
