package com.renvitro.ime.stub.server

import com.renvitro.ime.stub.server.StubServer.Companion.SN_BOUND_TO_OTHERS
import com.renvitro.ime.stub.server.StubServer.Companion.TOKEN_EXPIRED
import com.renvitro.ime.stub.server.StubServer.Companion.TOKEN_INVALID
import com.renvitro.ime.stub.server.StubServer.Companion.USER_NOT_EXIST
import com.renvitro.ime.stub.server.StubServer.Companion.VERIFY_CODE_WRONG
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** An account of the stand-in backend: its profile (the fields of the app's UserRes), SN and public keys. */
class Account(val id: Long, val phone: String, val email: String? = null) {
    val profile: MutableMap<String, Any?> = linkedMapOf(
        "id" to id.toString(),
        "phone" to phone.ifEmpty { null },
        "email" to email,
        "nickname" to "User" + phone.takeLast(4),
        "gender" to 0,
        "avatar" to null,
        "indexType" to 0,
        "hasPwd" to false,
        "district" to "",
        "birthday" to -1L,
        "code" to id.toString(),
        "visible" to 0,
        // true while the account may still bind a partner's channel code (user/channel)
        "bindChannel" to true,
        "channelCode" to "",
    )

    /** The SHA-256 of the password set through user/pwd, user/pwd/change or user/pwd/reset. */
    @Volatile
    var passwordHash: String? = null

    /** Set by user-key/clear: the next login's public key replaces the account's key. */
    @Volatile
    var keyCleared = false

    /** The devices the account has logged in on (user-device/list), by their device digest. */
    val devices = CopyOnWriteArrayList<LoginDevice>()

    /** Who may add the account as a contact, as user/config serves and stores it. */
    val addConfig: MutableMap<String, Boolean> = linkedMapOf(
        "addByCard" to true, "addByGroup" to true, "addByQrcode" to true, "addCheck" to true, "phoneSearch" to true,
    )

    /** The language the app last reported (user/language sends it in the X-Boya-Locale header). */
    @Volatile
    var locale: String? = null

    /** The token of the account's invite link (user/link), made at its first request. */
    @Volatile
    var linkToken: String? = null

    /** When the account first logged in, which registered it (0: not yet). */
    @Volatile
    var firstLoginTime = 0L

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
    /** The X-Boya-Device-Digest the login sent, which names the device in user-device/list. */
    val digest: String? = null,
)

/** A device an account has logged in on: its digest, the name and platform it sent, its last login. */
class LoginDevice(val id: Long, val digest: String, val info: String, val platform: String, @Volatile var loginTime: Long)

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
    /** The last code sent to each phone or email, with what it is for and when it expires. */
    private val codes = ConcurrentHashMap<String, Sent>()
    private val byEmail = ConcurrentHashMap<String, Account>()
    private val deviceIds = AtomicLong(0)
    private val pcLogins = ConcurrentHashMap<String, PcLogin>()
    var pcLoginTtlMillis = 2 * 60_000L

    /** The last code sent to [phone] (or email), whatever it is for. */
    fun smsCode(phone: String): String? = codes[phone]?.code

    fun byId(id: Long): Account? = byId[id]

    fun byPhone(phone: String): Account? = byPhone[phone]

    fun byEmail(email: String): Account? = byEmail[email]

    fun sessionsOf(account: Account): List<Session> = sessions.values.filter { it.account === account }

    /** Logs [phone] in as auth/login does once the code is checked, making the account on first use. */
    fun signIn(phone: String, deviceId: String? = null, device: String? = null, digest: String? = null): Session =
        newSession(accountFor(phone), deviceId, device, digest).also { recordDevice(it, "Android") }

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
        // Codes by SMS or mail (four digits: the app's code fields take four), each for one use:
        // logging in, finding a lost password, clearing the key, or the signed-in user's log-off
        // and card unbinding (the `type` the app sends).
        server.api("POST", "sms/login/verify-code", auth = false) { call -> send(call.require("phone"), LOGIN); null }
        server.api("POST", "mail/login/verify-code", auth = false) { call -> send(call.require("email"), LOGIN); null }
        server.api("POST", "sms/find-pwd/verify-code", auth = false) { call -> send(registered(call.require("phone")), FIND_PWD); null }
        server.api("POST", "mail/find-pwd/verify-code", auth = false) { call -> send(registered(call.require("email")), FIND_PWD); null }
        server.api("POST", "sms/clear-key/verify-code", auth = false) { call -> send(registered(call.require("phone")), CLEAR_KEY); null }
        server.api("POST", "sms/verify-code") { call -> send(call.me.phone, call.str("type") ?: LOGOFF); null }
        server.api("POST", "mail/verify-code") { call -> send(emailOf(call.me), call.str("type") ?: LOGOFF); null }
        server.api("POST", "sms/find-pwd/verify-code/check", auth = false) { call ->
            check(call.require("phone"), FIND_PWD, call.str("code"), consume = false); null
        }
        server.api("POST", "mail/find-pwd/verify-code/check", auth = false) { call ->
            check(call.require("email"), FIND_PWD, call.str("code"), consume = false); null
        }
        server.api("POST", "sms/verify-code/check") { call ->
            check(call.me.phone, call.str("type") ?: LOGOFF, call.str("code"), consume = false); null
        }
        server.api("POST", "mail/verify-code/check") { call ->
            check(emailOf(call.me), call.str("type") ?: LOGOFF, call.str("code"), consume = false); null
        }
        server.api("POST", "auth/login", auth = false) { call ->
            val phone = call.require("phone")
            check(phone, LOGIN, call.str("code") ?: call.str("smsCode") ?: call.str("verifyCode"))
            val firstLogin = byPhone[phone] == null
            logIn(call, accountFor(phone), firstLogin)
        }
        server.api("POST", "auth/login/email", auth = false) { call ->
            val email = call.require("email")
            check(email, LOGIN, call.str("code"))
            val firstLogin = byEmail[email] == null
            logIn(call, byEmail.computeIfAbsent(email) { newAccount("", it) }, firstLogin)
        }
        server.api("POST", "auth/login/pwd", auth = false) { call ->
            val username = call.require("username")
            val account = byPhone[username] ?: byEmail[username] ?: throw ApiError(USER_NOT_EXIST, "no such user")
            if (account.passwordHash == null || account.passwordHash != hash(call.str("password"))) {
                throw ApiError(StubServer.ERROR, "the account or password is wrong")
            }
            logIn(call, account, firstLogin = false)
        }
        // Passwords: the first one, a change (with the old one) and a reset with a find-pwd code.
        server.api("PUT", "user/pwd") { call -> setPassword(call.me, call); null }
        server.api("PUT", "user/pwd/change") { call ->
            if (call.me.passwordHash != hash(call.str("oldPassword"))) throw ApiError(StubServer.ERROR, "the old password is wrong")
            setPassword(call.me, call); null
        }
        server.api("PUT", "user/pwd/reset", auth = false) { call ->
            val username = call.require("username")
            // the type of LoginType.getServerType: 1 is an email, the others a phone
            val account = (if (call.int("type") == 1) byEmail[username] else byPhone[username])
                ?: throw ApiError(USER_NOT_EXIST, "no such user")
            check(username, FIND_PWD, call.str("code"))
            setPassword(account, call); null
        }
        // Resetting the key: with a clear-key code the account's key is given up, and the next
        // login's key becomes the account's.
        server.api("PUT", "user-key/clear", auth = false) { call ->
            val phone = call.require("phone")
            val account = byPhone[phone] ?: throw ApiError(USER_NOT_EXIST, "no such user")
            check(phone, CLEAR_KEY, call.str("code"))
            account.keyCleared = true
            null
        }
        server.api("GET", "user-device/list") { call ->
            call.me.devices.map { device ->
                mapOf(
                    "id" to device.id, "digest" to device.digest, "info" to device.info, "platform" to device.platform,
                    "loginTime" to device.loginTime, "online" to sessionsOf(call.me).any { it.digest == device.digest && it.expiresAt > System.currentTimeMillis() },
                )
            }
        }
        // Sends a device offline: its sessions end (their tokens become unknown, as after a logout).
        server.api("PUT", "user-device/kick-out/{deviceId}") { call ->
            val device = call.me.devices.firstOrNull { it.id == call.long("deviceId") } ?: throw ApiError(DEVICE_NOT_FOUND, "no such device")
            sessionsOf(call.me).filter { it.digest == device.digest }.forEach { end(it) }
            null
        }
        // Gives up the guardian card bound to the account, with an UNBIND_CARD code.
        server.api("PUT", "user/unbind-card") { call ->
            if (call.me.sn == null || call.me.sn != call.str("sn")) throw ApiError(StubServer.ERROR, "the card is not bound to this account")
            check(call.me.phone, "UNBIND_CARD", call.str("code"))
            call.me.sn = null
            null
        }
        // Logging off deletes the account after a LOGOFF_CODE code sent to its phone (type 0, 2)
        // or email (type 1); its sessions end and its phone, email and card are free again.
        server.api("POST", "user/logoff") { call ->
            check(if (call.int("type") == 1) emailOf(call.me) else call.me.phone, LOGOFF, call.str("code"))
            logOff(call.me); null
        }
        server.api("GET", "user/config") { call -> call.me.addConfig }
        server.api("PUT", "user/config") { call ->
            val config = call.me.addConfig
            for (name in config.keys) call.bool(name)?.let { config[name] = it }
            config
        }
        // Partners' channels: a code the server knows (tests: accounts.addChannel) is bound once.
        server.api("GET", "channel-config/id-code/{idCode}") { call ->
            channels[call.params["idCode"]] ?: throw ApiError(StubServer.ERROR, "no such channel")
        }
        server.api("PUT", "user/channel") { call ->
            val code = call.require("channelCode")
            if (!channels.containsKey(code)) throw ApiError(StubServer.ERROR, "no such channel")
            if (call.me.profile["bindChannel"] != true) throw ApiError(StubServer.ERROR, "a channel is bound already")
            call.me.profile["channelCode"] = code
            call.me.profile["bindChannel"] = false
            null
        }
        server.api("POST", "auth/refresh-token", auth = false) { call ->
            val old = call.str("refreshToken")?.let { refreshes.remove(it) }
                ?: throw ApiError(TOKEN_INVALID, "refresh token is invalid")
            sessions.remove(old.accessToken)
            retired += old.accessToken
            if (old.refreshExpiresAt <= System.currentTimeMillis()) throw ApiError(TOKEN_INVALID, "refresh token has expired")
            loginInfo(newSession(old.account, old.deviceId, old.device, old.digest), firstLogin = false, firstBindCard = false)
        }
        server.api("POST", "auth/logout") { call ->
            sessions[call.header("X-Boya-Token")]?.let { end(it) }
            null
        }
        server.api("GET", "user/info") { call -> call.me.profile }
        server.api("PUT", "user") { call ->
            val profile = call.me.profile
            for (name in listOf("gender", "birthday", "indexType", "visible")) call.long(name)?.let { profile[name] = it }
            for (name in listOf("nickname", "sound")) call.str(name)?.let { profile[name] = it }
            // the app uploads an avatar to the public bucket (app/config's avatarPath) and shows the URL served
            call.str("avatar")?.let { profile["avatar"] = "${server.baseUrl}${ObjectStore.PUBLIC_BUCKET}/$it" }
            call.str("districtCode")?.let { profile["district"] = server.settings.areaName(it, call.header("X-Boya-Locale")) }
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

    private fun accountFor(phone: String): Account = byPhone.computeIfAbsent(phone) { newAccount(it, null) }

    private fun newAccount(phone: String, email: String?) = Account(ids.incrementAndGet(), phone, email).also { byId[it.id] = it }

    /** A partner's channel the server knows: `channel-config/id-code` finds it, `user/channel` binds it. */
    fun addChannel(code: String, name: String) {
        channels[code] = mapOf("id" to channels.size + 1L, "code" to code, "name" to name)
    }

    /** Sends a new code for [purpose] to [to] (a phone or email), as the SMS or mail would carry it. */
    private fun send(to: String, purpose: String) {
        val code = (1..4).map { random.nextInt(10) }.joinToString("")
        codes[to] = Sent(code, purpose, System.currentTimeMillis() + smsTtlMillis)
        server.log("code to $to for $purpose: $code")
    }

    /** Checks that [code] is the live one sent to [to] for [purpose]; [consume] uses it up. */
    private fun check(to: String, purpose: String, code: String?, consume: Boolean = true) {
        val sent = codes[to]
        if (sent == null || sent.purpose != purpose || sent.code != code || sent.expiresAt < System.currentTimeMillis()) {
            throw ApiError(VERIFY_CODE_WRONG, "verify code is wrong or has expired")
        }
        if (consume) codes.remove(to)
    }

    private fun registered(phoneOrEmail: String): String =
        phoneOrEmail.takeIf { byPhone[it] != null || byEmail[it] != null } ?: throw ApiError(USER_NOT_EXIST, "no such user")

    private fun emailOf(account: Account): String = account.email ?: throw ApiError(StubServer.ERROR, "the account has no email")

    /**
     * Logs [account] in once its code or password is checked: a public key that is not the
     * account's (the key is on another device) is refused with [KEY_CHANGED] unless the key was
     * cleared; else the guardian's SN is bound, the key kept and a session made.
     */
    private fun logIn(call: Call, account: Account, firstLogin: Boolean): Map<String, Any?> {
        val pubKey = call.str("pubKey")?.takeIf { it.isNotEmpty() }
        val current = account.keys.lastOrNull()?.get("pubKey")
        if (pubKey != null && current != null && current != pubKey && !account.keyCleared) {
            throw ApiError(KEY_CHANGED, "the account's key is on another device")
        }
        val firstBindCard = call.str("sn")?.takeIf { it.isNotEmpty() }?.let { bindSn(account, it) } ?: false
        pubKey?.let { addKey(account, it, call.str("keyType")); account.keyCleared = false }
        val session = newSession(account, call.str("deviceId"), call.header("X-Boya-Device-Info"), call.header("X-Boya-Device-Digest"))
        recordDevice(session, call.header("X-Boya-Client") ?: "Android")
        return loginInfo(session, firstLogin, firstBindCard)
    }

    /** Lists the device a login came from (by its digest) among the account's, with this login's time. */
    private fun recordDevice(session: Session, platform: String) {
        val digest = session.digest ?: return
        val devices = session.account.devices
        val device = devices.firstOrNull { it.digest == digest }
            ?: LoginDevice(deviceIds.incrementAndGet(), digest, URLDecoder.decode(session.device.orEmpty(), "UTF-8"), platform, 0).also { devices += it }
        device.loginTime = session.loginTime
    }

    private fun setPassword(account: Account, call: Call) {
        val password = call.require("password")
        if (password != call.str("confirmPassword")) throw ApiError(StubServer.ERROR, "the passwords differ")
        account.passwordHash = hash(password)
        account.profile["hasPwd"] = true
    }

    private fun hash(password: String?): String? = password?.let {
        MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) }
    }

    private fun end(session: Session) {
        sessions.remove(session.accessToken)
        refreshes.remove(session.refreshToken)
    }

    private fun logOff(account: Account) {
        sessionsOf(account).forEach { end(it) }
        byId.remove(account.id)
        byPhone.remove(account.phone, account)
        account.email?.let { byEmail.remove(it, account) }
        account.sn = null
    }

    /** Binds [sn] to [account]; true when this is the account's first binding. */
    private fun bindSn(account: Account, sn: String): Boolean = synchronized(this) {
        if (byId.values.any { it !== account && it.sn == sn }) throw ApiError(SN_BOUND_TO_OTHERS, "sn is bound to another account")
        (account.sn == null).also { account.sn = sn }
    }

    private fun newSession(account: Account, deviceId: String?, device: String?, digest: String? = null): Session {
        val now = System.currentTimeMillis()
        if (account.firstLoginTime == 0L) account.firstLoginTime = now
        val session = Session(account, token(), token(), now + accessTtlMillis, now + refreshTtlMillis, deviceId, device, now, digest)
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

    private class Sent(val code: String, val purpose: String, val expiresAt: Long)

    private val channels = ConcurrentHashMap<String, Map<String, Any?>>()

    companion object {
        /** The code the app's LoginPCViewModel reads as an expired PC login code. */
        const val QR_EXPIRED = 2050

        /** The login code that sends the app to its key reset (LoginUpdateKeyActivity). */
        const val KEY_CHANGED = 2018
        const val DEVICE_NOT_FOUND = 6000

        private const val LOGIN = "login"
        private const val FIND_PWD = "find-pwd"
        private const val CLEAR_KEY = "clear-key"
        private const val LOGOFF = "LOGOFF_CODE"
    }
}
