/*
 * Drives the server-configuration screens. Saved addresses flow from the DAO into
 * serverAddressFlow, which replays the latest list, and each emission reloads that list into the
 * state's serverAddressSaveds. getNewConfig fetches a config from a typed base URL and keeps its
 * h5, IM and TURN endpoints and SMS flag in fields. setNewServerConfig and updateServerConfig then
 * write those values into CommonMutablePreference, with defaults for any field never set, and add
 * or rename the saved entry. If no config has been fetched, the preferences are still written but
 * the saved list is left untouched.
 */
package com.renvitro.ime.user.config

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.config.entity.BaseServerAddressEntity
import com.renvitro.ime.data.config.local.BaseServerAddressDao
import com.renvitro.ime.data.config.remote.ConfigRemoteApi
import com.renvitro.ime.data.config.remote.ConfigRemoteDataSource
import com.renvitro.ime.datasource.di.UnsafeOkHttpClient
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import kotlin.reflect.KClass

private fun <T : Any> Retrofit.createOrMock(clazz: KClass<T>): T {
    return MockRemoteApi.makeMock(clazz) ?: this.create(clazz.java)
}

class ConfigureServerModel(
    private val commonMutablePreference: CommonMutablePreference,
    private val configRemoteDataSource: ConfigRemoteDataSource,
    private val smCipher: ISmCipher,
    private val baseServerAddressDao: BaseServerAddressDao
) : MarvelViewModel<ConfigureServerState>(ConfigureServerState()) {

    /**
     * A replay of 1 keeps the last list, so getServerLocalbyIdFlow and late collectors see it
     * without waiting for a new DAO emission.
     */
    private val _serverAddressFlow = MutableSharedFlow<List<BaseServerAddressEntity>>(replay = 1)
    val serverAddressFlow: SharedFlow<List<BaseServerAddressEntity>> = _serverAddressFlow.asSharedFlow()

    init {
        // Mirror the stored server addresses into serverAddressFlow
        viewModelScope.launch {
            try {
                baseServerAddressDao.getAllServerAddressFlow().collect { serverAddressList ->

                    serverAddressList?.forEach { _ ->

                    }

                    _serverAddressFlow.emit(serverAddressList ?: emptyList())
                }
            } catch (e: Exception) {

            }
        }
        // The emitted value is ignored. Each emission triggers a synchronous getAllServerAddress
        // load, and that list replaces serverAddressSaveds.
        serverAddressFlow.execute { copy(serverAddressSaveds = getAllServerAddress().toMutableList()) }
    }

    /**
     * Stays null until a fetch returns config data; while null, setNewServerConfig and
     * updateServerConfig skip the saved list.
     */
    private var isSMSEnable: Boolean? = null

    /**
     * Set only by getNewConfig and never cleared, so a later failed fetch leaves the previous
     * server's values in place.
     */
    private lateinit var h5Server: String
    private lateinit var imServer: String
    private lateinit var turnServer: String


    /**
     * This is a blocking DAO read on the caller's thread.
     */
    fun getAllServerAddress(): List<BaseServerAddressEntity> {

        return baseServerAddressDao.loadAllServerAddress()
    }

    /**
     * Does nothing when no saved entry has that display address; any failure is only printed.
     */
    fun deleteServerAddressByCustomBSServerDisplay(customBSServerDisplay: String) {
        viewModelScope.launch(Dispatchers.IO) {

            try {
                val serverAddress = withContext(Dispatchers.IO) {
                    baseServerAddressDao.loadServerAddressByAddress(customBSServerDisplay)
                }

                serverAddress?.apply {
                    baseServerAddressDao.deleteServerAddress(this)
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun updateServerConfigByCustomBSServerDisplay(customBSServerDisplay: String) {
        viewModelScope.launch(Dispatchers.IO) {

            try {
                val serverAddress = withContext(Dispatchers.IO) {
                    baseServerAddressDao.loadServerAddressByAddress(customBSServerDisplay)
                }

                // Copies a saved entry into the preferences, the reverse of setNewServerConfig. A
                // missing entry leaves the preferences as they were.
                serverAddress?.apply {
                    commonMutablePreference.customBusinessServer = this.customBusinessServer
                    commonMutablePreference.customBSServerDisplay = this.customBSServerDisplay
                    commonMutablePreference.h5Server = this.h5Server
                    commonMutablePreference.imServer = this.imServer
                    commonMutablePreference.turnServer = this.turnServer
                    commonMutablePreference.isSMSEnable = this.isSMSEnable

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Preferences are written on the caller's thread before any check, so even a blank address
     * replaces the business server. The saved entry is added only when a config has been fetched
     * and the address is not blank.
     */
    fun setNewServerConfig(address: String) {
        val updateCustomBSServerDisplay =
            address
        var newCustomBusinessServer =
            replaceUrlHostAndPort("http://server.example:9045/", updateCustomBSServerDisplay)
        commonMutablePreference.customBusinessServer =
            newCustomBusinessServer
        commonMutablePreference.customBSServerDisplay = updateCustomBSServerDisplay

        // The isInitialized check avoids UninitializedPropertyAccessException when no config was
        // fetched; a blank value also takes the default.
        val updateH5Server = if (!::h5Server.isInitialized || h5Server.isNullOrBlank()) {
            "https://203.0.113.10"
        } else h5Server


        commonMutablePreference.h5Server = updateH5Server

        val updateIMServer = if (!::imServer.isInitialized || imServer.isNullOrBlank()) {
            ""
        } else imServer
        commonMutablePreference.imServer = updateIMServer

        val updateTurnServer = if (!::turnServer.isInitialized || turnServer.isNullOrBlank()) {
            ""
        } else turnServer
        commonMutablePreference.turnServer = updateTurnServer
        // When the flag is unknown the preference gets false, while the saved-entry step below is
        // skipped entirely.
        commonMutablePreference.isSMSEnable = (isSMSEnable ?: false)


        isSMSEnable?.let {
            updateServerLocalConfig(

                updateCustomBSServerDisplay,
                newCustomBusinessServer,
                updateH5Server,
                updateIMServer,
                updateTurnServer,
                it
            )
        }
    }

    /**
     * Makes the same preference writes as setNewServerConfig, but renames and overwrites the saved
     * entry found under oldAddress instead of inserting a new one.
     */
    fun updateServerConfig(oldAddress: String, newAddress: String) {
        var updateCustomBSServerDisplay =
            newAddress
        var newCustomBusinessServer =
            replaceUrlHostAndPort("http://server.example:9045/", updateCustomBSServerDisplay)
        commonMutablePreference.customBusinessServer =
            newCustomBusinessServer
        commonMutablePreference.customBSServerDisplay = updateCustomBSServerDisplay

        val updateH5Server = if (!::h5Server.isInitialized || h5Server.isNullOrBlank()) {
            "https://203.0.113.10"
        } else h5Server


        commonMutablePreference.h5Server = updateH5Server

        val updateIMServer = if (!::imServer.isInitialized || imServer.isNullOrBlank()) {
            ""
        } else imServer
        commonMutablePreference.imServer = updateIMServer

        val updateTurnServer = if (!::turnServer.isInitialized || turnServer.isNullOrBlank()) {
            ""
        } else turnServer
        commonMutablePreference.turnServer = updateTurnServer
        commonMutablePreference.isSMSEnable = (isSMSEnable ?: false)


        isSMSEnable?.let {
            updateLocalServerAddressByCustomBSServerDisplay(
                oldAddress,
                updateCustomBSServerDisplay,
                newCustomBusinessServer,
                updateH5Server,
                updateIMServer,
                updateTurnServer,
                it
            )
        }
    }

    /**
     * Runs the DAO calls synchronously on the caller's thread. No entry under the old address
     * means nothing is written or inserted. The display address itself is rewritten, so later
     * lookups must use the new one.
     */
    private fun updateLocalServerAddressByCustomBSServerDisplay(
        oldCustomBSServerDisplay: String,
        customBSServerDisplay: String,
        customBusinessServer: String,
        h5Server: String,
        imServer: String,
        turnServer: String,
        isSMSEnable: Boolean

    ) {
        if (customBSServerDisplay.isBlank()) {
            return
        }

        baseServerAddressDao.loadServerAddressByAddress(oldCustomBSServerDisplay).apply {
            if (this != null) {
                this.customBSServerDisplay = customBSServerDisplay
                this.customBusinessServer = customBusinessServer
                this.h5Server = h5Server
                this.imServer = imServer
                this.turnServer = turnServer
                this.isSMSEnable = isSMSEnable

                baseServerAddressDao.updateServerAddress(this)
            }
        }


    }

    fun replaceUrlHostAndPort(originalUrl: String, newHostWithPort: String): String {
        // 提取协议、主机和端口部分
        val pattern = "(https?://)([^/:]+)(?::\\d+)?".toRegex()

        val replacedUrl = pattern.replace(originalUrl) { matchResult ->
            // 保留协议部分
            val protocol = matchResult.groups[1]?.value ?: ""
            // 构造新的 URL，包含新的主机和端口，并将原始的 URI 添加到替换后的 URL 中
            val prefix = if (newHostWithPort.startsWith("http://") || newHostWithPort.startsWith("https://")) "" else protocol
            "$prefix$newHostWithPort"
        }
        return replacedUrl
    }

    /**
     * Only inserts. An entry already saved under this display address keeps its old values even
     * though the preferences changed.
     */
    private fun updateServerLocalConfig(
        customBSServerDisplay: String,
        customBusinessServer: String,
        h5Server: String,
        imServer: String,
        turnServer: String,
        isSMSEnable: Boolean


    ) {
        if (customBSServerDisplay.isBlank()) {
            return
        }

        val baseServerAddressEntity =
            baseServerAddressDao.loadServerAddressByAddress(customBSServerDisplay)

        if (baseServerAddressEntity == null) {
            val newBaseServerAddressEntity = BaseServerAddressEntity(
                customBSServerDisplay,
                0L,
                customBusinessServer,
                h5Server,
                imServer,
                turnServer,
                isSMSEnable

            )

            baseServerAddressDao.insertServerAddress(newBaseServerAddressEntity)
        }
    }

    /**
     * index is a position in the latest emitted list; an index out of range, including a negative
     * one, gives null rather than throwing.
     */
    fun getServerLocalbyIdFlow(index: Int): Flow<BaseServerAddressEntity?> {

        return serverAddressFlow.map { it.getOrNull(index) }
    }

    /**
     * Returns null when the cipher is not a Guardian or holds no serial.
     */
    fun getCachedSN() = (smCipher as? Guardian)?.cachedSN

    /**
     * Has no effect when the cipher is not a Guardian.
     */
    fun clearGuardianSN() = (smCipher as? Guardian)?.clearCachedSN()

    fun getNewConfig(url: String) {

        // url should end in "/", because Retrofit rejects a base URL whose path lacks a trailing
        // slash, and the request path is appended directly after url.
        suspend {

            val configRemoteApi = Retrofit.Builder()
                .baseUrl(
                    url
                )
                .client(
                    UnsafeOkHttpClient.getUnsafeOkHttpClientByUrl(
                        arrayOf(url)
                    )
                )
                .addConverterFactory(
                    MoshiConverterFactory.create(
                        JsonUtils.moshi
                    )
                )
                .build().create(
                    ConfigRemoteApi::class.java
                )

            val save = configRemoteApi.getNewConfig("${url}ime/app/config")
            // The fields are set before the block returns, so they are ready once configAsync
            // turns Success. Null data leaves them unchanged.
            save.data?.apply {
                this@ConfigureServerModel.h5Server = this.h5EndPoint
                this@ConfigureServerModel.imServer = this.imEndPoint
                this@ConfigureServerModel.turnServer = this.turnServerEndPoint
                this@ConfigureServerModel.isSMSEnable = this.smsEnable
            }
            save
        }.execute { copy(configAsync = it) }

    }


    /**
     * Supplies only the empty initial state.
     */
    companion object : MavericksViewModelFactory<ConfigureServerModel, ConfigureServerState> {
        override fun initialState(viewModelContext: ViewModelContext) =
            ConfigureServerState()

    }
}
