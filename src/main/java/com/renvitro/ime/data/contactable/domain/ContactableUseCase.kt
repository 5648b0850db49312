/*
 * Resolves a stored contactable reference (type, id and team id) into a live Contactable model by
 * routing it to the contact or group local source and attaching a team name. The
 * selected-contactable flow restarts with each new selection id and clears the selection when the
 * resolved entity is missing or marked deleted. Number-based lookups first read the stored entity
 * for that number, then follow the same routing. Any ContactableLocalRepository members not
 * defined here are forwarded to the injected repository.
 */
package com.renvitro.ime.data.contactable.domain

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contactable.entity.ContactContactable
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.contactable.entity.GroupContactable
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.contactable.local.ContactableLocalRepository
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.persistent.proto.type
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Class delegation forwards the repository interface to contactableLocalRepository, so the
 * constructor parameter is not kept as a field.
 */
class ContactableUseCase(
    contactableLocalRepository: ContactableLocalRepository,
    private val contactableLocalDataSource: ContactableLocalDataSource,
    private val groupLocalDataSource: GroupLocalDataSource,
    private val contactLocalDataSource: ContactLocalDataSource,
    private val teamLocalDataSource: TeamLocalDataSource,
) : ContactableLocalRepository by contactableLocalRepository {

    /* down flow 向下瀑布流 */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getSelectedContactableFlow(): Flow<Contactable?> {
        // 获取 id + myTeamId
        return contactableLocalDataSource.selectedContactableIdFlow
            .transformLatest { contactableId ->
                val type = contactableId.type
                val id = contactableId.id
                val myTeamId = contactableId.teamId
                // transformLatest cancels the previous inner flow when a new selection arrives, so
                // values resolved for an old selection are not emitted afterwards.
                emitAll(getContactableFlow(type, id, myTeamId).onEach { contactable ->
                    if (contactable == null && id.isNotEmpty()) {
                        contactableLocalDataSource.clearSelectedContact()
                    }
                    // onEach runs this before passing the value on, so the clear happens first and
                    // the deleted contactable is still emitted downstream.
                    if (contactable?.isDeleted == true) {
                        contactableLocalDataSource.clearSelectedContact()
                    }
                })
            }
    }

    /* down flow 向下瀑布流 */
    suspend fun getContactable(number: Long): Contactable? {
        // first() suspends until the first emission, then cancels the flow, giving a one-time
        // snapshot.
        return getContactableFlow(number).first()
    }

    /* down flow 向下瀑布流 */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getContactableFlow(number: Long): Flow<Contactable?> {
        // When no entity is stored for the number this emits null; a later change to the entity
        // cancels the inner flow and resolves again.
        return contactableLocalDataSource.getContactableFlow(number)
            .transformLatest { entity ->
                val contactable = entity?.let {
                    getContactableFlow(
                        type = it.type,
                        id = it.id,
                        myTeamId = it.teamId
                    )
                } ?: flowOf(null)
                emitAll(contactable)
            }
    }

    /* down flow 向下瀑布流 */
    private fun getContactableFlow(
        type: ContactableType,
        id: String,
        myTeamId: Long,
    ): Flow<Contactable?> {
        // The when is exhaustive over ContactableType, so a new enum value will not compile until
        // it gets a branch here.
        return when (type) {
            ContactableType.PERSONAL_CONTACT -> {
                contactLocalDataSource.getContactFlow(
                    userId = id,
                    myTeamId = myTeamId,
                ).map { it?.toContactable(type, myTeamId, null) }
            }

            // The team name comes from the contact's own teamId, not myTeamId; personal contacts
            // get a null team name.
            ContactableType.TEAM_CONTACT -> {
                contactLocalDataSource.getContactFlow(
                    userId = id,
                    myTeamId = myTeamId,
                ).map {
                    // getTeamName suspends on each contact emission, so a team rename alone does
                    // not re-emit; the name refreshes only when the contact flow emits.
                    it?.toContactable(type, myTeamId, getTeamName(it.teamId))
                }
            }

            ContactableType.OUTER_CONTACT -> {
                // Only outer contacts are read from the outer contact group.
                contactLocalDataSource.getContactFlow(
                    userId = id,
                    myTeamId = myTeamId,
                    isOuterContact = true,
                ).map {
                    it?.toContactable(type, myTeamId, getTeamName(it.teamId))
                }
            }

            ContactableType.GROUP -> {
                groupLocalDataSource.getGroupFlow(id).map { group ->
                    group?.toContactable(myTeamId, getTeamName(group.teamId))
                }
            }

            // These types always resolve to null; if one is selected with a non-empty id, the
            // selected flow therefore clears the selection.
            ContactableType.SYSTEM_MSG, ContactableType.AI_CHARACTER -> {
                flowOf(null)
            }
        }
    }

    private suspend fun getTeamName(teamId: Long): String? {
        return teamLocalDataSource.getTeamName(teamId)
    }

    /**
     * The contact's name becomes originalName and its teamId becomes contactableTeamId, while the
     * caller's type is passed through unchanged.
     */
    private fun Contact.toContactable(
        type: ContactableType,
        myTeamId: Long,
        teamName: String?,
    ): ContactContactable {
        return ContactContactable(
            userId = userId,
            type = type,
            originalName = name,
            myTeamId = myTeamId,
            contactableTeamId = teamId,
            teamName = teamName,
            remark = remark,
            avatar = avatar,
            activeTime = activeTime,
            isDeleted = isDeleted,
            isMuteImMsg = isMuteImMsg,
            flag = flag,
        )
    }


    /**
     * The group's own type is stored as groupType; whether it is a group at all is carried by the
     * GroupContactable class.
     */
    private fun Group.toContactable(
        myTeamId: Long,
        teamName: String?,
    ): GroupContactable {
        return GroupContactable(
            id = id,
            myTeamId = myTeamId,
            contactableTeamId = teamId,
            name = name,
            avatar = avatar,
            teamName = teamName,
            activeTime = activeTime,
            groupType = type,
            version = version,
            isDeleted = isDeleted,
            isMuteImMsg = isMuteImMsg,
            count = count,
        )
    }
}
