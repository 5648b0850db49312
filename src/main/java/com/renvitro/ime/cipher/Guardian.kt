/*
 * Contract for a guardian that tracks its initialization state, exposes the container in use and
 * an SM2 public key, and holds a cached SN that callers can populate, clear and check.
 */
package com.renvitro.ime.cipher

interface Guardian {
    val name: String

    /**
     * Defaults to null, so implementations that don't override it report no version.
     */
    val version: String? get() = null

    /**
     * 用来标记guardian是否已初始化
     */
    fun isInitialized(): Boolean

    fun initializeSuccess()

    fun initializeFail()

    val usedContainer: Container?

    /**
     * @param force 默认为false
     */
    fun checkSnConsistent(force: Boolean = false)

    fun getOrGenerateSm2PubKey(): ByteArray

    val cachedSN: String

    fun populateCachedSN()

    fun clearCachedSN()

    /**
     * 加密容器信息
     */
    data class Container(val appName: String, val containerName: String, val containerNumber: Int)
}
