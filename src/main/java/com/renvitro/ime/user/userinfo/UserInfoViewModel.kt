/*
 * Backs the user profile and account screens. It mirrors the stored selfie into mUserData and
 * sends single-field or combined profile edits through userRepo, reporting each outcome with a
 * numeric type code. It also uploads avatar images to object storage under a date folder with a
 * hashed file name, and drives the logoff, password, QR-code and device-unbinding requests.
 * Results reach the UI through one-shot SingleLiveData signals or read-only StateFlows, while a
 * few suspend functions return values straight to the caller. In the avatar path the upload runs
 * first, and updateAvatar is called only after the upload callback reports success.
 */
package com.renvitro.ime.user.userinfo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.renvitro.ime.base.SingleLiveData
import com.renvitro.ime.base.extensions.hexToBytes
import com.renvitro.ime.base.utils.SHA256Utils
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.datasource.network.entity.response.LoginDevice
import com.renvitro.ime.datasource.network.service.UserReq
import com.renvitro.ime.datasource.network.service.checkResponseCode
import com.renvitro.ime.datasource.network.service.getResponseDataOrNull
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.user.login.LoginType
import com.renvitro.ime.user.login.getServerType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * teamRepo is used only to build userInfoPrivacy at construction; the other dependencies are kept
 * as properties, three of them internal so code in the same module can reach them.
 */
