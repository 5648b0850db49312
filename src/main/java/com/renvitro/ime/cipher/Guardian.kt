package com.renvitro.ime.cipher

interface Guardian {
    fun getName(): String

    /**
     * Defaults to null, so implementations without a version need not override it.
     */
    fun getVersion(): String? = null

    /**
     * 用来标记guardian是否已初始化
     */
    val isInitialized: Boolean

    fun initializeSuccess()

    fun initializeFail()

    fun getUsedContainer(): Container?

    /**
     * @param force 默认为false
     */
    fun checkSnConsistent(force: Boolean = false)

    fun getOrGenerateSm2PubKey(): ByteArray

    fun getCachedSN(): String

    fun populateCachedSN()

    fun clearCachedSN()

    /**
     * 加密容器信息
     */
    data class Container(val appName: String, val containerName: String, val containerNumber: Int)
}
