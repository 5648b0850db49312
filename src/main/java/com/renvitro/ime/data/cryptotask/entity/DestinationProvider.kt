/*
 * Maps navigation sources to destinations, one at a time or as a list.
 */
package com.renvitro.ime.data.cryptotask.entity

interface DestinationProvider {
    fun provideDestination(source: CryptoNav): CryptoNav?
    suspend fun provideDestinations(sources: List<CryptoNav>): List<CryptoNav> {
        if (sources.isEmpty()) return emptyList()
        // Unmapped sources are dropped and one root from the first source is added at the end, so
        // [a, b] with b unmapped gives [dest(a), root(a)].
        return sources.mapNotNull { provideDestination(it) } + provideRootDestination(sources.first())
    }
    suspend fun provideRootDestination(representative: CryptoNav): CryptoNav
}
