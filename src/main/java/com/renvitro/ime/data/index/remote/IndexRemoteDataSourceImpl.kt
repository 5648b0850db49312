/*
 * Adapts IndexRemoteApi into IndexRemoteDataSource. Getters return the wrapper's payload, and
 * calls without a result run checkResponseCode on the response. Hex string index ids become Long
 * and booleans become chat-type codes. For the clear-history call, a non-positive team id becomes
 * null.
 */
package com.renvitro.ime.data.index.remote

import com.renvitro.ime.data.index.entity.DownloadPathRes
import com.renvitro.ime.data.index.entity.GroupIndexReq
import com.renvitro.ime.data.index.entity.IndexReq
import com.renvitro.ime.data.index.entity.IndexRes
import com.renvitro.ime.data.index.entity.UserPubKeyRes
import java.math.BigInteger

/**
 * Because IndexTextRepository adds no members, one instance satisfies both interfaces.
 */
class IndexRemoteDataSourceImpl(
    private val indexRemoteApi: IndexRemoteApi,
) : IndexRemoteDataSource, IndexTextRepository {

    override suspend fun getEncryptIndexText(indexReq: IndexReq, teamIdHeader: Long): IndexRes {
        return indexRemoteApi.getEncryptIndex(indexReq, teamIdHeader).responseData
    }

    override suspend fun getGroupEncryptIndexText(groupIndexReq: GroupIndexReq, teamIdHeader: Long): IndexRes {
        return indexRemoteApi.getGroupEncryptIndex(groupIndexReq, teamIdHeader).responseData
    }

    override suspend fun getDownloadPath(indexId: Long): DownloadPathRes {
        return indexRemoteApi.getDownloadPath(indexId).responseData
    }

    /**
     * @param index 消息第二次密钥阅后即焚
     */
    override suspend fun setIndexExpired(isGroup: Boolean, index: String, teamId: Long) {
        val id = index.toIndexId()
        // Group chats are sent as chatType 1 and private chats as 0, and delay is always sent as
        // 0.
        indexRemoteApi.setIndexExpired(if (isGroup) 1 else 0, 0, id, teamId).checkResponseCode()
    }

    /**
     * Example: a type of "" is sent as null, so the keyType field is omitted.
     */
    override suspend fun uploadPkcPubKey(pubKey: String, version: Int, type: String?): Int {
        // An empty key type is sent as absent
        return indexRemoteApi.uploadPkcPubKey(pubKey, version, type?.takeIf { it.isNotEmpty() }).responseData
    }

    override suspend fun getUserPubKey(userId: String, version: Int?): UserPubKeyRes {
        // This getter reads data, while the other getters read responseData.
        return indexRemoteApi.getUserPubKey(userId, version).data
    }

    override suspend fun retractIndex(index: String, isGroup: Boolean, teamId: Long) {
        val id = index.toIndexId()
        indexRemoteApi.retractIndex(if (isGroup) 1 else 0, id, teamId).checkResponseCode()
    }

    override suspend fun retractAllIndex(userId: String, teamId: Long, myTeamId: Long) {
        // A teamId of 0 or below becomes null, which drops the teamId field from the form.
        indexRemoteApi.retractAllIndex(userId, teamId.takeIf { it > 0L }, myTeamId).checkResponseCode()
    }

    override suspend fun retractAllGroupIndex(groupId: String, teamId: Long) {
        indexRemoteApi.retractAllGroupIndex(groupId, teamId).checkResponseCode()
    }

    private fun String.toIndexId(): Long {
        // Example: "ff" parses to 255, and "ffffffffffffffff" becomes -1 because toLong keeps only
        // the low 64 bits. A string that is not hex throws NumberFormatException.
        return BigInteger(this, 16).toLong()
    }
}
