/*
 * Wraps a remote group API: most methods forward one call and return its responseData, or call
 * checkResponseCode when there is no payload to return. The key-bearing paths, getLatestGroupKey
 * and getGroupInfoInVersion, fetch group info and then pass it through getGroupKey, which replaces
 * the key and version on the returned copy. getGroupKey uses a key already in the response, else a
 * cached one, else makes a signed request, after uploadPkcPubKey has registered a public key once.
 * The key cache, the mutex and the flags in userKeyPref are shared by every call on one instance.
 */
package com.renvitro.ime.data.group.remote

import android.util.Base64

import com.renvitro.ime.base.utils.ByteUtils
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cross.utils.ControlledRunner
import com.renvitro.ime.data.group.entity.CreateGroupReq
import com.renvitro.ime.data.group.entity.GetGroupMembersReq
import com.renvitro.ime.data.group.entity.GroupIdWithMembersRes
import com.renvitro.ime.data.group.entity.GroupInviteLink
import com.renvitro.ime.data.group.entity.GroupKeyRes
import com.renvitro.ime.data.group.entity.GroupMemberReq
import com.renvitro.ime.data.group.entity.GroupMemberRes
import com.renvitro.ime.data.group.entity.GroupRes
import com.renvitro.ime.data.group.entity.GroupWithMembersRes
import com.renvitro.ime.data.group.entity.InvitationGroup
import com.renvitro.ime.data.group.entity.SameGroupRes
import com.renvitro.ime.persistent.map.UserKeyMutablePref

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Group data source whose key fetches run one at a time through a single mutex and are remembered
 * in an in-memory cache.
 */
