package com.renvitro.ime.stub.server

import com.renvitro.ime.cipher.Sm9
import java.security.SecureRandom
import java.util.Base64
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithRandom

/**
 * The IBC key centre of the stand-in backend (part of [StubServer]): one SM9 encryption and one
 * SM9 signing master key (key [version] 1, made on first use, through the SM9 stand-in [Sm9]).
 * Each login hands its user their private keys with the centre's public keys and pairing values
 * (the login's `kgcUser`); a team's members fetch the team's private keys (GET team/key, identity
 * `team_<id>`), SM2-encrypted to the caller's newest uploaded public key when they ask for V3.
 */
class Ibc(private val server: StubServer) {
    val version = 1
    private val encryption by lazy { Sm9.masterKeys(false) }
    private val signing by lazy { Sm9.masterKeys(true) }
    private val random = SecureRandom()

    internal fun install() {
        server.api("GET", "team/key") { call ->
            val teamId = call.header("X-Boya-Team")?.toLongOrNull()
            if (server.teams.teamsOf(call.me).none { it.id == teamId }) throw ApiError(StubServer.ERROR, "not a member of the team")
            val pubKey = if (call.header("X-Boya-Api-Version") != "V3") null else
                (call.me.keys.lastOrNull()?.get("pubKey") as? String ?: throw ApiError(StubServer.ERROR, "no public key uploaded"))
                    .let { Base64.getDecoder().decode(it) }
            fun wrap(key: ByteArray) = if (pubKey == null) key else sm2Encrypt(pubKey, key)
            val identity = "team_$teamId"
            mapOf(
                "encTeam" to base64(wrap(Sm9.userKey(encryption[0], identity, false))),
                "signTeam" to base64(wrap(Sm9.userKey(signing[0], identity, true))),
                "version" to version,
            )
        }
    }

    /** The fields of the app's KgcUser for [identity] (a user id). */
    fun keys(identity: String): Map<String, Any> = mapOf(
        "version" to version,
        "encUser" to base64(Sm9.userKey(encryption[0], identity, false)),
        "encPubKey" to base64(encryption[1]),
        "ge" to base64(encryption[2]),
        "signUser" to base64(Sm9.userKey(signing[0], identity, true)),
        "signPubKey" to base64(signing[1]),
        "gs" to base64(signing[2]),
    )

    /** SM2 (C1 C3 C2) to a public key of 64 (x y) or 65 bytes. */
    private fun sm2Encrypt(pubKey: ByteArray, data: ByteArray): ByteArray {
        val curve = GMNamedCurves.getByName("sm2p256v1")
        val point = curve.curve.decodePoint(if (pubKey.size == 64) byteArrayOf(4) + pubKey else pubKey)
        val engine = SM2Engine(SM2Engine.Mode.C1C3C2)
        engine.init(true, ParametersWithRandom(ECPublicKeyParameters(point, ECDomainParameters(curve)), random))
        return engine.processBlock(data, 0, data.size)
    }

    private fun base64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
}
