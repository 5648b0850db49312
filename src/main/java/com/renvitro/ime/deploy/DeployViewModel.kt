/*
 * Runs a device setup flow. It reads the phone's Wi-Fi state, moves a device onto the user's Wi-Fi
 * through the device's own access point, activates it, and creates or joins teams and groups from
 * invite tokens. Public methods start coroutines and report results only through the exposed
 * flows, each backed by a private mutable flow. Nullable state flows start at null and are
 * filtered, so collectors see nothing until the first real result. The serial number sn must be
 * set before any call that reaches the device, and most work goes through the private launch
 * wrapper, which drives loadingStatus.
 */
package com.renvitro.ime.deploy

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.permission.LocationPermissionUtils
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.entity.GroupForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.DeviceRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.deploy.R
import com.renvitro.ime.deploy.state.DeviceState
import com.renvitro.ime.deploy.state.toState
import com.renvitro.ime.deploy.util.IWifiDelegate
import com.renvitro.ime.deploy.util.WifiDelegate
import com.renvitro.ime.deploy.util.WifiDelegateQ
import com.renvitro.ime.deploy.util.isAvailable
import com.renvitro.ime.persistent.proto.GroupContactableId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class DeployViewModel(
    private val context: Context,
    private val deviceRepo: DeviceRepo,
    private val teamRepo: TeamRepo,
    private val groupRepo: GroupRepo,
    private val contactableRepo: ContactableRepo,
    private val commonPreference: CommonPreference
) : BaseViewModel() {

    companion object {
        private const val DEVICE_WIFI_SSID_PREFIX = "devap-"
        private const val DEVICE_WIFI_PASSWORD = "<device-wifi-password>"

        /**
         * Bounds how many times scan results are checked for the device network, with
         * ACTION_TIME_SPAN between checks.
         */
        private const val WIFI_SCAN_REPEAT_TIMES = 3
        private const val ACTION_TIME_SPAN = 3_000L
        /**
         * Upper limit for the whole connect sequence. When it runs out, withTimeoutOrNull yields
         * null, which connect turns into TIMEOUT.
         */
        private const val CONNECTION_TIMEOUT = 90_000L
    }

    /**
     * Must be assigned before getDeviceInfo_2, connect, activate or createTeam. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sn: String

    private val wifiManager by lazy { context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }

    private val connectivityManager by lazy { context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    /**
     * Chosen once, on first use: Android Q and later go through ConnectivityManager, and older
     * versions go through WifiManager. Every later reset and bind uses the same instance.
     */
    private val wifiDelegate: IWifiDelegate by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiDelegateQ(connectivityManager)
        } else {
            WifiDelegate(wifiManager)
        }
    }

    /**
     * One replayed value plus a spare slot with DROP_OLDEST, so tryEmit never fails and a late
     * collector still gets the latest device state.
     */
    private val _deviceInfo = MutableSharedFlow<DeviceState>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val deviceInfo: Flow<DeviceState> = _deviceInfo

    private val _wifiSSID = MutableStateFlow<String?>(null)
    val wifiSSID: Flow<String> = _wifiSSID.filterNotNull()

    private val _connectionState = MutableStateFlow<ConnectionState?>(null)
    val connectionState: Flow<ConnectionState> = _connectionState.filterNotNull().onEach {
        Timber.d("connectionState: $it")
    }

    /**
     * True only while a connect attempt is running. Null and every other state map to false.
     */
    val connectionLoadingStatus = _connectionState.map { it == ConnectionState.LOADING }

    private val _loadingStatus = MutableStateFlow(false)
    val loadingStatus: Flow<Boolean> = _loadingStatus

    /**
     * Each success emits a fresh Any(), so a second activation is still a new value for the state
     * flow. An equal value emitted again would not reach collectors.
     */
    private val _activateSuccess = MutableStateFlow<Any?>(null)
    val activateSuccess: Flow<Any> = _activateSuccess.filterNotNull()

    private val _teamInviteLink = MutableSharedFlow<TeamInviteLink>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val teamInviteLink: SharedFlow<TeamInviteLink> = _teamInviteLink

    private val _teamForInviteSuccess = MutableStateFlow<Pair<ScanResult, TeamForInviteRes>?>(null)
    val teamForInviteSuccess: Flow<Pair<ScanResult, TeamForInviteRes>> = _teamForInviteSuccess.filterNotNull()

    private val _teamForInviteFail = MutableStateFlow<TeamInviteError?>(null)
    val teamForInviteFail: Flow<TeamInviteError> = _teamForInviteFail.filterNotNull()

    private val _groupForInviteSuccess = MutableStateFlow<Pair<String, GroupForInviteRes>?>(null)
    val groupForInviteSuccess: Flow<Pair<String, GroupForInviteRes>> = _groupForInviteSuccess.filterNotNull()

    private val _groupForInviteFail = MutableStateFlow<GroupInviteError?>(null)
    val groupForInviteFail: Flow<GroupInviteError> = _groupForInviteFail.filterNotNull()

    fun isLogin(): Boolean = commonPreference.isLogin

    fun getDeviceInfo_2() {
        launch(true) {
            getDeviceInfoSync()
        }
    }

    /**
     * Fetches the device by sn, converts it to a DeviceState for the current user, and publishes
     * it before returning it. Callers such as connect also read isOnline from the result.
     */
    private suspend fun getDeviceInfoSync(): DeviceState {
        return deviceRepo.getDeviceInfo(sn = sn).toState(commonPreference.userId).apply {
            _deviceInfo.tryEmit(this)
        }
    }

    /**
     * Does nothing unless both ssid and password are non-empty. The sequence is: skip if already
     * online, find the device access point, bind to it, detect a repeated failed record, post the
     * credentials, then poll until online.
     */
    fun connect(ssid: String?, password: String?) {
        if (!ssid.isNullOrEmpty() && !password.isNullOrEmpty()) {
            viewModelScope.launch {
                _connectionState.tryEmit(ConnectionState.LOADING)

                val state = withTimeoutOrNull(CONNECTION_TIMEOUT) {

                    // If the device is already online, it needs no provisioning and connect
                    // reports SUCCESS at once. A failed lookup counts as not online.
                    if (runCatching { getDeviceInfoSync().isOnline }.getOrNull() == true) {
                        return@withTimeoutOrNull ConnectionState.SUCCESS
                    }

                    wifiDelegate.reset()

                    // The device access point name comes from the last six characters of sn. For
                    // example, sn "AB12345678" gives "devap-345678".
                    val deviceSSID = "$DEVICE_WIFI_SSID_PREFIX${sn.takeLast(6)}"

                    wifiManager.startScan()
                    var tryCount = 1
                    // Checks the list three times at most. The first check and two more, each 3 s
                    // apart, make about 6 s of waiting before DEVICE_WIFI_NOT_FOUND.
                    while (!wifiManager.scanResults.any { it.SSID == deviceSSID }) {
                        if (tryCount == WIFI_SCAN_REPEAT_TIMES) {
                            return@withTimeoutOrNull ConnectionState.DEVICE_WIFI_NOT_FOUND
                        }
                        if (!isActive) {
                            return@withTimeoutOrNull ConnectionState.TIMEOUT
                        }
                        delay(ACTION_TIME_SPAN)
                        tryCount++
                    }

                    // bind wifi with device
                    if (!wifiDelegate.bindProcessToWifi(deviceSSID, DEVICE_WIFI_PASSWORD)) {
                        return@withTimeoutOrNull ConnectionState.DEVICE_WIFI_CONNECT_FAIL
                    }

                    Timber.d("bind device wifi success")

                    // a failed record with the same credentials means the password is wrong
                    runCatching { deviceRepo.selfHostedLatestRecord() }
                        .onFailure { Timber.e(it) }
                        .getOrNull()?.let {
                            // Status 0 is taken as a failed attempt. It only counts when both the
                            // SSID and the password match the values now being sent.
                            if (it.status == 0 && it.ssid == ssid && it.password == password) {
                                return@withTimeoutOrNull ConnectionState.WIFI_PWD_WRONG
                            }
                        }

                    // A failing record lookup is only logged, so setup goes on to posting the
                    // credentials.
                    Timber.d("get latest record finish")

                    // suspend post connection info
                    runCatching { deviceRepo.selfHostedConnect(ssid, password) }

                    // Reset after posting the credentials, before polling begins. This step is
                    // logged as unbinding the device Wi-Fi.
                    wifiDelegate.reset()

                    Timber.d("unbind device wifi")

                    // check device state every 3s
                    var finalState: ConnectionState? = null
                    // Polls every ACTION_TIME_SPAN until the device reports online. When the
                    // timeout expires, delay throws cancellation, the block yields null, and the
                    // elvis below gives TIMEOUT.
                    while (finalState == null) {
                        if (runCatching { getDeviceInfoSync().isOnline }.onFailure { Timber.e(it) }.getOrNull() == true) {
                            finalState = ConnectionState.SUCCESS
                            break
                        }
                        finalState = if (isActive) {
                            delay(ACTION_TIME_SPAN)
                            continue
                        } else {
                            ConnectionState.TIMEOUT
                        }
                    }

                    return@withTimeoutOrNull finalState
                } ?: ConnectionState.TIMEOUT

                // Runs on every completed path, including timeout, so the delegate is reset before
                // the final state is emitted.
                wifiDelegate.reset()
                _connectionState.tryEmit(state)
            }
        }
    }

    fun getWifiInfo() {
        Timber.d("getWifiInfo --> _connectionState: ${_connectionState.value}")
        // Refreshes only in settled or recoverable states. During LOADING and after
        // DEVICE_WIFI_CONNECT_FAIL, DEVICE_INIT_FAIL or TIMEOUT, the current state is kept, so a
        // running or failed connect is not overwritten by INIT.
        when (_connectionState.value) {
            null,
            ConnectionState.SUCCESS,
            ConnectionState.INIT,
            ConnectionState.WIFI_DISABLED,
            ConnectionState.CANNOT_GET_SSID,
            ConnectionState.LOCATION_DISABLED,
            ConnectionState.NO_PERMISSION,
            ConnectionState.DEVICE_WIFI_NOT_FOUND,
            ConnectionState.WIFI_PWD_WRONG -> refreshWifiInfo()
            else -> {
                // do nothing
            }
        }
    }

    /**
     * On failure nothing is emitted and the exception goes to the launch wrapper, which clears
     * loading and rethrows.
     */
    fun activate() {
        launch(true) {
            deviceRepo.activate(sn)
            _activateSuccess.tryEmit(Any())
        }
    }

    /**
     * The current team id is stored before the invite link is emitted, so observers of
     * teamInviteLink already see the new team as current.
     */
    fun createTeam(name: String) {
        launch(true) {
            val team = teamRepo.createTeam(sn, name)
            val teamInviteLink = teamRepo.refreshInviteLink(team.id, true)
            DataSourceManager.userComponent.userMutablePreference.currentTeamId = team.id
            _teamInviteLink.tryEmit(teamInviteLink)
        }
    }

    /**
     * Unlike getWifiInfo, this refreshes whatever the current connection state is.
     */
    fun reset() {
        refreshWifiInfo()
    }

    /**
     * Checks run in a fixed order and the first failure wins: location services, then permissions,
     * then Wi-Fi enabled, then usable connection info. Only the last two branches set the SSID.
     */
    private fun refreshWifiInfo() {
        val info = wifiManager.connectionInfo
        Timber.d("wifiInfo: $info")
        if (!LocationPermissionUtils.isEnabled(context)) {
            _connectionState.tryEmit(ConnectionState.LOCATION_DISABLED)
        } else if (!context.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)) {
            _connectionState.tryEmit(ConnectionState.NO_PERMISSION)
        } else if (!wifiManager.isWifiEnabled) {
            _connectionState.tryEmit(ConnectionState.WIFI_DISABLED)
        } else if (!info.isAvailable) {
            _connectionState.tryEmit(ConnectionState.CANNOT_GET_SSID)
            _wifiSSID.tryEmit("")
        } else {
            _connectionState.tryEmit(ConnectionState.INIT)
            // The platform reports the SSID in quotes. For example, "\"Home\"" becomes "Home". A
            // null SSID stores null, which wifiSSID filters out.
            _wifiSSID.tryEmit(info.ssid?.removeSurrounding("\""))
        }
    }

    /**
     * Leaves whatever binding the delegate holds.
     */
    fun release() {
        wifiDelegate.reset()
    }

    /**
     * qrCodeExpire is compared with the current time in milliseconds, so any past value reports
     * Expired before the membership check. return@launch leaves only the action, so loading is
     * still cleared.
     */
    fun getTeamByToken(result: ScanResult) {
        launch(true) {
            try {
                val res = teamRepo.getTeamByInviteToken(result.value)
                if (res.qrCodeExpire < getCurrentTimeMills()) {
                    _teamForInviteFail.tryEmit(TeamInviteError.Expired)
                    return@launch
                }
                if (teamRepo.isJoinedTeamExists(res.id)) {
                    _teamForInviteFail.tryEmit(TeamInviteError.Joined)
                } else {
                    _teamForInviteSuccess.tryEmit(result to res)
                }
            } catch (e: Exception) {
                // Every failure is reported to teamForInviteFail and then rethrown, so the launch
                // wrapper clears the loading flag. A NetworkApiException whose code counts as an
                // expired QR code maps to Expired rather than a message.
                when (e) {
                    is NetworkApiException -> {
                        if (BaseCode.qrcodeExpired(e.code)) {
                            _teamForInviteFail.tryEmit(TeamInviteError.Expired)
                        } else {
                            _teamForInviteFail.tryEmit(TeamInviteError.Error(ExceptionHandler.getMsg(context, e)))
                        }
                        throw e
                    }
                    else -> {
                        _teamForInviteFail.tryEmit(TeamInviteError.Error(ExceptionHandler.getMsg(context, e)))
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Outcomes: expired token, unknown or deleted group (joinable, reported as success), or
     * already joined. Known network codes for a dissolved team, a dissolved group or an expired
     * group QR code map to dedicated errors.
     */
    fun getGroupByToken(token: String) {
        launch(true) {
            try {
                val res = groupRepo.getGroupByInviteToken(token)
                if (res.qrCodeExpire < getCurrentTimeMills()) {
                    _groupForInviteFail.tryEmit(GroupInviteError.Expired)
                    return@launch
                }

                // 本地有此群
                val group = groupRepo.getGroup(res.id.toString()).let {
                    if (it != null) {
                        groupRepo.getGroup(res.id.toString())
                    } else {
                        runCatching { groupRepo.syncGroup(res.id.toString()).group }.getOrNull()
                    }
                }

                if (group == null || group.isDeleted) { // 尝试获取群信息, 如果返回失败, 则代表不存在此群
                    _groupForInviteSuccess.tryEmit(token to res)
                } else {
                    // Type 3 reports Joined with false and no team switch. Other types switch to
                    // the group's team, using 0 when the response has no team, and report whether
                    // the switch happened.
                    if (res.type == 3) { // 提示已加入此群
                        _groupForInviteFail.tryEmit(GroupInviteError.Joined(false to res.id.toString()))
                    } else { // 提示已加入此租户, 是否切换租户
                        val changed = changeTeam(res.team?.id ?: 0)
                        _groupForInviteFail.tryEmit(GroupInviteError.Joined(changed to res.id.toString()))
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is NetworkApiException -> {
                        when (e.code) {
                            BaseCode.TEAM_DISSOLVED -> _groupForInviteFail.tryEmit(GroupInviteError.DISSOLVED(context.getString(R.string.team_dissolved)))
                            BaseCode.GROUP_DISSOLVED -> _groupForInviteFail.tryEmit(GroupInviteError.DISSOLVED(context.getString(R.string.messages_text_groupdissolved)))
                            BaseCode.GROUP_QRCODE_EXPIRED -> _groupForInviteFail.tryEmit(GroupInviteError.Expired)
                            else -> {
                                _groupForInviteFail.tryEmit(GroupInviteError.Error(ExceptionHandler.getMsg(context, e)))
                            }
                        }
                        throw e
                    }
                    else -> {
                        _groupForInviteFail.tryEmit(GroupInviteError.Error(ExceptionHandler.getMsg(context, e)))
                        throw e
                    }
                }
            }
        }
    }

    /**
     * The team id here comes from commonPreference, not from userMutablePreference, which
     * changeTeam writes.
     */
    suspend fun getGroupContactableNumber(groupId: String): Long = contactableRepo.getContactableNumber(GroupContactableId(groupId, commonPreference.currentTeamId))

    /**
     * Returns false and syncs nothing when teamId is already current. Otherwise it stores the id
     * and syncs: members for a positive id, personal contacts for 0 or less. For example, a group
     * with no team gives 0, which syncs personal contacts.
     */
    private suspend fun changeTeam(teamId: Long): Boolean {
        val teamRepo = DataSourceManager.userComponent.teamRepo
        val contactRepo = DataSourceManager.userComponent.contactRepo
        val userMutablePreference = DataSourceManager.userComponent.userMutablePreference
        if (userMutablePreference.currentTeamId == teamId) {
            return false
        }
        userMutablePreference.currentTeamId = teamId
        if (teamId > 0) {
            teamRepo.syncTeamMembers(teamId)
        } else {
            contactRepo.syncPersonalContacts()
        }
        return true
    }

    /**
     * Runs action through the class's one-argument launch. When loading is true, loadingStatus is
     * set before the action and cleared afterwards on both normal return and exception. The
     * exception is rethrown after clearing.
     */
    private fun launch(loading: Boolean, action: suspend CoroutineScope.() -> Unit) {
        launch {
            if (loading) {
                _loadingStatus.tryEmit(true)
            }
            try {
                action()
            } catch (e: Exception) {
                if (loading) {
                    _loadingStatus.tryEmit(false)
                }
                throw e
            }
            if (loading) {
                _loadingStatus.tryEmit(false)
            }
        }
    }

    /**
     * connect emits LOADING first and then exactly one outcome. refreshWifiInfo sets INIT or one
     * of the four precondition failures.
     */
    enum class ConnectionState {
        LOADING,
        SUCCESS,
        INIT, // 可进行下一步
        WIFI_DISABLED,
        CANNOT_GET_SSID,
        LOCATION_DISABLED,
        NO_PERMISSION,
        DEVICE_WIFI_NOT_FOUND,
        DEVICE_WIFI_CONNECT_FAIL,
        WIFI_PWD_WRONG,
        DEVICE_INIT_FAIL,
        TIMEOUT
    }
}
