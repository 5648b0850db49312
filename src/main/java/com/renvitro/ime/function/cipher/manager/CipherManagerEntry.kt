/*
 * Routes each crypto task to one of four managers fetched by class from a multibinding, choosing
 * by encrypt or decrypt direction and by whether it is an upload/download task. If a user id is
 * set at construction, a coroutine in the user scope preloads the IBC and PKC tactics and the OSS
 * up/downloader.
 */
package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.persistent.map.CommonPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * 入口
 */
class CipherManagerEntry(
    commonPref: CommonPref,
    userCoroutineScope: CoroutineScope,
    private val ossUpDownloader: OSSUpDownloader,
    private val cryptoTactics: Multibinding<CipherStrategy, ICryptoTactic>,
    private val cipherManagers: Multibinding<KClass<*>, CipherManager>
) : CipherManager {

    init {
        if (commonPref.userId.isNotEmpty()) {
            userCoroutineScope.launch {
                // Safe calls skip any tactic that is not bound, and the three preloads run one
                // after another in this order.
                cryptoTactics.get(CipherStrategy.IBC)?.preload()
                cryptoTactics.get(CipherStrategy.PKC)?.preload()
                ossUpDownloader.preload()
            }
        }
    }

    override suspend fun executeCryptoTask(task: CryptoTask) {
        // Upload/download checks come first, so such tasks never reach the plain encrypt or
        // decrypt manager; a manager class with no binding throws at !!.
        val manager = when {
            task.isEncrypt && task.isUpDownloadTask ->
                cipherManagers[UploadFileCipherManager::class]!!

            task.isEncrypt ->
                cipherManagers[EncryptCipherManager::class]!!

            task.isDecrypt && task.isUpDownloadTask ->
                cipherManagers[DownloadFileCipherManager::class]!!

            task.isDecrypt ->
                cipherManagers[DecryptCipherManager::class]!!

            else -> error("Crypto task gets insane, never happened!")
        }
        manager.executeCryptoTask(task)
    }

}
