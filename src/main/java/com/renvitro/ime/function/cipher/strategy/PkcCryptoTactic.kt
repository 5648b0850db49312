package com.renvitro.ime.function.cipher.strategy

/**
 * PKC 策略：SM2 公钥加密对称秘钥，SM2 签名；其余由 [cryptoTactic] 实现
 */
class PkcCryptoTactic(
    sm2EncryptTactic: Sm2EncryptTactic,
    sm2SignTactic: Sm2SignTactic,
    cryptoTactic: CryptoTactic,
) : ICryptoTactic,
    IEncryptTactic by sm2EncryptTactic,
    ISignTactic by sm2SignTactic,
    ICryptoTacticTemplate by cryptoTactic
