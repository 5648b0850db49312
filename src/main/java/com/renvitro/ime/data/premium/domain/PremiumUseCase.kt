/*
 * Exposes the premium repository's operations unchanged by delegating every call to it.
 */
package com.renvitro.ime.data.premium.domain

import com.renvitro.ime.data.premium.repository.PremiumRepository

class PremiumUseCase(
    premiumRepository: PremiumRepository
) : PremiumRepository by premiumRepository
