package com.renvitro.ime.function.im.sdk

import com.renvitro.ime.data.selfie.domain.SelfieUseCase

class IMTokenProvider(
    private val selfieUseCase: SelfieUseCase
) {
    /**
     * Any exception from the use case becomes null, so a failure looks the same as no token.
     */
    suspend fun getIMTokenOrNull(): String? {
        return try {
            selfieUseCase.getIMToken()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getWildfireIMTokenOrNull(clientId: String): String? {
        return try {
            selfieUseCase.getWildfireIMToken(clientId)
        } catch (e: Exception) {
            null
        }
    }
}
