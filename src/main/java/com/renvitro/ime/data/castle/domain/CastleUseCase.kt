/*
 * Exposes CastleRepository by delegating its calls to an injected repository.
 */
package com.renvitro.ime.data.castle.domain

import com.renvitro.ime.data.castle.remote.CastleRepository

class CastleUseCase(
    castleRepository: CastleRepository
) : CastleRepository by castleRepository
