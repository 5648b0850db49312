package com.renvitro.ime.data.cross.di

/**
 * Told when the user scope closes, before its instances are dropped (see closeUserScope).
 */
interface KoinScopeClose {
    suspend fun onKoinScopeClose()
}
