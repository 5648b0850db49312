/*
 * Defines the data-level contract over the index endpoints. It returns unwrapped result types
 * instead of the network response wrapper, and it takes string index ids and booleans where the
 * API takes numeric ids and chat-type codes.
 */
package com.renvitro.ime.data.index.remote

import com.renvitro.ime.data.index.entity.DownloadPathRes
import com.renvitro.ime.data.index.entity.GroupIndexReq
import com.renvitro.ime.data.index.entity.IndexReq
import com.renvitro.ime.data.index.entity.IndexRes
import com.renvitro.ime.data.index.entity.UserPubKeyRes

interface IndexRemoteDataSource {

    suspend fun getEncryptIndexText(indexReq: IndexReq, teamIdHeader: Long): IndexRes

    suspend fun getGroupEncryptIndexText(groupIndexReq: GroupIndexReq, teamIdHeader: Long): IndexRes

    suspend fun getDownloadPath(indexId: Long): DownloadPathRes

    /**
     * IndexRemoteDataSourceImpl parses index as a hexadecimal string before sending it.
     */
    suspend fun setIndexExpired(isGroup: Boolean, index: String, teamId: Long)

    suspend fun uploadPkcPubKey(pubKey: String, version: Int, type: String?): Int

    suspend fun getUserPubKey(userId: String, version: Int?): UserPubKeyRes

    suspend fun retractIndex(index: String, isGroup: Boolean, teamId: Long)

    /**
     * teamId is the team whose history is cleared, and myTeamId is the caller's own team sent as a
     * header.
     */
    suspend fun retractAllIndex(userId: String, teamId: Long, myTeamId: Long)

    suspend fun retractAllGroupIndex(groupId: String, teamId: Long)
}
