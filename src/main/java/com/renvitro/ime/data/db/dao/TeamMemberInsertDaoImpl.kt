/*
 * Redeclares TeamMemberInsertDao's suspend operations as abstract members: adding one team member,
 * upserting a list of members, and adding or ignoring a team group.
 */
package com.renvitro.ime.data.db.dao

import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableGroup
import com.renvitro.ime.data.team.local.TeamMemberInsertDao

interface TeamMemberInsertDaoImpl : TeamMemberInsertDao {
    override suspend fun addTeamMember(member: InsertableContact)

    override suspend fun upsertTeamMembers(members: List<InsertableContact>)

    override suspend fun addOrIgnoreTeamGroup(group: InsertableGroup)

}
