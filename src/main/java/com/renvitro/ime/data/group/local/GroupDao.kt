/*
 * Room DAO for the group and group_members tables, plus one lookup in invitation. Suspend methods
 * return one-off results, while Flow methods emit again whenever the queried tables change. The
 * default methods getGroup, getGroupMember and getGroupMembers take the first emission of the
 * matching Flow, so the one-off and live reads share a single SQL query. Removal is mostly soft:
 * isDeleted is set to 1, and readers such as getAllGroupsInTeamFlow and getGroupMembers filter
 * those rows out. deleteGroupInTeam and deleteGroupMemberInTeam remove rows outright for a whole
 * team.
 */
package com.renvitro.ime.data.group.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.entity.GroupMemberLocalEntity
import com.renvitro.ime.data.group.entity.GroupWithoutVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface GroupDao {

    /// region Group
    suspend fun getGroup(id: String): Group? {
        // Takes one emission of getGroupFlow; the result is null when no row has that id, and
        // soft-deleted groups are still returned.
        return getGroupFlow(id).first()
    }


    /**
     * type=1 limits the lookup to invitation rows of that type; the result is null when none
     * match.
     */
    @Query("select imId from invitation where type=1 and id=:id")
    suspend fun getGroupImId(id: String): String?

    @Query(
        "select * from `group` where teamId=:teamId and userId=:userId and isDeleted =0 order by if(activeTime is null,0,1) desc, activeTime desc, createdTime desc"
    )
    /**
     * Groups that have an activeTime come first, newest first, and createdTime orders the rest;
     * for example A(active 5), B(no activeTime, created 9) and C(active 7) come out as C, A, B.
     */
    fun getAllGroupsInTeamFlow(teamId: Long, userId: String): Flow<List<Group>>

    /**
     * 根据群组ID获取状态.
     */
    @Query("SELECT `state` FROM `group` WHERE teamId=:teamId AND id = :id")
    fun getGroupState(teamId: Long, id: String): Flow<Int?>

    /// region Group

    /**
     * 插入或更新[group_members]
     */
    @Upsert
    suspend fun addOrUpdateLocalGroupMembers(members: List<GroupMemberLocalEntity>)

    /**
     * 插入或更新[group_members]
     */
    @Upsert
    suspend fun addOrUpdateLocalGroupMember(member: GroupMemberLocalEntity)

    /**
     * Removes rows outright instead of setting isDeleted; each of these two team-wide deletes is a
     * separate statement, so clearing both tables takes both calls.
     */
    @androidx.room.Query("delete from `group` where teamId = :teamId")
    suspend fun deleteGroupInTeam(teamId: Long)

    @androidx.room.Query("delete from group_members where teamId = :teamId")
    suspend fun deleteGroupMemberInTeam(teamId: Long)

    @Query(
        "select * from `group` where id=:id"
    )
    fun getGroupFlow(id: String): Flow<Group?>

    /**
     * Writes only the columns that GroupWithoutVersion maps, on the Group row matched by its
     * primary key, and returns the number of rows changed, which is 0 when no row matches.
     */
    @Update(entity = Group::class)
    suspend fun updateGroupWithoutVersion(group: GroupWithoutVersion): Int

    @Upsert(entity = Group::class)
    suspend fun addOrUpdateGroup(group: Group)

    /**
     * Soft delete: the row stays in place, and getGroupFlow still returns it because that query
     * does not check isDeleted.
     */
    @androidx.room.Query("update `group` set isDeleted=1 where id=:groupId")
    suspend fun markGroupAsDeleted(groupId: String)

    /**
     * Set overload of the soft delete; an empty set matches no rows.
     */
    @androidx.room.Query("update `group` set isDeleted=1 where id in (:groupIds)")
    suspend fun markGroupAsDeleted(groupIds: Set<String>)

    @Query("select `name` from `group` where id=:id")
    suspend fun getGroupName(id: String): String?

    @androidx.room.Query("update `group` set isMuteImMsg=1 where id=:groupId")
    suspend fun muteGroupImMsg(groupId: String)

    @androidx.room.Query("update `group` set isMuteImMsg=0 where id=:groupId")
    suspend fun unMuteGroupImMsg(groupId: String)

    /**
     * Routes the flag to one of the two fixed updates above, so isMuteImMsg is only ever stored as
     * 1 or 0.
     */
    suspend fun muteGroupImMsg(groupId:String,isMuteImMsg:Boolean){
        if (isMuteImMsg)
            muteGroupImMsg(groupId)
        else
            unMuteGroupImMsg(groupId)
    }

    @androidx.room.Query("update `group` set activeTime=:time where id=:groupId")
    suspend fun updateActiveTime(groupId: String, time: Long)

    /**
     * Setting activeTime to null moves the group behind every active group in the order used by
     * getAllGroupsInTeamFlow, and it drops out of getActiveGroupAfter.
     */
    @androidx.room.Query("update `group` set activeTime=null where id=:groupId")
    suspend fun resetActiveTime(groupId: String)

    /**
     * The comparison is strict, and rows with a null activeTime never match; there is no isDeleted
     * filter, so soft-deleted groups are included.
     */
    @Query("select * from `group` g where g.teamId=:teamId and g.activeTime > :timestamp")
    fun getActiveGroupAfter(timestamp: Long, teamId: Long): Flow<List<Group>>

    /// endregion_Group

    /// region GroupMember
    @Query("select count(*)>0 from group_members where groupId=:groupId and userId=:userId")
    suspend fun isGroupMemberExists(groupId: String, userId: String): Boolean

    /**
     * Takes one emission of getGroupMemberFlow, where limit 1 keeps at most one row; the result is
     * null when the user has no row in the group.
     */
    suspend fun getGroupMember(groupId: String, userId: String): GroupMember? {
        return getGroupMemberFlow(groupId, userId).first()
    }

    @Query("select * from group_members where groupId=:groupId and userId=:userId limit 1")
    fun getGroupMemberFlow(groupId: String, userId: String): Flow<GroupMember?>

    /**
     * Passes false, so soft-deleted members are left out of the list.
     */
    suspend fun getGroupMembers(groupId: String): List<GroupMember> {
        return getGroupMembersFlow(groupId, false).first()
    }

    /**
     * 查询群组成员, [withDeletedMembers]为false时不包含已删除成员
     */
    @Query("select * from group_members where groupId=:groupId and (:withDeletedMembers or isDeleted=0)")
    fun getGroupMembersFlow(groupId: String, withDeletedMembers: Boolean): Flow<List<GroupMember>>

    /**
     * Suspends and returns a single value, which is null when the user has no row in the group.
     */
    @androidx.room.Query("select type from group_members where groupId=:groupId and userId=:userId limit 1")
    suspend fun getMemberTypeFlowByUserId(groupId: String, userId: String): Int?

    @Query(
        """
        SELECT m.*, u.nickName, u.chatNickName 
          FROM `group_members` AS m 
        LEFT JOIN `chat_contact` AS u 
          ON m.userId = u.userId AND m.teamId = u.teamId
        WHERE m.groupId = :contactGroupId AND m.teamId = :teamId AND m.isDeleted = 0 AND u.nickName != ''
        group by u.nickName
    """
    )
    /**
     * Because of the u.nickName != '' condition, members with no matching chat_contact row are
     * dropped, since a null nickName fails the comparison. Grouping by nickName keeps one member
     * per nickname, so two members with the same name produce one row. The rewrite annotation lets
     * Room discard selected columns that GroupMember does not map.
     */
    @RewriteQueriesToDropUnusedColumns
    suspend fun getGroupMembersWithDistinctName(teamId: Long, contactGroupId: String): List<GroupMember>

    /**
     * 查询群组用户  ---无效群聊不查询
     * @param teamId Long
     * @return List<Group>
     */
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT DISTINCT g.*,Y.maxSendTime FROM `group` AS g left JOIN (SELECT groupId, teamId, userId from `group_members` WHERE groupId in ( SELECT groupId FROM `group_members` WHERE userId=:userId AND teamId =:teamId) AND teamId=:teamId AND type=4 and userId=:userId ) AS Z on g.id = Z.groupId left join (SELECT i.maxSendTime, i.groupId FROM `group_members` AS i WHERE groupId in (SELECT groupId FROM `group_members` GROUP BY groupId HAVING COUNT(*) =10) ) AS Y on Z.groupId=Y.groupId WHERE g.isDeleted=0 and g.isValid=1 AND g.teamId =:teamId AND Z.userId=:userId ORDER BY if(g.activeTime > g.createdTime, g.activeTime, g.createdTime) DESC")
    suspend fun getGroupsWithGroupMember(userId: String, teamId: Long): List<Group>

    /**
     * Like GroupCompositionDao.sameGroupIds, but both users are matched in one team and there is
     * no distinct, so a group id repeats if userId1 has several rows in that group.
     */
    @Query("select groupId from group_members a where a.userId =:userId1 and a.teamId =:teamId and a.groupId in (select groupId from group_members where userId =:userId2 and teamId =:teamId)")
    suspend fun sameGroupIds(userId1: String, userId2: String, teamId: Long): List<String>

    /**
     * Reads the team from any one member row of the group; limit 1 means only the first row found
     * is used.
     */
    @Query("select group_members.teamId from group_members where groupId=:groupId limit 1")
    suspend fun getTeamId(groupId: String): Long

    /**
     * 标记群组成员为已删除
     */
    @Query("update group_members set isDeleted=1 where groupId=:groupId and userId in (:memberIds)")
    suspend fun markGroupMembersAsDeleted(
        groupId: String,
        memberIds: Set<String>
    )

    /**
     * 修改群内名称
     * @param groupId String
     * @param userId String
     * @param name String
     */
    @Query("update group_members set groupName=:name where groupId=:groupId and userId=:userId")
    suspend fun changeGroupMemberName(
        groupId: String,
        userId: String,
        name: String
    )

    @Query("update `group` set groupName=:name where id=:id")
    suspend fun changeGroupName(id: String, name: String)


    @Query("update `group` set groupAvatar=:avatar where id=:id")
    suspend fun changeGroupAvatar(id: String, avatar: String)

    /**
     * Matches every group row with that userId in every team, not just a single group.
     */
    @Query("update `group` set nickName=:name,userAvatar=:avatar where userId=:userId")
    suspend fun changeNameAndAvatarInAllGroup(
        userId: String,
        name: String,
        avatar: String
    )

    /**
     * 增加群人数的数量
     */
    @Query("update `group` set memberCount=memberCount + :plusCount where id=:groupId")
    suspend fun plusGroupMemberCount(groupId: String, plusCount: Int)

    /**
     * 减少群人数的数量
     */
    @Query("update `group` set memberCount=memberCount - :minusCount where id=:groupId")
    suspend fun minusGroupMemberCount(groupId: String, minusCount: Int)

    @Query("update `group` set state=:state where id=:id")
    suspend fun changeGroupState(id: String, state: Int)
}
