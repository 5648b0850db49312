/*
 * Unchecked exception holding one EncryptKeyErrorType, with no message or cause.
 */
package com.renvitro.ime.data.cipher.domain

class EncryptKeyException(val errorType: EncryptKeyErrorType) :
    RuntimeException()
