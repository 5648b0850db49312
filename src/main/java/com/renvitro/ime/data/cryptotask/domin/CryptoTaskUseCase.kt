/*
 * Exposes every CryptoTaskLocalRepository member by forwarding each call to the injected
 * repository.
 */
package com.renvitro.ime.data.cryptotask.domin

import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalRepository

class CryptoTaskUseCase(
    cryptoTaskLocalRepository: CryptoTaskLocalRepository
) : CryptoTaskLocalRepository by cryptoTaskLocalRepository