class UserInfoViewModel(
    teamRepo: TeamRepo,
    internal val userRepo: UserRepo,
    private val ossUpDownloader: OSSUpDownloader,
    private val commonMutablePreference: CommonMutablePreference,
    internal val userPreference: UserMutablePreference,
    internal val smCipher: ISmCipher
) : BaseViewModel() {

    /**
     * Holds the latest Selfie from userPreference.selfieFlow and stays null until that flow first
     * emits; needShowSetPasswordGuide reads it.
     */
    val mUserData = MutableLiveData<Selfie>()

    val updateState = SingleLiveData<SettingState>()  //用户信息更新

    val uploadState = SingleLiveData<UploadState>()  //请求上传头像

    val loginOutState = SingleLiveData<Boolean>() //退出登录

    val progressLiveData = SingleLiveData<Int>()  // 进度条信号
    /**
     * Time in milliseconds of the last avatar update accepted by updateHeadImage; starting at 0
     * lets the first successful upload pass the two-second check.
     */
    private var lastUpdateTime = 0L

    val logOffState = SingleLiveData<Unit>()//注销

    val logoffVerifyState = SingleLiveData<String>()//请求验证码

    val logoffVerifyCodeState = SingleLiveData<Unit>()//验证验证码

    /**
     * Created lazily on first access; only unbindSn posts to it.
     */
    val unBindStateState by lazy { SingleLiveData<Unit>() }

    /**
     * Null until getMyQRCode succeeds; tryEmit on a MutableStateFlow always succeeds, so each new
     * link replaces the previous one.
     */
    private val _myQRCodeLink = MutableStateFlow<String?>(null)
    val myQRCodeLink = _myQRCodeLink.asStateFlow()

    private val _randomNickName = MutableStateFlow<String?>(null)
    val randomNickName = _randomNickName.asStateFlow()

    /**
     * 昵称条目变更
     */
    val nicknameType = 1

    /**
     * 性别条目变更
     */
    val genderType = 2

    /**
     * 生日条目变更
     */
    val birthdayType = 3

    /**
     * 位置条目变更
     */
    val locationType = 4

    /**
     * 头像变更
     */
    val avatarType = 5

    /**
     * 昵称和头像同时变更
     */
    val nameAndAvatarType = 6


    /**
     * Starts collecting at construction, so mUserData follows the preference for the whole life of
     * the view model.
     */
    init {
        userInfoFlow()
    }


    /**
     * Assigns value rather than postValue, so the collection must run on the main thread; launchIn
     * ties it to viewModelScope.
     */
    private fun userInfoFlow() {
        userPreference.selfieFlow
            .onEach {
                mUserData.value = it
            }
            .launchIn(viewModelScope)
    }


    /**
     * 更新用户名
     */
    fun updateNickname(nickname: String) {
        updateUserInfo(UserReq(nickname = nickname), nicknameType)
    }

    /**
     * 更新用户性别
     */
    fun updateGender(gender: Int) {
        updateUserInfo(UserReq(gender = gender), genderType)
    }

    /**
     * 更新生日
     */
    fun updateBirthday(birthday: Long) {
        updateUserInfo(UserReq(birthday = birthday), birthdayType)
    }

    /**
     * 更新位置信息
     */
    fun updateLocation(location: String) {
        updateUserInfo(UserReq(districtCode = location), locationType)
    }

    /**
     * 最新的用户信息
     */
    fun updateUser() {
        // Posts no signal of its own and installs no exception handler.
        viewModelScope.launch {
            userRepo.updateUser()
        }
    }

    /**
     * 更新用户头像
     */
    private fun updateAvatar(avatar: String) {
        updateUserInfo(UserReq(avatar = avatar), avatarType)
    }

    /**
     * Shared path for every profile edit. A normal return posts SettingState(true, settingType),
     * and any exception reaching the handler posts SettingState(false, settingType). Observers
     * therefore tell which field failed by the type code; for example, a failed gender change
     * arrives as (false, 2).
     */
    private fun updateUserInfo(req: UserReq, settingType: Int) {
        launchLoading(CoroutineExceptionHandler { _, _ ->
            updateState.postValue(SettingState(false, settingType))
        }) {
            userRepo.updateUser(req)
            updateState.postValue(SettingState(true, settingType))
        }
    }


    /**
     * Sends nickname and avatar in one request and reports both under nameAndAvatarType (6)
     * instead of the single-field codes.
     */
    fun updateUserInfo(nickname: String, avatar: String) {
        val req = UserReq(nickname = nickname, avatar = avatar)
        updateUserInfo(req, nameAndAvatarType)
    }

    /**
     * 生成随机昵称
     */
    fun randomNickName() {
        // No handler is passed here, so a failure emits nothing and randomNickName keeps its
        // previous value.
        launchLoading {
            val name = userRepo.randomNickName()
            _randomNickName.tryEmit(name)
        }
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        // The handler maps any thrown exception to false, so observers receive false both for an
        // unsuccessful result and for an error.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loginOutState.postValue(false)
        }) {
            val result = withContext(Dispatchers.IO) {
                loginOutResult()
            }
            loginOutState.postValue(isSuccess(result))
        }
    }

    /**
     * 更新用户头像
     */
    fun updateHeadImage(context: Context, photoPath: String, name: String) {
        // On success the uploaded object key becomes the avatar and -1 is posted to
        // progressLiveData; a failed upload posts SettingState(false, 5). Successes within 2000 ms
        // of the last accepted one are dropped without posting anything: with lastUpdateTime
        // 10000, a callback at 11500 returns early, while one at 12000 proceeds.
        uploadImage(context, photoPath, name) { success, fullPath ->
            if (success) {
                val now = System.currentTimeMillis()
                if (now - lastUpdateTime < 2000) { // 如果距离上次更新小于2秒，则跳过
                    return@uploadImage
                }
                lastUpdateTime = now // 记录更新时间
                updateAvatar(fullPath)
                progressLiveData.postValue(-1)
            } else {
                updateState.postValue(SettingState(false, avatarType))
            }
        }
    }

    private fun uploadImage(
        context: Context,
        photoPath: String,
        name: String,
        onResult: (success: Boolean, fullPath: String) -> Unit
    ) {
        launch {
            // Posts 0 before any work, so the progress display starts before the path is resolved.
            progressLiveData.postValue(0)
            val fileUploadPath = withContext(Dispatchers.IO) {
                resolveUploadPath(photoPath, context)
            }

            // 对文件名做 sha256 处理
            val hashedName = try {
                val names = name.split(".")
                val hexHash = SHA256Utils.sha256DigestInHex(names[0])
                if (hexHash.isEmpty()) name else "$hexHash.${names[1]}"
            } catch (e: Exception) {
                name
            }

            // Builds a yyyy/MM/dd/ folder for the current day, so fullPath is avatarPath, then
            // that folder, then hashedName, with no separator added after avatarPath.
            val datePath = SimpleDateFormat("yyyy/MM/dd/", Locale.CHINA).format(Date())
            val fullPath = commonMutablePreference.avatarPath + datePath + hashedName

            // 使用通用上传方法
            ossUpDownloader.uploadFileAsync(
                objectName = fullPath,
                uploadFilePath = fileUploadPath,
                isPrivateBucket = false,
                progressCallback = UploadProgressCallback(onResult, fullPath, this@UserInfoViewModel)
            )
        }
    }

    /**
     * Upload only: reports UploadState to the screen and leaves the profile, the progress reset
     * and the two-second guard untouched.
     */
    fun uploadImage(context: Context, photoPath: String, name: String) {
        uploadImage(context, photoPath, name) { success, fullPath ->
            uploadState.postValue(UploadState(success, fullPath))
        }
    }

    /**
     * 请求注销验证码
     * 该接口为手机号验证码
     */
    fun getLogoffVerifyCode() {
        // Posts an empty string when the response carries no data, so observers always get a
        // value; the response is returned as the block's result.
        launchRequest {
            val response = userRepo.getLogoffVerifyCode().getResponseDataOrNull()
            logoffVerifyState.postValue(response?.code ?: "")
            response
        }
    }

    /**
     * 请求注销验证码
     * 该接口为邮箱验证码
     */
    fun getEmailLogoffVerifyCode() {
        // Same as the phone variant but for the email code, and it posts to the same
        // logoffVerifyState.
        launchRequest {
            val response = userRepo.getEmailLogoffVerifyCode().getResponseDataOrNull()
            logoffVerifyState.postValue(response?.code ?: "")
            response
        }
    }

    /**
     * 验证验证码
     * 该接口为手机号验证码
     */
    fun verifyLogoffCode(code: String) {
        launchRequest {
            // checkResponseCode runs first, so logoffVerifyCodeState is posted only if it returns
            // without throwing.
            checkResponseCode(userRepo.verifyLogoffCode(code))
            logoffVerifyCodeState.postValue(Unit)
        }
    }

    /**
     * Derives an SM2 key pair from fixed hex key material and wraps the password in a JSON object
     * under "password". It encrypts those bytes with element 1 of the pair and sends the
     * ciphertext as an octet-stream body. Success uses the same logoffVerifyCodeState as the code
     * checks, so screens treat both kinds of verification alike.
     */
    fun verifyLogoffPwd(password: String) {
        launchRequest {
            val bigIntArray = "SM2_KEY_MATERIAL_HEX_PLACEHOLDER".hexToBytes()
            val sm2keyPair = smCipher.sm2GenerateKeyPairFrom(bigIntArray)
            val param = JSONObject().apply {
                put("password", password)
            }
            val encrypt = smCipher.sm2Encrypt(sm2keyPair[1], param.toString().toByteArray(), false)
            val body = encrypt.toRequestBody("application/octet-stream".toMediaType())
            checkResponseCode(userRepo.verifyLogoffPwd(body))
            logoffVerifyCodeState.postValue(Unit)
        }
    }

    /**
     * 验证验证码
     * 该接口为邮箱验证码
     */
    fun verifyEmailLogoffCode(code: String) {
        launchRequest {
            checkResponseCode(userRepo.verifyEmailLogoffCode(code))
            logoffVerifyCodeState.postValue(Unit)
        }
    }

    /**
     * 注销
     */
    fun logOff(verifyCode: String, type: LoginType) {
        // Local cleanup runs on IO only after the server accepts the logoff, and logOffState fires
        // only after that cleanup returns.
        launchRequest {
            checkResponseCode(userRepo.logoff(verifyCode, type.getServerType()))
            withContext(Dispatchers.IO) {
                logOffCleanupFirst()
            }
            logOffState.postValue(Unit)
        }
    }

    /**
     * 注销
     */
    fun logOff() {
        // Variant without a verification code; it runs logOffCleanupSecond instead of
        // logOffCleanupFirst, in the same order.
        launchRequest {
            checkResponseCode(userRepo.logoff())
            withContext(Dispatchers.IO) {
                logOffCleanupSecond()
            }
            logOffState.postValue(Unit)
        }
    }

    /**
     * Posts no state; any outcome is left to launchRequest.
     */
    fun initPassword(password: String, passwordRepeat: String) {
        launchRequest {
            userRepo.initPassword(password, passwordRepeat)
        }
    }

    fun updatePassword(passwordOld: String, password: String, passwordRepeat: String) {
        launchRequest {
            userRepo.updatePassword(passwordOld, password, passwordRepeat)
        }
    }

    /**
     * Requests the link for the team currently stored in userPreference.
     */
    fun getMyQRCode() {
        launchLoading {
            val currentTeamId = userPreference.currentTeamId
            val myQRCodeLink = userRepo.getUserLink(currentTeamId)
            _myQRCodeLink.tryEmit(myQRCodeLink)
        }
    }

    fun getUnbindSnVerifyCode() {
        launchRequest {
            // Reuses logoffVerifyState, so any screen observing the logoff code also receives this
            // unbind code.
            val response = userRepo.getUnbindSnVerifyCode().getResponseDataOrNull()
            logoffVerifyState.postValue(response?.code ?: "")
            response
        }
    }

    fun unbindSn(code: String, sn: String) {
        launchRequest {
            userRepo.unbindSn(code, sn)
            unBindStateState.postValue(Unit)
        }
    }

    /**
     * Returns an empty string when there is no user or no location.
     */
    suspend fun getMyLocation(): String {
        return userRepo.getUser()?.location.orEmpty()
    }

    /**
     * True only when a selfie exists, isBoundChannel is exactly false, and the channel code is
     * null, empty or "renvitro"; a null selfie makes the first test false.
     */
    suspend fun isShowBindChannel(): Boolean {
        val DEFAULT_CHANNEL = "renvitro"
        val channelCode = userPreference.getSelfie()?.channelCode
        return userPreference.getSelfie()?.isBoundChannel == false &&
                (channelCode.isNullOrEmpty() || channelCode == DEFAULT_CHANNEL)
    }

    /**
     * False while mUserData is still null, because null == false is false.
     */
    fun needShowSetPasswordGuide(): Boolean {
        return mUserData.value?.hasPwd == false && !userPreference.isShowedSetPasswordGuide
    }

    /**
     * Persists the flag, so the guide stays suppressed across instances.
     */
    fun showedSetPasswordGuide() {
        userPreference.isShowedSetPasswordGuide = true
    }

    /**
     * 获取登录设备列表
     */
    suspend fun getLoginDevices(): List<LoginDevice> {
        // Pass-through; errors propagate to the caller.
        return userRepo.getLoginDevices()
    }

    /**
     * 设置他人下线
     */
    suspend fun deviceKickOut(deviceId: Long) {
        // Pass-through suspend call; failures reach the caller.
        userRepo.deviceKickOut(deviceId)
    }

    /**
     * A cold flow built once at construction; each collector recomputes permissions on every
     * emission of the joined-teams list.
     */
    val userInfoPrivacy = teamRepo.getAllJoinedTeamsFlow().map {
        UserInfoPrivacy.getUserInfoPermission(it)
    }

}
