/*
 * Fetches app upgrade info over HTTP and publishes the latest result through a replaying shared
 * flow. Callers ask for a check by writing a timestamp into a state flow. A collector launched in
 * the global scope on the IO dispatcher debounces those timestamps, runs the request, and emits
 * either the parsed info or Unit. The debounce step also records the time of the last check, which
 * tryUpdateUpgradeInfo reads to skip requests made within two seconds. Readers get the cached
 * value from the replay cache without suspending.
 */
package com.renvitro.ime.datasource.config

import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.datasource.di.DataSourceComponent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@OptIn(FlowPreview::class)
class AppUpgradeInfoManager(
    val okHttpClient: OkHttpClient,
    private val moshi: Moshi
) {

    /**
     * Built once at construction, and a blank custom server setting falls back to the default
     * base. The base needs a trailing slash because the path is appended directly.
     */
    private val upgradeUrl: String

    init {
        val customBusinessServer = DataSourceComponent.commonPreference.customBusinessServer
        val customUrl = if (customBusinessServer.isBlank()) {
            "http://upgrade.example:9045/"
        } else {
            customBusinessServer
        }
        upgradeUrl = "${customUrl}ime/app/version/info"
    }

    /**
     * Starts at 0, which the collector's filter drops, so nothing is fetched until a caller emits
     * a time. A StateFlow ignores an equal value, so two calls in the same millisecond trigger
     * only one check.
     */
    private val checkUpgradeTime = MutableStateFlow(0L)

    /**
     * Holds either an UpgradeInfo or Unit. A replay of 1 lets late subscribers and the cache
     * getters see the last result.
     */
    private val _upgradeInfo = MutableSharedFlow<Any>(replay = 1)

    val upgradeInfo: SharedFlow<Any> = _upgradeInfo.asSharedFlow()

    fun hasUpgradeInfo(): Boolean {
        return upgradeInfo.replayCache.getOrNull(0) is UpgradeInfo
    }

    private var lastCheckUpgradeTime = 0L

    fun updateUpgradeInfo() {
        checkUpgradeTime.tryEmit(System.currentTimeMillis())
    }

    fun tryUpdateUpgradeInfo() {
        // For example, a call 1500 ms after the last debounced check returns here, while a call at
        // 2500 ms emits.
        if (System.currentTimeMillis() - lastCheckUpgradeTime < 2000L) {
            return
        }
        checkUpgradeTime.tryEmit(System.currentTimeMillis())
    }

    fun getCacheUpgradeInfo(): UpgradeInfo? {
        return upgradeInfo.replayCache.getOrNull(0) as? UpgradeInfo
    }

    /** The same, for callers that read it as a property. */
    val cacheUpgradeInfo: UpgradeInfo?
        @JvmName("cacheUpgradeInfoValue") get() = getCacheUpgradeInfo()

    init {
        DataSourceComponent.globalCoroutineScope.launch(Dispatchers.IO) {
            checkUpgradeTime
                .filter { it > 0 }
                .debounce {
                    // No delay when the previous check is more than 2 s old
                    val delayTime = if (it - lastCheckUpgradeTime > 2000) {
                        0L
                    } else {
                        2000L
                    }
                    lastCheckUpgradeTime = it
                    delayTime
                }
                .map {
                    // Network and parse failures become null here, so the flow keeps collecting
                    // after a failed request.
                    runCatching {
                        getAppUpgradeInfo()
                    }.getOrNull()
                }.collectLatest {
                    // Keep a cached result rather than replacing it with a failed fetch
                    if (hasUpgradeInfo() && it == null) {
                        return@collectLatest
                    }
                    // Unit marks that no upgrade info is available
                    _upgradeInfo.tryEmit(it ?: Unit)
                }
        }
    }

    private suspend fun getAppUpgradeInfo(): UpgradeInfo? {
        // Turns OkHttp's async callback into a suspending call. A failure resumes with the
        // IOException, which the caller's runCatching turns into null.
        return suspendCancellableCoroutine { cont ->
            val request: Request = Request.Builder()
                .url(upgradeUrl)
                .build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resumeWithException(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    val json = response.body?.string()
                    val data = if (json == null) {
                        null
                    } else {
                        val type = Types.newParameterizedType(
                            NetworkResponse::class.java,
                            UpgradeInfo::class.java
                        )
                        val jsonAdapter = moshi.adapter<NetworkResponse<UpgradeInfo>>(type)
                        // A body that fails to parse, or a response without data, resumes with
                        // null, whatever the HTTP status.
                        runCatching { jsonAdapter.fromJson(json)?.data }.getOrNull()
                    }
                    cont.resume(data)
                }
            })
        }
    }
}
