package com.renvitro.ime.function.cipher.strategy

/**
 * PKE-IBS 策略：SM2 公钥加密对称秘钥，SM9 (IBC) 签名；其余由 [cryptoTactic] 实现
 */
class PkeIbsCryptoTactic(
    sm2EncryptTactic: Sm2EncryptTactic,
    sm9SignTactic: Sm9SignTactic,
    cryptoTactic: CryptoTactic,
) : ICryptoTactic,
    IEncryptTactic by sm2EncryptTactic,
    ISignTactic by sm9SignTactic,
    ICryptoTacticTemplate by cryptoTactic
