package com.renvitro.ime.stub.server

import com.renvitro.ime.cipher.SmCipher
import com.renvitro.ime.cipher.Sm9
import java.util.Base64

/**
 * The key centre (KGC) of the stand-in backend, for the SM9 stand-in `com.renvitro.ime.cipher.Sm9`
 * (NOT secure): it keeps a master key pair for encryption and one for signing, hands each user at
 * login the private keys of their identity (their user id) with the centre's public data (`kgcUser`,
 * the fields of the app's KgcUser), and a team member the keys of the team's identity `team_<id>`
 * (GET team/key). All keys are of version 1.
 */
class Kgc(private val server: StubServer) {
    private val enc = Sm9.masterKeyPair()
    private val sign = Sm9.masterKeyPair()
    val version = 1

    /** What the login answer carries as `kgcUser` for [account]. */
    fun user(account: Account): Map<String, Any> = mapOf(
        "version" to version,
        "encUser" to b64(Sm9.userKey(enc[0], account.id.toString())),
        "encPubKey" to b64(enc[1]),
        "ge" to b64(Sm9.publicParameter(enc[1])),
        "signUser" to b64(Sm9.userKey(sign[0], account.id.toString())),
        "signPubKey" to b64(sign[1]),
        "gs" to b64(Sm9.publicParameter(sign[1])),
    )

    internal fun install() {
        // The keys of the header's team for one of its members; API version V3 asks for them
        // SM2-encrypted to the member's uploaded public key (the guardian's), as the app's V3 request reads them.
        server.api("GET", "team/key") { call ->
            val team = server.teams.teamsOf(call.me).firstOrNull { it.id == call.header("X-Boya-Team")?.toLongOrNull() }
                ?: throw ApiError(StubServer.ERROR, "not a member of the team")
            val pubKey = call.me.keys.lastOrNull()?.get("pubKey") as String?
            val wrap: (ByteArray) -> ByteArray = when {
                call.header("X-Boya-Api-Version") != "V3" -> { key -> key }
                pubKey == null -> throw ApiError(NO_PUB_KEY, "the user has no public key")
                else -> { key -> SmCipher().sm2Encrypt(Base64.getDecoder().decode(pubKey), key, false) }
            }
            mapOf(
                "encTeam" to b64(wrap(Sm9.userKey(enc[0], "team_${team.id}"))),
                "signTeam" to b64(wrap(Sm9.userKey(sign[0], "team_${team.id}"))),
                "version" to version,
            )
        }
    }

    private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    companion object {
        /** The app's BaseCode.USER_NO_UPLOAD_PUB_KEY. */
        const val NO_PUB_KEY = 2016
    }
}
