/*
 * Writes team groups and members into the contacts data. addOrUpdateTeamMembers merges each
 * incoming member with its previously stored row before one batched upsert.
 */
package com.renvitro.ime.data.team.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Upsert
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup
import com.renvitro.ime.data.cross.contact.reserveLocalContactInfo

@Dao
interface TeamMemberInsertDao {
    /**
     * IGNORE keeps an existing group row unchanged when its key is already present.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addOrIgnoreTeamGroup(group: InsertableGroup)

    /**
     * REPLACE overwrites an existing member row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addTeamMember(member: InsertableContact)

    @Upsert
    suspend fun upsertTeamMembers(members: List<InsertableContact>)

    /**
     * 按 userId 保留旧成员的本地联系人信息后写入新成员
     */
    suspend fun addOrUpdateTeamMembers(
        members: List<InsertableContact>,
        oldMembers: List<InsertableContact>
    ) {
        // If oldMembers holds two entries with the same userId, the later one wins. A member with
        // no old match passes null to reserveLocalContactInfo.
        val oldMap = oldMembers.associateBy { it.userId }
        upsertTeamMembers(members.map { member ->
            reserveLocalContactInfo(member, oldMap[member.userId], true)
        })
    }
}
