/*
 * Turns a BaseRespond into its payload or an error. The response code is checked first, and any
 * code other than BaseCode.SUCCESS becomes a NetworkApiException carrying msg and code.
 */
package com.renvitro.ime.datasource.network.service

import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.BaseRespond

/**
 * A successful response whose data is null still throws here, from the !! operator.
 */
fun <T> BaseRespond<T>.getResponseData() = apply {
    checkResponseCode()
}.data!!

/**
 * Returns null for a successful response with no data, and still throws on a failed code.
 */
fun <T> BaseRespond<T>.getResponseDataOrNull() = apply {
    checkResponseCode()
}.data

fun <T> BaseRespond<T>.checkResponseCode() {
    if (code != BaseCode.SUCCESS) {
        throw NetworkApiException(msg, code)
    }
}

/** The same checks, for callers that pass the response in. */
@JvmName("responseDataOf")
fun <T> getResponseData(respond: BaseRespond<T>) = respond.getResponseData()

/**
 * An extension's receiver becomes its first JVM parameter, so these wrappers need distinct JVM
 * names to avoid clashing with the extension versions.
 */
@JvmName("checkResponseCodeOf")
fun <T> checkResponseCode(respond: BaseRespond<T>) = respond.checkResponseCode()
