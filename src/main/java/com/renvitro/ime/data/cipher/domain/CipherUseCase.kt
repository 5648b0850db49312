/*
 * Coordinates the encryption side of messaging. It asks the remote index service for encrypted
 * index text and download paths. It resolves encryption and decryption key specs from the contact,
 * team and group repositories, and keeps contacts' public keys in a local cache. Network failures
 * are checked for specific response codes that trigger local cleanup, such as marking a group or
 * contact deleted, resyncing a contact or retracting a chat record, and the same exception is then
 * rethrown so callers still see it. Key lookups that find nothing end in an EncryptKeyException
 * whose error type gives the reason.
 */
package com.renvitro.ime.data.cipher.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository
import com.renvitro.ime.data.contact.entity.ContactCipher
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.GroupEncryptSpec
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.cross.network.NetworkResponseCode
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.indexType
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalRepository
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.index.entity.DownloadPathRes
import com.renvitro.ime.data.index.entity.GroupIndexReq
import com.renvitro.ime.data.index.entity.IndexReq
import com.renvitro.ime.data.index.entity.IndexRes
import com.renvitro.ime.data.index.remote.IndexRemoteDataSource
import com.renvitro.ime.data.team.repository.TeamRepository

class CipherUseCase(
    private val contactRepository: ContactRepository,
    private val groupRepository: GroupRepository,
    private val teamRepository: TeamRepository,
    private val indexRemoteDataSource: IndexRemoteDataSource,
    private val cryptoTaskLocalRepository: CryptoTaskLocalRepository,
    private val chatRecordLocalRepository: ChatRecordLocalRepository

) {

    suspend fun setIndexExpired(isGroup: Boolean, index: String, teamId: Long) {
        indexRemoteDataSource.setIndexExpired(isGroup, index, teamId)
    }

    /**
     * Resolves a download path for an index. On a NetworkApiException with code 4008, it first
     * retracts the local chat record keyed by the index id in lowercase hex (for example, 255
     * becomes "ff") and then rethrows.
     */
    suspend fun getDownloadPath(indexId: Long): DownloadPathRes {
        try {
            return indexRemoteDataSource.getDownloadPath(indexId)
        } catch (e: NetworkApiException) {
            if (e.code == 4008) {
                chatRecordLocalRepository.retractChatRecordFromLocal(indexId.toString(16))
            }
            throw e
        }
    }


    //上传公钥
    suspend fun uploadPkcPubKey(
        pubKey: String,
        version: Int,
        type: String?,
    ): Int = indexRemoteDataSource.uploadPkcPubKey(pubKey, version, type)

    /**
     * Builds the encrypted index request from the task's root destination: its path, the message
     * type, the index type and a store type taken from the source URI. Groups use the group
     * endpoint and also send the version; single contacts send the target's team id instead.
     */
    suspend fun getEncryptIndexText(
        to: Contactable,
        task: CryptoTask,
        version: Int
    ): IndexRes {
        val teamId = task.teamId
        try {
            return cryptoTaskLocalRepository.getRootDestination(task.id).let { res ->
                val storeType: Int =
                    res.sourceUri.uri.getQueryParameter("store")?.toInt() ?: 0
                if (to.isGroup()) {
                    indexRemoteDataSource.getGroupEncryptIndexText(
                        GroupIndexReq(
                            filePath = res.path,
                            toId = to.id,
                            msgType = task.type.number,
                            version = version,
                            indexType = task.indexType,
                            storeType = storeType,
                            isIM = task.isImTask
                        ),
                        teamId
                    )
                } else {
                    indexRemoteDataSource.getEncryptIndexText(
                        IndexReq(
                            filePath = res.path,
                            toId = to.id,
                            toTeamId = to.contactableTeamId.takeIf { it > 0 },
                            msgType = task.type.number,
                            indexType = task.indexType,
                            storeType = storeType,
                            isIM = task.isImTask
                        ),
                        teamId
                    )
                }
            }
        } catch (e: NetworkApiException) {
            // At most one branch runs, and a code that matches none causes no local change; in
            // every case the exception is rethrown afterwards.
            when {
                NetworkResponseCode.groupDeleted(e.code) -> {
                    // 群组被解散
                    groupRepository.markGroupAsDeleted(to.id)
                }

                NetworkResponseCode.contactDeleted(e.code) -> {
                    //好友被删除
                    contactRepository.markContactsAsDeleted(to.id, teamId)
                }

                e.code == NetworkResponseCode.ONE_WAY_CONTACT -> {
                    // 返回4016需要重新同步联系人信息
                    contactRepository.syncContactInfo(to.id, to.contactableTeamId)
                }
            }
            throw e
        }
    }

    /**
     * 获取加密密钥
     */
    @Throws(EncryptKeyException::class)
    suspend fun getEncryptKeySpec(contactable: Contactable): EncryptSpec {
        // Picks the key source by contactable type; every branch either returns a spec or throws.
        return when (contactable.type) {
            ContactableType.PERSONAL_CONTACT,
            ContactableType.OUTER_CONTACT -> return contactRepository.getEncryptKey(
                contactable.id,
                contactable.type
            )

            ContactableType.TEAM_CONTACT -> {
                val team = teamRepository.getJoinedTeam(contactable.myTeamId)
                // 如果团队解散或者团队停用则提示用户
                if (team == null || team.state == 2) {
                    throw EncryptKeyException(EncryptKeyErrorType.TEAM_DISSOLVE)
                }
                if (team.state == 0) {
                    throw EncryptKeyException(EncryptKeyErrorType.TEAM_CLOSE)
                }
                val groupId = team.groupId
                val contactSpec = contactRepository.getEncryptKey(
                    contactable.id, contactable.type
                )
                // The contact's own spec is combined with the latest key of the team's group for
                // this user. Only when that group key is null does execution fall through to
                // marking the contact deleted in this team and throwing CONTACT_REMOVE.
                groupRepository.getEncryptKey(
                    groupId = groupId,
                    teamId = contactable.myTeamId,
                    latestGroupKey = true,
                    userId = contactable.id
                )?.let { contactSpec.toTeamEncryptSpec(it) }?.let { return it }
                contactRepository.markContactsAsDeleted(
                    contactable.id,
                    contactable.myTeamId
                )
                throw EncryptKeyException(EncryptKeyErrorType.CONTACT_REMOVE)
            }

            ContactableType.GROUP -> {
                // Group chats use the non-latest key (false), and a null result is treated as a
                // deleted group.
                return groupRepository.getEncryptKey(
                    contactable.id,
                    contactable.myTeamId,
                    false
                ).let {
                    if (it != null) {
                        return it
                    }
                    throw EncryptKeyException(EncryptKeyErrorType.GROUP_DELETE)
                }
            }

            ContactableType.SYSTEM_MSG,
            ContactableType.AI_CHARACTER -> throw IllegalStateException("getRootEncryptKey from wrong ContactableType ${contactable.type}")
        }
    }

    /**
     * Unlike the GROUP branch of getEncryptKeySpec, this asks for the latest group key; require
     * throws IllegalArgumentException for a non-group contactable.
     */
    suspend fun getLatestGroupEncryptSpec(contactable: Contactable): GroupEncryptSpec {
        require(contactable.isGroup())
        return groupRepository.getEncryptKey(
            groupId = contactable.id,
            teamId = contactable.myTeamId,
            latestGroupKey = true
        ) ?: throw EncryptKeyException(EncryptKeyErrorType.GROUP_DELETE)
    }

    suspend fun getContactCipher(userId: String, version: Int?): ContactCipher? {
        val cipher = contactRepository.getContactCipher(userId)
        // The cached cipher is reused when no version is asked for and one exists, or when its
        // version equals the requested one. For example, a request for version 3 with version 2
        // cached goes to the network.
        if ((version == null && cipher != null) || (version != null && cipher?.version == version)) {
            return cipher
        }
        // A remote result is saved locally before it is returned, so a later call for the same
        // version is served from the cache. A null remote result returns null and leaves the cache
        // unchanged.
        return indexRemoteDataSource.getUserPubKey(userId, version)?.let { res ->
            contactRepository.saveContactPkcPubKey(userId, res.pubKey, res.version, res.keyType)
            ContactCipher(userId, res.pubKey, res.version, res.keyType)
        }
    }

    suspend fun getGroupDecryptKey(
        groupId: String,
        version: Int,
        teamId: Long,
        senderId: String?
    ): String = groupRepository.getDecryptKey(groupId, version, teamId, senderId)

    //清除公钥
    suspend fun clearContactPkcPubKey(
        userId: String
    ): Boolean = contactRepository.clearContactPkcPubKey(userId) > 0
}
