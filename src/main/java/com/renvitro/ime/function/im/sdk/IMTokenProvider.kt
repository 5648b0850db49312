package com.renvitro.ime.function.im.sdk

import com.renvitro.ime.data.selfie.domain.SelfieUseCase
import kotlin.coroutines.cancellation.CancellationException

class IMTokenProvider(
    private val selfieUseCase: SelfieUseCase
) {
    /**
     * Any exception from the use case other than cancellation becomes null, so a failure looks the same as no token.
     */
    suspend fun getIMTokenOrNull(): String? {
        return try {
            selfieUseCase.getIMToken()
        } catch (e: CancellationException) {
            throw e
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
