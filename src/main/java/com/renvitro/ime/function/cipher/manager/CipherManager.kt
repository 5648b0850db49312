/*
 * Declares a single suspending entry point through which a crypto task is carried out.
 */
package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.data.cryptotask.entity.CryptoTask

/**
 * 加解密管理层接口
 * @see @link:com.renvitro.ime.function.cipher.strategy.ICryptoTactic
 */
interface CipherManager {

    suspend fun executeCryptoTask(task: CryptoTask)

}
