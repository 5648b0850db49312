/*
 * Serialises and parses JSON through the shared JsonUtils Moshi instance, picking adapters from
 * reified types.
 */
package com.renvitro.ime.base.extensions

import com.renvitro.ime.base.utils.JsonUtils
import com.squareup.moshi.adapter
import timber.log.Timber
import java.io.IOException

inline fun <reified T> T.toJson(): String =
    JsonUtils.moshi.adapter<T>().toJson(this)

/**
 * Blank input returns null without parsing; malformed JSON propagates Moshi's exception.
 */
@Throws(IOException::class)
inline fun <reified T> String.toEntity(): T? =
    if (isNotBlank()) JsonUtils.moshi.adapter<T>().fromJson(this) else null

/**
 * Blank input gives null, and any parse failure is logged and also gives null.
 */
inline fun <reified T> String.toEntityOrNull(): T? =
    runCatching {
        if (isNotBlank()) JsonUtils.moshi.adapter<T>().fromJson(this) else null
    }.onFailure {
        Timber.e(it)
    }.getOrNull()
