package com.renvitro.ime.cipher.guardian.mitavik.device

/**
 * @description: 密钥container的类型
 */
enum class ContainerType(val type: Int) {

    /**未知类型*/
    UNKNOWN(0),

    /**RSA2048*/
    RSA_2048(1),

    /**SM2*/
    SM2(2),
}