class GroupRemoteDataSourceImpl(
    private val groupRemoteApi: GroupRemoteApi,
    private val userKeyPref: UserKeyMutablePref,
    private val smCipher: ISmCipher
) : GroupRemoteDataSource {

    /**
     * Serialises the signed key fetch, so that a caller waiting here can find the key the previous
     * holder just cached.
     */
    private val getGroupKeyMutex = Mutex()
    private val controlledRunner = ControlledRunner<GroupWithMembersRes>()

    /**
     * Keys are strings of the form "groupId-version", e.g. "g1-4" for group g1 at version 4.
     */
    private val groupKeyCache = ConcurrentHashMap<String, GroupKeyRes>()

    override suspend fun getAllGroups(teamId: Long): List<GroupRes> {
        return groupRemoteApi.getAllGroups(teamId).responseData
    }

    override suspend fun getGroupInfo(
        groupId: String,
        teamId: Long
    ): GroupWithMembersRes {
        return groupRemoteApi.getGroupInfo(groupId, teamId).responseData
    }

    override suspend fun getSameGroups(
        userId: String,
        teamId: Long?,
        myTeamId: Long
    ): List<SameGroupRes> {
        return groupRemoteApi.getSameGroups(userId, teamId, myTeamId).responseData
    }

    override suspend fun getLatestGroupKey(
        groupId: String,
        teamId: Long,
        currentVersion: Int?,
        currentKey: String?
    ): GroupWithMembersRes? {
        // Without a known version and key, for example when currentVersion is 0 or currentKey is
        // "", the full group info is requested; otherwise the request is for changes since
        // currentVersion.
        val res = if (currentVersion == null ||
            currentVersion == 0 ||
            currentKey.isNullOrEmpty()
        ) {
            groupRemoteApi.getGroupInfo(groupId, teamId)
        } else {
            groupRemoteApi.getLatestGroupInfo(groupId, currentVersion, teamId)
        }
        res.checkResponseCode()
        val group =
            res.data ?: return null
        // A null version asks getGroupKey for the latest key.
        val groupKey = getGroupKey(groupId, teamId, null, group)
        return group.copy(key = groupKey.key, version = groupKey.version)
    }

    override suspend fun getLatestGroupMembers(
        groups: List<GetGroupMembersReq>,
        teamId: Long
    ): List<GroupIdWithMembersRes>? {
        // The code is checked first, but the data itself may still be null, and that is passed on.
        val res = groupRemoteApi.getLatestGroupMembers(groups, teamId)
        res.checkResponseCode()
        return res.data
    }

    override suspend fun getGroupInfoInVersion(
        groupId: String,
        version: Int,
        teamId: Long,
    ): GroupWithMembersRes {
        // Derived from the string "groupId-version", e.g. "g1-5", so calls share work only when
        // both values match.
        val uniqueKey = "$groupId-$version".hashCode().toLong()
        // Concurrent requests for the same group version share one call
        return controlledRunner.joinPreviousOrRun(uniqueKey) {
            val resData = groupRemoteApi.getGroupInfoInVersion(groupId, version, teamId)
                .responseData
            val groupKey = getGroupKey(groupId, teamId, version, resData)
            resData.copy(key = groupKey.key, version = groupKey.version)
        }
    }

    private suspend fun getGroupKey(
        groupId: String,
        teamId: Long,
        version: Int?,
        group: GroupWithMembersRes
    ): GroupKeyRes {
        val key = "$groupId-$version"
        // When the server already sent a key, it is used and cached as is, with no signing or
        // upload.
        if (group.key.isNotEmpty()) {
            return GroupKeyRes(
                key = group.key,
                version = group.version
            ).also {
                cacheGroupKey(groupId, it)
            }
        }
        return getGroupKeyMutex.withLock {
            // This return leaves getGroupKey directly, and the lock is released as withLock exits.
            groupKeyCache[key]?.let { return it }
            // The value used here is the pri array that uploadPkcPubKey returns; it is empty when
            // smCipher is a Guardian.
            val pkcPubKey = uploadPkcPubKey()
            // A fresh 32-byte nonce, signed as raw bytes and sent as hex.
            val random = ByteArray(32).also { SecureRandom().nextBytes(it) }
            // The same timestamp is both signed and sent, so the request and the signature stay
            // consistent.
            val reqTime = System.currentTimeMillis()
            // Signed payload: [device SN] + groupId + [version] + nonce + request time
            val sign = smCipher.sm2Sign(
                pkcPubKey,
                buildString {
                    (smCipher as? Guardian)?.cachedSN?.let { append(it) }
                    append(groupId)
                    version?.let { append(it) }
                }.toByteArray().plus(random).plus(reqTime.toString().toByteArray())
            )
            // This is the version stored by the last successful upload in uploadPkcPubKey.
            val pkcVersion = userKeyPref.pkcVersion
            val getGroupKeyRes = groupRemoteApi.getGroupKey(
                groupId,
                teamId,
                version,
                pkcVersion,
                ByteUtils.bytesToHex(random),
                reqTime,
                ByteUtils.bytesToHex(sign)
            ).responseData
            // The key arrives Base64-encoded; the decoded bytes are used only when the response
            // marks the key as encrypted.
            val decodedData = Base64.decode(getGroupKeyRes.key, Base64.NO_WRAP)
            val groupKeyRes = if (getGroupKeyRes.keyIsEncrypted) {
                // The decrypted bytes become the key string via String(bytes), which uses the
                // platform default charset.
                val decryptedKey = smCipher.sm2Decrypt(pkcPubKey, decodedData, false)
                getGroupKeyRes.copy(key = String(decryptedKey))
            } else {
                getGroupKeyRes
            }
            // The entry is stored under the version the server returned, not the one requested.
            cacheGroupKey(groupId, groupKeyRes)
            groupKeyRes
        }
    }

    /**
     * Entries are overwritten, not merged, when the same group and version are cached again.
     */
    private fun cacheGroupKey(groupId: String, groupKeyRes: GroupKeyRes) {
        val groupRawKey = "$groupId-${groupKeyRes.version}"
        groupKeyCache[groupRawKey] = groupKeyRes
    }

    /**
     * For a Guardian cipher the private part is empty; for any other cipher a key pair is rebuilt
     * from IBC material on each call, with keys[0] as private and keys[1] as public. The upload
     * happens at most once per successful flag write.
     */
    private suspend fun uploadPkcPubKey(): ByteArray {
        var pub = ByteArray(0)
        val pri: ByteArray
        if (smCipher is Guardian) {
            pri = ByteArray(0)
        } else {
            val keys =
                smCipher.sm2GenerateKeyPairFrom(userKeyPref.getPkcKeyMaterialFromIbc())
            pub = keys[1]
            pri = keys[0]
        }
        // Once uploaded, only the private part is needed, so the public key is not sent again.
        if (userKeyPref.idPkcPubKeyUploaded) return pri
        // A Guardian fetches or creates its own public key and reports version 1; other ciphers
        // report the stored ibcVersion.
        val ibcVersionOrZero = if (smCipher is Guardian) {
            pub = smCipher.getOrGenerateSm2PubKey()
            1
        } else {
            userKeyPref.ibcVersion
        }
        userKeyPref.pkcVersion = (
            groupRemoteApi.uploadPkcPubKey(
                Base64.encodeToString(pub, Base64.NO_WRAP),
                ibcVersionOrZero,
                (smCipher as? Guardian)?.name
            ).responseData
        )
        // The flag is set only after the returned pkcVersion is saved, so an upload that throws is
        // attempted again on the next key fetch.
        userKeyPref.idPkcPubKeyUploaded = true
        return pri
    }

    override suspend fun createGroup(
        createGroupReq: CreateGroupReq,
        teamId: Long
    ): GroupWithMembersRes {
        return groupRemoteApi.createGroup(createGroupReq, teamId).responseData
    }

    override suspend fun changeGroupName(groupId: String, name: String, teamId: Long) {
        groupRemoteApi.changeGroupName(groupId, name, teamId).checkResponseCode()
    }

    override suspend fun changeGroupAvatar(groupId: String, avatar: String, teamId: Long) {
        groupRemoteApi.changeGroupAvatar(groupId, avatar, teamId).checkResponseCode()
    }

    override suspend fun changeGroupState(groupId: String, state: Int, teamId: Long) {
        groupRemoteApi.changeGroupState(groupId, state, teamId).checkResponseCode()
    }

    override suspend fun changeMyNameInGroup(groupId: String, name: String, myTeamId: Long) {
        groupRemoteApi.changeMyNameInGroup(groupId, name, myTeamId).checkResponseCode()
    }

    override suspend fun addGroupMembers(
        groupId: String,
        members: List<GroupMemberReq>,
        teamId: Long
    ) {
        groupRemoteApi.addGroupMembers(groupId, members, teamId).checkResponseCode()
    }

    override suspend fun removeGroupMembers(
        groupId: String,
        members: List<String>,
        teamId: Long
    ) {
        groupRemoteApi.deleteGroupMembers(groupId, members, teamId).checkResponseCode()
    }

    override suspend fun quitGroup(groupId: String, myTeamId: Long) {
        groupRemoteApi.quitGroup(groupId, myTeamId).checkResponseCode()
    }

    override suspend fun deleteGroup(groupId: String, teamId: Long) {
        groupRemoteApi.deleteGroup(groupId, teamId).checkResponseCode()
    }

    override suspend fun getGroupMember(
        groupId: String,
        userId: String,
        teamId: Long
    ): GroupMemberRes {
        return groupRemoteApi.getGroupMemberInfo(groupId, userId, teamId).responseData
    }

    // A non-positive team id is sent as absent
    override suspend fun muteIM(groupId: String, myTeamId: Long, isMute: Boolean) {
        groupRemoteApi.muteIM(groupId, isMute, if (myTeamId > 0) myTeamId else null)
            .checkResponseCode()
    }

    /**
     * The team id follows the same rule as in muteIM.
     */
    override suspend fun isMuteIM(groupId: String, myTeamId: Long): Boolean {
        return groupRemoteApi.isMuteIM(groupId, if (myTeamId > 0) myTeamId else null)
            .responseData
    }

    override suspend fun getInviteLink(groupId: String): GroupInviteLink {
        // false asks for the current link; refreshInviteLink passes true along with the audit
        // flag.
        return groupRemoteApi.getInviteLink(groupId, false).responseData
    }

    override suspend fun refreshInviteLink(groupId: String, audit: Boolean): GroupInviteLink {
        return groupRemoteApi.getInviteLink(groupId, true, audit).responseData
    }

    /**
     * The token is sent to the QR-code endpoint, and joinGroupByToken uses the same token to join.
     */
    override suspend fun getGroupByToken(token: String): InvitationGroup {
        return groupRemoteApi.getGroupByQrcode(token).responseData
    }

    override suspend fun joinGroupByToken(token: String) {
        groupRemoteApi.joinGroupByQrcode(token).checkResponseCode()
    }

}
