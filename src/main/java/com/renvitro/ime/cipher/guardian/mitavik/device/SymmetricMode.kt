package com.renvitro.ime.cipher.guardian.mitavik.device

/**
 * @description: 对称加密算法中用到的模式
 */
enum class SymmetricMode(val type: Int) {

    /**ECB*/
    ECB(1),

    /**CBC*/
    CBC(0),
}
