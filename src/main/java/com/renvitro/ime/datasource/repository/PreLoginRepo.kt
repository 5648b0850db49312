/*
 * Runs the account steps taken before a session exists against UserApi, and takes config fetching
 * from ConfigRemoteDataSource by delegation. Verify-code sends go through signed, which adds a
 * nonce, time and digest from smCipher. All four logins end in loggedIn, which stores the tokens,
 * runs three fetches at once, then marks the login in commonPreference and fills the user-scoped
 * preferences and repositories. saveConfig is shared by loggedIn and the background refresh in
 * updateConfig. Most other methods hand their arguments straight to UserApi.
 */
package com.renvitro.ime.datasource.repository

import android.util.Base64
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.utils.ByteUtils
import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.config.remote.AppConfig
import com.renvitro.ime.data.config.remote.ConfigRemoteDataSource
import com.renvitro.ime.data.team.entity.toLocalTeam
import com.renvitro.ime.data.team.remote.TeamRemoteDataSource
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.AuthScanRes
import com.renvitro.ime.datasource.network.entity.LoginInfo
import com.renvitro.ime.datasource.network.entity.UserRes
import com.renvitro.ime.datasource.network.entity.VerifyCode
import com.renvitro.ime.datasource.network.interceptor.MEDIA_TYPE_JSON
import com.renvitro.ime.datasource.network.service.OneKeyLoginRequest
import com.renvitro.ime.datasource.network.service.ResetPasswordReq
import com.renvitro.ime.datasource.network.service.UserApi
import com.renvitro.ime.datasource.network.service.checkResponseCode
import com.renvitro.ime.datasource.network.service.getResponseData
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.squareup.moshi.adapter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * What is done before a user is logged in: server config, verify codes, the logins, passwords,
 * anonymous feedback and PC-login confirmation. A successful login keeps the tokens, opens the
 * user's scope (DataSourceManager.userLogin) and fills it with the user, his keys and his teams.
 */
