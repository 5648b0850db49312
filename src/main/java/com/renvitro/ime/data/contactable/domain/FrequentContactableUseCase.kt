/*
 * Builds lists of recently active contacts and groups for the current team, as flows that re-emit
 * when the team or the underlying data change. Both public methods switch on currentTeamIdFlow
 * with flatMapLatest, so a team change cancels the previous inner flow. Each then combines a
 * contact flow and a group flow and merges them newest first. One path converts entities through
 * the private toContactable extensions, which look up team names through a shared cache; the other
 * builds contactables straight from chat headline entries.
 */
package com.renvitro.ime.data.contactable.domain

import androidx.collection.LongSparseArray
import com.renvitro.ime.data.chat.entity.ContactableHeadlineEntry
import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.data.contact.entity.ActiveContact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contactable.entity.ContactContactable
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.contactable.entity.GroupContactable
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.persistent.map.UserPref
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class FrequentContactableUseCase(
    private val userPref: UserPref,
    val contactLocalDataSource: ContactLocalDataSource,
    val groupLocalDataSource: GroupLocalDataSource,
    val chatRecordLocalDataSource: ChatRecordLocalDataSource,
    private val teamLocalDataSource: TeamLocalDataSource,
) {
    /**
     * Maps a team id to its name. getTeamName fills it lazily and stores only non-null names, and
     * nothing here removes entries, so names stay cached for the life of this instance.
     */
    private val teamNameCache: LongSparseArray<String> = LongSparseArray()

    /**
     * The cutoff is computed once per team emission, so it stays fixed while the inner flows keep
     * emitting and only a new team id recomputes it; for days = 7 it is now minus 604,800,000 ms.
     */
    fun getFrequentContactableFlow(
        days: Int
    ): Flow<List<Contactable>> = userPref.currentTeamIdFlow.flatMapLatest { teamId ->
        val after = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
        val contactFlow = contactLocalDataSource.getActiveContactsAfter(
            timestamp = after,
            teamId = teamId,
        )
        val groupFlow = groupLocalDataSource.getActiveGroupAfter(
            timestamp = after,
            teamId = teamId,
        )
        // combine emits only after both flows have produced a value, then rebuilds the whole list
        // whenever either one emits.
        combine(
            contactFlow,
            groupFlow,
        ) { activeContacts, activeGroups ->
            val contacts = activeContacts.map { contact -> contact.toContactable(localTeamId = teamId) }
            val groups = activeGroups.map { group -> group.toContactable(localTeamId = teamId) }
            // Merge both lists by descending active time
            val ret = mutableListOf<Contactable>()
            var contactIndex = 0
            var groupIndex = 0
            // Both lists arrive sorted by descending activeTime (their DAO queries order them). On
            // equal times the contact is placed before the group.
            while (contactIndex < contacts.size && groupIndex < groups.size) {
                // Example: contact times [9, 5] and group times [9, 7, 2] yield 9 contact, 9
                // group, 7 group, 5 contact, then the leftover 2 group from the tail copy below.
                if (contacts[contactIndex].activeTime > groups[groupIndex].activeTime) {
                    ret.add(contacts[contactIndex++])
                } else if (contacts[contactIndex].activeTime == groups[groupIndex].activeTime) {
                    ret.add(contacts[contactIndex++])
                    ret.add(groups[groupIndex++])
                } else {
                    ret.add(groups[groupIndex++])
                }
            }
            // Once the loop ends, at most one list still has items, so the order of these two tail
            // copies does not change the result.
            if (contactIndex < contacts.size) {
                ret.addAll(contacts.subList(contactIndex, contacts.size))
            }
            if (groupIndex < groups.size) {
                ret.addAll(groups.subList(groupIndex, groups.size))
            }
            ret
        }
    }

    /**
     * Returns the current team's chat-active groups and contacts, excluding deleted ones, as
     * contactables ordered newest first.
     */
    fun getNoneDeletedActiveContactableFlow(): Flow<List<Contactable>> =
        userPref.currentTeamIdFlow.flatMapLatest { teamId ->
            val groupFlow = chatRecordLocalDataSource.getActiveGroupsFlow(
                teamId = teamId,
                withDeletedGroup = false,
            )
            val contactFlow = chatRecordLocalDataSource.getActiveContactsFlow(
                teamId = teamId,
                withDeletedContact = false,
            )
            combine(groupFlow, contactFlow) { groups, contacts ->
                // Merge both lists by descending time
                val headline = mutableListOf<ContactableHeadlineEntry>()
                var g = 0
                var c = 0
                // Same merge as above, except that on equal times the group goes before the
                // contact. The result is only ordered if both inputs already arrive sorted by
                // descending time.
                while (g < groups.size && c < contacts.size) {
                    if (groups[g].time > contacts[c].time) {
                        headline.add(groups[g++])
                    } else if (groups[g].time == contacts[c].time) {
                        headline.add(groups[g++])
                        headline.add(contacts[c++])
                    } else {
                        headline.add(contacts[c++])
                    }
                }
                if (g < groups.size) {
                    headline.addAll(groups.subList(g, groups.size))
                }
                if (c < contacts.size) {
                    headline.addAll(contacts.subList(c, contacts.size))
                }
                // Each entry becomes a group or a contact according to its contactableType.
                // teamName comes from the entry rather than teamNameCache, isDeleted is false
                // because deleted rows were excluded, and count, version and flag are fixed at 0.
                headline.map {
                    if (it.contactableType == ContactableType.GROUP) {
                        GroupContactable(
                            id = it.id,
                            myTeamId = teamId,
                            contactableTeamId = it.contactableTeamId,
                            name = it.name,
                            avatar = it.avatar,
                            teamName = it.teamName,
                            activeTime = it.time,
                            groupType = it.groupType,
                            isDeleted = false,
                            isMuteImMsg = it.isMuteImMsg,
                            count = 0,
                            version = 0,
                        )
                    } else {
                        ContactContactable(
                            userId = it.id,
                            type = it.contactableType,
                            originalName = it.name,
                            myTeamId = teamId,
                            contactableTeamId = it.contactableTeamId,
                            teamName = it.teamName,
                            remark = it.remark,
                            avatar = it.avatar,
                            activeTime = it.time,
                            isDeleted = false,
                            isMuteImMsg = it.isMuteImMsg,
                            flag = 0,
                        )
                    }
                }
            }
        }

    /**
     * A cache miss reads from teamLocalDataSource. Because a null result is not cached, a team
     * without a name is looked up again on every call.
     */
    private suspend fun getTeamName(teamId: Long): String? {
        val cache = teamNameCache[teamId]
        if (cache != null) {
            return cache
        } else {
            val teamName = teamLocalDataSource.getTeamName(teamId)
            if (teamName != null) {
                teamNameCache.put(teamId, teamName)
            }
            return teamName
        }
    }

    /**
     * myTeamId is the selected team, while contactableTeamId is the contact's own team, which also
     * keys the team-name lookup; the deleted state and flag are copied from the contact.
     */
    private suspend fun ActiveContact.toContactable(localTeamId: Long,): ContactContactable {
        return ContactContactable(
            userId = contact.userId,
            type = contactableType,
            originalName = contact.name,
            myTeamId = localTeamId,
            contactableTeamId = contact.teamId,
            teamName = getTeamName(contact.teamId),
            remark = contact.remark,
            avatar = contact.avatar,
            activeTime = contact.activeTime,
            isDeleted = contact.isDeleted,
            isMuteImMsg = contact.isMuteImMsg,
            flag = contact.flag,
        )
    }

    /**
     * Unlike the headline path, version and count are copied from the group rather than set to 0.
     */
    private suspend fun Group.toContactable(localTeamId: Long,): GroupContactable {
        return GroupContactable(
            id = id,
            myTeamId = localTeamId,
            contactableTeamId = teamId,
            name = name,
            avatar = avatar,
            teamName = getTeamName(teamId),
            activeTime = activeTime,
            groupType = type,
            isDeleted = isDeleted,
            isMuteImMsg = isMuteImMsg,
            version = version,
            count = this.count,
        )
    }
}
