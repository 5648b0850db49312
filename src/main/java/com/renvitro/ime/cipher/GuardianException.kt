package com.renvitro.ime.cipher

/**
 * 通用异常
 */
open class GuardianException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
