/*
 * Wraps each request so that any exception thrown while proceeding down the chain is reported to
 * Tracker as "a_interface_error" and then rethrown as a NetworkException built from a detailed
 * error string and the caught exception. When the request carries a Retrofit Invocation tag, the
 * report names the service class, method and arguments; otherwise the name is empty.
 */
package com.renvitro.ime.datasource.network.interceptor

import com.renvitro.ime.base.entity.NetworkException
import com.renvitro.ime.datasource.track.Tracker
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: Exception) {
            // Retrofit attaches this tag to requests made through a service interface, while
            // requests built directly with OkHttp have none, so the else branch covers them.
            val tag = request.tag(Invocation::class.java)
            val name: String
            val message: String?
            val error: String

            if (tag != null) {
                val className = tag.method().declaringClass.name
                val methodName = tag.method().name
                val args = tag.arguments()
                name = "$className.$methodName $args"
                message = e.message
                error = "HTTP Request Failed [${request.url}]: $className.$methodName $args, ${e.stackTraceToString()}"
            } else {
                name = ""
                message = e.message
                error = "HTTP Request Failed [${request.url}], ${e.stackTraceToString()}"
            }
            val networkException = NetworkException(error, e)
            Tracker.report(
                "a_interface_error",
                mutableMapOf(
                    "name" to name,
                    "error" to message.orEmpty()
                ),
                networkException
            )
            // Callers see NetworkException instead of the original exception type.
            throw networkException
        }
    }
}
