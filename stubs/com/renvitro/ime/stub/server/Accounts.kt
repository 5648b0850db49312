package com.renvitro.ime.stub.server

import com.renvitro.ime.stub.server.StubServer.Companion.SN_BOUND_TO_OTHERS
import com.renvitro.ime.stub.server.StubServer.Companion.TOKEN_EXPIRED
import com.renvitro.ime.stub.server.StubServer.Companion.TOKEN_INVALID
import com.renvitro.ime.stub.server.StubServer.Companion.USER_NOT_EXIST
import com.renvitro.ime.stub.server.StubServer.Companion.VERIFY_CODE_WRONG
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** An account of the stand-in backend: its profile (the fields of the app's UserRes), SN and public keys. */
class Account(val id: Long, val phone: String) {
    val profile: MutableMap<String, Any?> = linkedMapOf(
        "id" to id.toString(),
        "phone" to phone,
        "nickname" to "User" + phone.takeLast(4),
        "gender" to 0,
        "avatar" to null,
        "indexType" to 0,
        "hasPwd" to false,
        "district" to "",
        "birthday" to -1L,
        "code" to id.toString(),
        "visible" to 0,
    )

    /** The language the app last reported (user/language sends it in the X-Boya-Locale header). */
    @Volatile
    var locale: String? = null

    /** The token of the account's invite link (user/link), made at its first request. */
    @Volatile
    var linkToken: String? = null

    /** The guardian SN bound at login, if any. */
    @Volatile
    var sn: String? = null

    /**
     * The paid plans ({code, name, endTime}) and the rights they give ({code, name, expiration}):
     * nothing is sold here, so none unless a test grants them.
     */
    val plans = CopyOnWriteArrayList<Map<String, Any?>>()
    val rights = CopyOnWriteArrayList<Map<String, Any?>>()

    /** Whether the account has had the rate-app reward (user/positive-comment), which is given once. */
    @Volatile
    var rated = false

    /** Uploaded public keys as GET user-key serves them; a key's version is its place here, from 1. */
    val keys = CopyOnWriteArrayList<Map<String, Any?>>()
}

class Session(
    val account: Account,
    val accessToken: String,
    val refreshToken: String,
    @Volatile var expiresAt: Long,
    val refreshExpiresAt: Long,
    val deviceId: String?,
    val device: String?,
    val loginTime: Long,
)

/** A PC's QR-code login waiting for a signed-in phone to scan (auth/scan) and confirm it. */
class PcLogin(val token: String, val device: String, val expiresAt: Long) {
    /** The account whose phone scanned the code. */
    @Volatile
    var scannedBy: Account? = null

    /** The PC's session, made when the phone confirms. */
    @Volatile
    var session: Session? = null
}

/**
 * Accounts, SMS codes and sessions of the stand-in backend: an account is made at the first SMS
 * login of its phone; an access token lives [accessTtlMillis] and is renewed with its refresh token.
 */
class Accounts(private val server: StubServer) {
    var accessTtlMillis = 2 * 3600_000L
    var refreshTtlMillis = 30 * 24 * 3600_000L
    var smsTtlMillis = 5 * 60_000L
    private val REWARD_MILLIS = 3 * 24 * 3600_000L

    private val random = SecureRandom()
    private val ids = AtomicLong(10000)
    private val byPhone = ConcurrentHashMap<String, Account>()
    private val byId = ConcurrentHashMap<Long, Account>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val refreshes = ConcurrentHashMap<String, Session>()
    /** Access tokens replaced by a refresh: like a real backend's, they stay expired rather than unknown. */
    private val retired = ConcurrentHashMap.newKeySet<String>()
    private val smsCodes = ConcurrentHashMap<String, Pair<String, Long>>()
    private val pcLogins = ConcurrentHashMap<String, PcLogin>()
    var pcLoginTtlMillis = 2 * 60_000L

    fun smsCode(phone: String): String? = smsCodes[phone]?.first

    fun byId(id: Long): Account? = byId[id]

    fun byPhone(phone: String): Account? = byPhone[phone]

    fun sessionsOf(account: Account): List<Session> = sessions.values.filter { it.account === account }

    /** Logs [phone] in as auth/login does once the code is checked, making the account on first use. */
    fun signIn(phone: String, deviceId: String? = null, device: String? = null): Session =
        newSession(accountFor(phone), deviceId, device)

    /**
     * Starts a QR-code login of a PC named [device], as the PC's login page does, and returns it;
     * its token is what the page's QR code (`<h5EndPoint>/pc/ql/<token>`) carries.
     */
    fun pcLogin(device: String): PcLogin {
        val login = PcLogin(token(), device, System.currentTimeMillis() + pcLoginTtlMillis)
        pcLogins[login.token] = login
        return login
    }

    /** The token of [account]'s invite link, made at its first use. */
    fun linkToken(account: Account): String =
        synchronized(account) { account.linkToken ?: token().also { account.linkToken = it } }

    /** Makes [accessToken] expired, as time would. */
    fun expire(accessToken: String) {
        sessions[accessToken]?.expiresAt = 0
    }

    fun authenticate(token: String?): Account {
        if (token != null && token in retired) throw ApiError(TOKEN_EXPIRED, "token has expired")
        val session = token?.let { sessions[it] } ?: throw ApiError(TOKEN_INVALID, "token is invalid")
        if (session.expiresAt <= System.currentTimeMillis()) throw ApiError(TOKEN_EXPIRED, "token has expired")
        return session.account
    }

    /** Stores [pubKey] as the account's newest key and returns its version. */
    fun addKey(account: Account, pubKey: String, keyType: String?): Int = synchronized(account.keys) {
        val last = account.keys.lastOrNull()
        if (last != null && last["pubKey"] == pubKey && last["keyType"] == keyType) return last["version"] as Int
        account.keys += mapOf("pubKey" to pubKey, "version" to account.keys.size + 1, "keyType" to keyType)
        account.keys.size
    }

    internal fun install() {
        server.api("POST", "sms/login/verify-code", auth = false) { call ->
            val phone = call.require("phone")
            // four digits: the app's code field takes four and enables its login at four
            val code = (1..4).map { random.nextInt(10) }.joinToString("")
            smsCodes[phone] = code to System.currentTimeMillis() + smsTtlMillis
            server.log("SMS to $phone: login code $code")
            null
        }
        server.api("POST", "auth/login", auth = false) { call ->
            val phone = call.require("phone")
            val sent = smsCodes[phone]
            val code = call.str("code") ?: call.str("smsCode") ?: call.str("verifyCode")
            if (sent == null || sent.first != code || sent.second < System.currentTimeMillis()) {
                throw ApiError(VERIFY_CODE_WRONG, "verify code is wrong or has expired")
            }
            smsCodes.remove(phone)
            val firstLogin = byPhone[phone] == null
            val account = accountFor(phone)
            val firstBindCard = call.str("sn")?.takeIf { it.isNotEmpty() }?.let { bindSn(account, it) } ?: false
            call.str("pubKey")?.takeIf { it.isNotEmpty() }?.let { addKey(account, it, call.str("keyType")) }
            loginInfo(newSession(account, call.str("deviceId"), call.header("X-Boya-Device-Info")), firstLogin, firstBindCard)
        }
        server.api("POST", "auth/refresh-token", auth = false) { call ->
            val old = call.str("refreshToken")?.let { refreshes.remove(it) }
                ?: throw ApiError(TOKEN_INVALID, "refresh token is invalid")
            sessions.remove(old.accessToken)
            retired += old.accessToken
            if (old.refreshExpiresAt <= System.currentTimeMillis()) throw ApiError(TOKEN_INVALID, "refresh token has expired")
            loginInfo(newSession(old.account, old.deviceId, old.device), firstLogin = false, firstBindCard = false)
        }
        server.api("POST", "auth/logout") { call ->
            sessions.remove(call.header("X-Boya-Token"))?.let { refreshes.remove(it.refreshToken) }
            null
        }
        server.api("GET", "user/info") { call -> call.me.profile }
        server.api("PUT", "user") { call ->
            val profile = call.me.profile
            for (name in listOf("gender", "birthday", "indexType", "visible")) call.long(name)?.let { profile[name] = it }
            for (name in listOf("nickname", "avatar", "sound")) call.str(name)?.let { profile[name] = it }
            call.str("districtCode")?.let { profile["district"] = it }
            profile
        }
        server.api("PUT", "user/language") { call -> call.me.locale = call.header("X-Boya-Locale"); null }
        // The user's invite link, `<h5EndPoint>/u/<token>` as the app reads user links; one a user,
        // the same whichever team the request names.
        server.api("GET", "user/link") { call ->
            mapOf("link" to "${server.baseUrl}u/${linkToken(call.me)}")
        }
        // The user behind a scanned user link, with the team the scanner shares with them (the
        // header's), else their own first team, if any.
        server.api("GET", "user/qrcode/{token}") { call ->
            val token = call.params["token"]
            val account = byId.values.firstOrNull { it.linkToken == token } ?: throw ApiError(USER_NOT_EXIST, "no such user link")
            val theirs = server.teams.teamsOf(account)
            val team = theirs.firstOrNull { it.id == call.header("X-Boya-Team")?.toLongOrNull() } ?: theirs.firstOrNull()
            mapOf(
                "id" to account.id.toString(), "nickname" to account.profile["nickname"], "avatar" to account.profile["avatar"],
                "phone" to account.phone, "teamId" to (team?.id ?: 0L), "teamName" to team?.name,
            )
        }
        // A phone signs a PC in by scanning the PC's QR code (auth/scan) and confirming (auth/scan/confirm).
        server.api("POST", "auth/scan") { call ->
            val login = pcLogin(call)
            if (login.scannedBy.let { it != null && it !== call.me }) throw ApiError(QR_EXPIRED, "the QR code has been scanned")
            login.scannedBy = call.me
            mapOf("deiceInfo" to login.device, "newDevice" to sessionsOf(call.me).none { it.device == login.device })
        }
        server.api("POST", "auth/scan/confirm") { call ->
            val login = pcLogin(call)
            if (login.scannedBy !== call.me) throw ApiError(QR_EXPIRED, "the QR code was not scanned by this user")
            pcLogins.remove(login.token)
            login.session = newSession(call.me, null, login.device)
            null
        }
        server.api("POST", "auth/scan/cancel") { call ->
            pcLogins.remove(pcLogin(call).token)
            null
        }
        server.api("GET", "user/rights-plan/list") { call -> call.me.plans }
        server.api("GET", "rights/list") { call -> call.me.rights }
        // The rate-app reward, once an account: three days more of its first paid plan (from now once
        // that has run out), or a personal plan of three days when it has none.
        server.api("PUT", "user/positive-comment") { call -> reward(call.me); null }
        server.api("GET", "user/positive-comment") { call -> call.me.rated }
        server.api("POST", "user-key") { call -> addKey(call.me, call.require("pubKey"), call.str("keyType")) }
        server.api("GET", "user-key") { call ->
            val account = call.long("userId")?.let { byId[it] } ?: throw ApiError(USER_NOT_EXIST, "no such user")
            call.int("version")?.let { account.keys.getOrNull(it - 1) } ?: account.keys.lastOrNull()
        }
    }

    /** The live PC login the request's `token` names. */
    private fun pcLogin(call: Call): PcLogin {
        val login = call.str("token")?.let { pcLogins[it] }
        if (login == null || login.expiresAt <= System.currentTimeMillis()) throw ApiError(QR_EXPIRED, "the QR code has expired")
        return login
    }

    private fun reward(account: Account) = synchronized(account) {
        if (account.rated) throw ApiError(StubServer.ERROR, "the reward has been given already")
        account.rated = true
        val now = System.currentTimeMillis()
        val plan = account.plans.firstOrNull()
        val end = maxOf(now, (plan?.get("endTime") as? Number)?.toLong() ?: 0L) + REWARD_MILLIS
        val rewarded = (plan ?: mapOf("code" to "personal", "name" to "Premium")) + ("endTime" to end)
        if (plan == null) account.plans += rewarded else account.plans[0] = rewarded
    }

    private fun accountFor(phone: String): Account =
        byPhone.computeIfAbsent(phone) { Account(ids.incrementAndGet(), it).also { account -> byId[account.id] = account } }

    /** Binds [sn] to [account]; true when this is the account's first binding. */
    private fun bindSn(account: Account, sn: String): Boolean = synchronized(this) {
        if (byId.values.any { it !== account && it.sn == sn }) throw ApiError(SN_BOUND_TO_OTHERS, "sn is bound to another account")
        (account.sn == null).also { account.sn = sn }
    }

    private fun newSession(account: Account, deviceId: String?, device: String?): Session {
        val now = System.currentTimeMillis()
        val session = Session(account, token(), token(), now + accessTtlMillis, now + refreshTtlMillis, deviceId, device, now)
        sessions[session.accessToken] = session
        refreshes[session.refreshToken] = session
        return session
    }

    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun loginInfo(session: Session, firstLogin: Boolean, firstBindCard: Boolean) = mapOf(
        "accessToken" to session.accessToken,
        "refreshToken" to session.refreshToken,
        "tokenExpiresIn" to accessTtlMillis / 1000,
        "firstLogin" to firstLogin,
        "firstBindCard" to firstBindCard,
        "userKeyVersion" to 1,
        "pushAccount" to "",
        "changePassword" to false,
        "kgcUser" to server.kgc.user(session.account),
    )

    companion object {
        /** The code the app's LoginPCViewModel reads as an expired PC login code. */
        const val QR_EXPIRED = 2050
    }
}
