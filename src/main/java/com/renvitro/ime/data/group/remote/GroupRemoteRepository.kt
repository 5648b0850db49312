/*
 * Exposes only the common-groups lookup, and unlike GroupRemoteDataSource takes no myTeamId
 * argument.
 */
package com.renvitro.ime.data.group.remote

import com.renvitro.ime.data.group.entity.SameGroupRes

interface GroupRemoteRepository {
    /**
     * 获取当前集团和目标集团的共同群
     */
    suspend fun getSameGroups(userId: String, teamId: Long?): List<SameGroupRes>

}
