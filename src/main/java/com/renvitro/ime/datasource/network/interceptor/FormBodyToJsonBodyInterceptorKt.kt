/*
 * Media types and the header marker shared by this package's interceptors; adding HEADED_FORM_BODY
 * to a request keeps its form body from JSON conversion.
 */
@file:JvmName("FormBodyToJsonBodyInterceptorKt")

package com.renvitro.ime.datasource.network.interceptor

import okhttp3.MediaType.Companion.toMediaType

private const val FIELD_COUNT_THRESHOLD = 5
val MEDIA_TYPE_FORM_URL_ENCODED = "application/x-www-form-urlencoded".toMediaType()
private const val HEADED_FORM_BODY_KEY = "local_form_body"
private const val HEADED_FORM_BODY_VALUE = "1"

/**
 * 通过给请求头指定该字段,保留请求体为原先格式
 *
 */
const val HEADED_FORM_BODY = "$HEADED_FORM_BODY_KEY: $HEADED_FORM_BODY_VALUE"
val MEDIA_TYPE_JSON = "application/json; charset=UTF-8".toMediaType()
