package com.renvitro.ime.function.cipher.strategy

import com.renvitro.ime.data.cipher.domain.CipherUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * IBC 策略：SM9 加密对称秘钥并签名，全部由 [sm9CryptoTactic] 实现（SM9 密钥来自 UserKeyPref）。
 */
class IbcCryptoTactic(
    sm9CryptoTactic: Sm9CryptoTactic,
    cipherUseCase: CipherUseCase,
    userCoroutineScope: CoroutineScope,
) : ICryptoTactic by sm9CryptoTactic
