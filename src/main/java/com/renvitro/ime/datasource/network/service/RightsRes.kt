package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

/**
 * [code]权益标识，[name]权益名称，[expiration]权益期限
 */
@JsonClass(generateAdapter = true)
data class RightsRes(val code: String, val expiration: Long, val name: String)
