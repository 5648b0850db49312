/*
 * Exposes a narrower set of four team remote calls: key retrieval, sending and cancelling
 * invitations, and QR-token lookup. Each has the same signature as its TeamRemoteDataSource
 * counterpart.
 */
package com.renvitro.ime.data.team.remote

import com.renvitro.ime.data.team.entity.TeamForInviteRes
import com.renvitro.ime.data.team.entity.TeamIbcKey
import com.renvitro.ime.data.team.entity.TeamMemberInvite
import com.renvitro.ime.data.team.entity.TeamMemberInviteReq

/**
 * getTeamIbcKey requires a non-null version here, whereas TeamRemoteApi's version header may be
 * null and is then left out of the request.
 */
interface TeamRemoteRepository {

    /**
     * 获取团队IBC密钥<br>
     */
    suspend fun getTeamIbcKey(teamId: Long, version: String): TeamIbcKey

    /**
     * 取消团队邀请<br>
     */
    suspend fun cancelInvitation(teamId: Long, phones: List<String>)

    /**
     * 邀请成员加入团队<br>
     */
    suspend fun inviteMembers(teamId: Long, users: List<TeamMemberInviteReq>): List<TeamMemberInvite>

    /**
     * 通过Token获取当前二维码对应团队的信息<br>
     */
    suspend fun getTeamByToken(token: String): TeamForInviteRes

}
