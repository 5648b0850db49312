package com.renvitro.ime.data.cross.network

/**
 * Api返回异常
 *
 * @property code 错误码
 */
class NetworkApiException(message: String, val code: Int) : RuntimeException(message)
