package com.renvitro.ime.cipher.guardian.mitavik.device

/**
 * @description: 私钥操作类型
 */
enum class PriKeyOperationType(val type: Int) {

    /**解密*/
    DECRYPT(1),

    /**签名*/
    SIGN(2),
}
