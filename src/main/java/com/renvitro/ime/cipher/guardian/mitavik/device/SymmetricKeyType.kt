package com.renvitro.ime.cipher.guardian.mitavik.device

/**
 * @description: 对称加密算法中用到的密钥类型
 */
enum class SymmetricKeyType(val type: Int) {

    /**TDES*/
    TDES(0),

    /**SM4*/
    SM4(1),
}