class PreLoginRepo(
    private val userApi: UserApi,
    configRemoteDataSource: ConfigRemoteDataSource,
    val teamRemoteDataSource: TeamRemoteDataSource,
    private val commonPreference: CommonMutablePreference,
    private val smCipher: ISmCipher,
    private val userCoroutineScope: CoroutineScope,
) : ConfigRemoteDataSource by configRemoteDataSource {

    /** Fetches app/config in the background and keeps its storage paths. */
    fun updateConfig() {
        // Returns at once; a failed fetch or save is only logged, so the stored paths keep their
        // earlier values.
        userCoroutineScope.launch {
            try {
                saveConfig(configAsync())
            } catch (e: Exception) {
                Timber.e(e, "update config fail")
            }
        }
    }

    suspend fun getUserInfo(): BaseRespond<UserRes> = userApi.getUser()

    /**
     * The four verify-code sends and clearKeyVerifyCode differ only in endpoint; each signs the
     * phone or email it sends.
     */
    suspend fun getVerifyCode(phone: String) = signed(phone) { nonce, sign, time ->
        userApi.getVerifyCode(nonce, phone, sign, time)
    }

    suspend fun getEmailVerifyCode(email: String) = signed(email) { nonce, sign, time ->
        userApi.getEmailVerifyCode(nonce, email, sign, time)
    }

    suspend fun getVerifyCodeByForget(phone: String) = signed(phone) { nonce, sign, time ->
        userApi.getVerifyCodeByForget(nonce, phone, sign, time)
    }

    suspend fun getEmailVerifyCodeByForget(email: String) = signed(email) { nonce, sign, time ->
        userApi.getEmailVerifyCodeByForget(nonce, email, sign, time)
    }

    suspend fun clearKeyVerifyCode(phone: String) = signed(phone) { nonce, sign, time ->
        userApi.clearKeyVerifyCode(nonce, phone, sign, time)
    }

    suspend fun checkVerifyCodeByForget(phone: String, code: String) = userApi.checkVerifyCodeByForget(phone, code)

    suspend fun checkEmailVerifyCodeByForget(email: String, code: String) =
        userApi.checkEmailVerifyCodeByForget(email, code)

    suspend fun clearUserKey(code: String?, phone: String?) = userApi.clearUserKey(code, phone)

    /**
     * The device id goes out only as its digest, and loggedIn gets the same force flag that shaped
     * the body.
     */
    suspend fun login(phone: String, code: String, isForceUploadPubKey: Boolean, deviceId: String) =
        loggedIn(userApi.login(loginBody(isForceUploadPubKey, "phone" to phone, "code" to code), digest(deviceId), API_VERSION), isForceUploadPubKey)

    suspend fun loginEmail(email: String, code: String, isForceUploadPubKey: Boolean, deviceId: String) =
        loggedIn(userApi.loginEmail(loginBody(isForceUploadPubKey, "email" to email, "code" to code), digest(deviceId), API_VERSION), isForceUploadPubKey)

    suspend fun loginPassword(username: String, password: String, isForceUploadPubKey: Boolean, deviceId: String) =
        loggedIn(
            userApi.loginPassword(
                loginBody(isForceUploadPubKey, "username" to username, "password" to password), digest(deviceId), API_VERSION
            ), isForceUploadPubKey
        )

    /** One-key login with the carrier's token. */
    suspend fun quickLogin(loginToken: String, isForceUploadPubKey: Boolean, deviceId: String): BaseRespond<LoginInfo> {
        // With a cipher that is not a Guardian, the SN, key name and public key are all null.
        val guardian = smCipher as? Guardian
        // Unlike loginBody, an empty SN is still passed; the key name and public key go only when
        // isForceUploadPubKey is true.
        val request = OneKeyLoginRequest(
            loginToken, guardian?.cachedSN,
            guardian?.name?.takeIf { isForceUploadPubKey }, pubKey()?.takeIf { isForceUploadPubKey }, null
        )
        return loggedIn(userApi.oneKeyLogin(request.toMap(), digest(deviceId), API_VERSION), isForceUploadPubKey)
    }

    suspend fun initPassword(password: String, confirmPassword: String) =
        userApi.initPassword(json(mapOf("password" to password, "confirmPassword" to confirmPassword)), API_VERSION)

    suspend fun resetPassword(req: ResetPasswordReq) =
        userApi.resetPassword(JsonUtils.moshi.adapter<ResetPasswordReq>().toJson(req).toRequestBody(MEDIA_TYPE_JSON), API_VERSION)
            .checkResponseCode()

    /** Feedback without an account, with a log file attached when [logPath] is given. */
    suspend fun submitFeedback(content: String, phone: String, logPath: String? = null) {
        // A null logPath gives a null part; asRequestBody reads the file only when the body is
        // written, so a missing file fails during the call.
        val file = logPath?.let { File(it) }?.let {
            MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("application/octet-stream".toMediaType()))
        }
        userApi.feedbackAnyone(json(mapOf("content" to content, "phone" to phone)), file).checkResponseCode()
    }

    suspend fun authScan(pubKey: String, token: String): BaseRespond<AuthScanRes> = userApi.authScan(pubKey, token)

    suspend fun authScanCancel(pubKey: String, token: String) = userApi.authScanCancel(pubKey, token)

    suspend fun authScanConfirm(pubKey: String, token: String) = userApi.authScanConfirm(pubKey, token)

    /**
     * After a successful login: keeps the tokens, then with them fetches the user, his teams and
     * the config at once, and opens the user's scope with what they return. A refused login is
     * handed back as it came. A login that sent the guardian's public key has uploaded the user's
     * PKC key (the key and type the guardian uploads it with).
     */
    private suspend fun loggedIn(respond: BaseRespond<LoginInfo>, keySent: Boolean): BaseRespond<LoginInfo> {
        // A non-success reply, or one without data, is returned untouched with nothing stored.
        val info = respond.takeIf { it.isSuccess() }?.data ?: return respond
        // If a fetch below throws, these tokens stay stored while isLogin, userId and the user
        // scope are not set.
        commonPreference.token = info.accessToken
        commonPreference.refreshToken = info.refreshToken
        // If any of the three throws, coroutineScope cancels the others and the exception leaves
        // loggedIn, skipping every write below.
        val (user, teams, config) = coroutineScope {
            val user = async { userInfoAsync().getResponseData() }
            val teams = async { teamsAsync() }
            val config = async { configAsync() }
            Triple(user.await(), teams.await(), config.await())
        }
        saveConfig(config)
        commonPreference.userId = user.id
        commonPreference.isLogin = true
        commonPreference.lastLoginTime = getCurrentTimeMills()
        commonPreference.isChangePassword = info.changePassword
        // Set on every successful login, whether or not a key was sent.
        commonPreference.isPubKeyUploaded = true
        DataSourceManager.userLogin(user.id, info.pushAccount)
        // Read after userLogin, so the writes below go to the component that call left in place.
        val userComponent = DataSourceManager.userComponent
        val userPreference = userComponent.userMutablePreference
        userPreference.updateSelfieWithoutPremiumRights(user.toLocalSelfie())
        // Needs both the force flag and a Guardian cipher, the same pair under which loginBody
        // adds the key.
        if (keySent && smCipher is Guardian) {
            userPreference.pkcVersion = info.userKeyVersion
            userPreference.idPkcPubKeyUploaded = true
        }
        // Without kgcUser, the seven ibc values keep what they held.
        info.kgcUser?.let {
            userPreference.ibcVersion = it.version
            userPreference.ibcEncryptPriKey = it.encUser
            userPreference.ibcCenterEncryptPubKey = it.encPubKey
            userPreference.ibcGe = it.ge
            userPreference.ibcSignPriKey = it.signUser
            userPreference.ibcCenterSignPubKey = it.signPubKey
            userPreference.ibcGs = it.gs
        }
        val joined = teams.map { it.toLocalTeam() }
        userComponent.teamRepo.updateJoinedTeams(joined)
        // Joined [5] with isTeamIdSet false makes team 5 current.
        if (joined.size == 1 && !userPreference.isTeamIdSet) {
            userPreference.currentTeamId = joined.first().id
        }
        // Runs after the pick: a current id not among the joined teams becomes 0L, so joined [5,7]
        // with current 9 gives 0, an empty list gives 0, and joined [5] with a chosen id 3 also
        // gives 0.
        if (joined.none { it.id == userPreference.currentTeamId }) userPreference.currentTeamId = 0L
        userComponent.rolePermissionRepo.updatePersonalRights(true)
        return respond
    }

    /**
     * Twelve values are copied; teamSecretFile, userSecretFile and priOssBucket change name on the
     * way.
     */
    private fun saveConfig(config: AppConfig) = with(commonPreference) {
        avatarPath = config.avatarPath
        singleFilePath = config.singleFilePath
        groupFilePath = config.groupFilePath
        teamVaultFilePath = config.teamSecretFile
        personalVaultFilePath = config.userSecretFile
        ossEndPoint = config.ossEndPoint
        ossBucket = config.ossBucket
        privateOssBucket = config.priOssBucket
        ossDomain = config.ossDomain
        imPrefix = config.imPrefix
        feedbackImagePath = config.feedbackImagePath
        feedbackLogPath = config.feedbackLogPath
    }

    /** The login fields, the guardian's SN, and its public key when it must be uploaded. */
    private fun loginBody(isForceUploadPubKey: Boolean, vararg fields: Pair<String, String>): RequestBody {
        val guardian = smCipher as? Guardian
        // The extra keys are put after the given fields, so sn, pubKey or keyType would replace a
        // field of the same name.
        val body = fields.toMap(mutableMapOf())
        guardian?.cachedSN?.takeIf { it.isNotEmpty() }?.let { body["sn"] = it }
        // keyType is put even when pubKey() gives null. For example, login with the flag false and
        // no cached SN sends only phone and code.
        if (isForceUploadPubKey && guardian != null) {
            pubKey()?.let { body["pubKey"] = it }
            body["keyType"] = guardian.name
        }
        return json(body)
    }

    /**
     * NO_WRAP keeps the Base64 text on one line, without a newline every 76 characters, so it fits
     * as one map value.
     */
    private fun pubKey(): String? =
        (smCipher as? Guardian)?.getOrGenerateSm2PubKey()?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

    /** A verify-code request carries a random nonce, the time and the SM3 digest of both with the account. */
    private suspend fun signed(
        account: String,
        request: suspend (nonce: String, sign: String, timestamp: Long) -> BaseRespond<VerifyCode>
    ): BaseRespond<VerifyCode> {
        // The digest covers account, nonce and timestamp joined without separators: account u1,
        // nonce ab12 and time 1000 hash the UTF-8 bytes of u1ab121000, and the same nonce and time
        // go beside the sign.
        val nonce = ByteUtils.bytesToHex(smCipher.generateRandomBytes(16))
        val timestamp = getCurrentTimeMills()
        return request(nonce, ByteUtils.bytesToHex(smCipher.sm3Digest("$account$nonce$timestamp".toByteArray())), timestamp)
    }

    private fun digest(deviceId: String) = ByteUtils.bytesToHex(smCipher.sm3Digest(deviceId.toByteArray()))

    /**
     * All values stay JSON strings in one flat object.
     */
    private fun json(fields: Map<String, String>) =
        JsonUtils.moshi.adapter<Map<String, String>>().toJson(fields).toRequestBody(MEDIA_TYPE_JSON)

    companion object {
        // Sent with the logins, initPassword and resetPassword, but not with the verify-code or
        // scan calls.
        private const val API_VERSION = "V2"
    }
}
