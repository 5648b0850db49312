package com.renvitro.ime.cipher.guardian.mitavik.device

/**
 * @description: 公钥操作类型
 */
enum class PubKeyOperationType(val type: Int) {

    /**加密*/
    ENCRYPT(1),

    /**验签*/
    VERIFY_SIGN(2),
}
