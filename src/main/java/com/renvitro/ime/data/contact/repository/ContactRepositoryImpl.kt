/*
 * Combines a remote contact API with a local contact store, and passes every other
 * ContactLocalRepository and ContactRemoteRepository call straight to the two constructor
 * instances. Adding, deleting and renaming call the remote source first and update the local copy
 * only after that returns, so a thrown request leaves the local data unchanged. Personal contacts
 * sit in the "personal_contacts" group, and outer contacts sit in the group GroupIdConverter
 * derives from the viewer's team id. The two flow methods read from the local store and start a
 * server refresh when they are first collected. The unread application count is state shared with
 * callers.
 */
package com.renvitro.ime.data.contact.repository

import android.content.Context

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactApplicationRes
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.entity.ContactGroup
import com.renvitro.ime.data.contact.entity.toContact
import com.renvitro.ime.data.contact.entity.toInsertableContact
import com.renvitro.ime.data.contact.entity.toPersonalContact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contact.local.ContactLocalRepository
import com.renvitro.ime.data.contact.remote.ContactRemoteDataSource
import com.renvitro.ime.data.contact.remote.ContactRemoteRepository
import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.extensions.launchOnFirst
import com.renvitro.ime.data.cross.extensions.launchOnFirstAndMapOnEach
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.cross.network.NetworkResponseCode
import com.renvitro.ime.data.cross.utils.ControlledRunner
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Unified contact repository for personal and outer contacts.
 */
class ContactRepositoryImpl(
    contactLocalRepository: ContactLocalRepository,
    contactRemoteRepository: ContactRemoteRepository,
    internal val context: Context,
    internal val commonPref: CommonPref,
    internal val userPref: UserPref,
    internal val contactLocalDataSource: ContactLocalDataSource,
    internal val contactRemoteDataSource: ContactRemoteDataSource
) : ContactLocalRepository by contactLocalRepository,
    ContactRemoteRepository by contactRemoteRepository,
    ContactRepository {

    /**
     * Used only by syncPersonalContacts, so every personal sync passes through this one runner
     * instead of running its body directly.
     */
    private val controlledRunner = ControlledRunner<Unit>()

    /**
     * Stays 0 until getContactApplications or readContactApplications sets it.
     */
    override val contactApplicationUnreadCount: MutableStateFlow<Int> = MutableStateFlow(0)

    // ========== Personal Contact Operations ==========

    override suspend fun addPersonalContact(
        phone: String?,
        email: String?,
        type: Int,
        remark: String?,
        userId: String?
    ): Contact {
        // The server response is turned into the cached Contact, so the returned value matches
        // what was stored.
        val res = contactRemoteDataSource.addContact(phone, email, type, remark, userId)
        val contact = res.toPersonalContact()
        contactLocalDataSource.addOrUpdateContact(contact)
        return contact
    }

    override suspend fun addPersonalContactIfAbsent(userId: String, type: Int) {
        // The local check comes first, so an existing row means no network call at all.
        val isExist =
            contactLocalDataSource.isContactExists(userId, "personal_contacts")
        if (isExist) return

        val res = contactRemoteDataSource.addContactByUserId(userId, type)
        val contact = res.toPersonalContact()
        contactLocalDataSource.addOrUpdateContact(contact)
    }

    override suspend fun addPersonalContactByPhoneIfAbsent(phone: String, remark: String?, type: Int) {
        val isExist =
            contactLocalDataSource.isContactExistsByPhone(phone, "personal_contacts")
        if (isExist) return

        val contact =
            contactRemoteDataSource.searchContact(phone)?.takeIf { it.type != 15 }
        if (contact != null) {
            contactLocalDataSource.addOrUpdateContact(contact.toPersonalContact())
        } else {
            addPersonalContact(phone, null, type, remark)
        }
    }

    override suspend fun syncPersonalContacts() {
        controlledRunner.joinPreviousOrRun {
            val groupVersion = contactLocalDataSource.getPersonalGroupVersion()
            // The stored version is in minutes and the server expects milliseconds: 28,000,000
            // minutes becomes 1,680,000,000,000 ms.
            val lastUpdateTime = groupVersion.minutes.inWholeMilliseconds
            val list = contactRemoteDataSource.getPersonalContacts(lastUpdateTime)
                .map {
                    it.toPersonalContact().toInsertableContact("personal_contacts")
                }
            // The group row is added or ignored before the contacts are upserted, so repeated
            // syncs keep a single row.
            contactLocalDataSource.addOrIgnoreContactGroup(ContactGroup(0L))
            contactLocalDataSource.upsertInsertableContact(list)

            // Now is stored in whole minutes, the same unit read on the first line. The version is
            // raised only after the upsert, so a failed fetch leaves it unchanged and the next
            // sync asks again from the same point.
            val nowVersion = System.currentTimeMillis().milliseconds.toInt(DurationUnit.MINUTES)
            contactLocalDataSource.upgradePersonalGroupVersion(nowVersion)
        }
    }

    // ========== Contact Info ==========

    override suspend fun syncContactInfo(userId: String, teamId: Long): ContactExtra? {
        // The signed-in user's own id returns null without a request.
        if (userId == commonPref.userId) return null
        // A contact in the current team gets the team detail call. Any other team id goes through
        // the outer-contact lookup against the current team.
        return if (teamId == userPref.currentTeamId) {
            getContactInfo(userId, teamId)
        } else {
            getOuterContactInfo(userId, userPref.currentTeamId)
        }
    }

    internal suspend fun getContactInfo(userId: String, teamId: Long): ContactExtra {
        // The same team id is passed as both team arguments of the detail request.
        val res = try {
            contactRemoteDataSource.getContactDetail(userId, teamId, teamId)
        } catch (e: NetworkApiException) {
            // A deleted-contact code marks the local row as deleted first. Every
            // NetworkApiException is still rethrown, so callers see the failure.
            if (NetworkResponseCode.contactDeleted(e.code))
                contactLocalDataSource.markContactsAsDeleted(userId, teamId)
            throw e
        }

        val contact = res.toContact()
        contactLocalDataSource.addOrUpdateContact(contact, teamId)
        // The third and fifth fields are fixed at null and 0 for same-team contacts.
        return ContactExtra(contact, res.teamName, null, res.sameGroupCount, 0)
    }

    /**
     * Unlike the private overload, this one takes the contact's team explicitly and has no null
     * branch.
     */
    internal suspend fun getOuterContactInfo(userId: String, teamId: Long, myTeamId: Long): ContactExtra {
        val extra = contactRemoteDataSource.getOuterContact(userId, teamId, myTeamId)
        contactLocalDataSource.addOrUpdateContact(extra.contact, myTeamId)
        contactLocalDataSource.saveOuterContactsTeamName(extra.teamId, extra.teamName)
        return extra
    }

    private suspend fun getOuterContactInfo(userId: String, myTeamId: Long): ContactExtra? {
        val extra = contactRemoteDataSource.getOuterContact(userId, myTeamId)
        // A null result soft-deletes the user from the outer group of myTeamId, and null is passed
        // back to the caller.
        if (extra == null) {
            // The outer contact no longer exists on the server.
            contactLocalDataSource.markContactsAsDeleted(
                GroupIdConverter.outerContactGroupId(myTeamId),
                setOf(userId)
            )
            return null
        }
        contactLocalDataSource.addOrUpdateContact(extra.contact, myTeamId)
        contactLocalDataSource.saveOuterContactsTeamName(extra.teamId, extra.teamName)
        return extra
    }

    // ========== Contact Management ==========

    override suspend fun updateContactRemark(userId: String, teamId: Long, remark: String) {
        // Any other team updates the outer remark. The personal remark call is made only when
        // teamId equals the current team and that team is 0. In every case the local remark is
        // written afterwards.
        if (teamId != userPref.currentTeamId) {
            contactRemoteDataSource.updateOuterContactRemark(
                userId,
                teamId,
                userPref.currentTeamId,
                remark
            )
        } else if (teamId == 0L) {
            contactRemoteDataSource.updateContactRemark(userId, remark)
        }
        contactLocalDataSource.updateContactRemark(userId, teamId, remark)
    }

    override suspend fun setTopContact(userId: String) {
        // The local flag changes first. The server is told only when no team is selected (current
        // team 0), so inside a team the top flag stays local.
        contactLocalDataSource.setTopContact(userId)
        if (userPref.currentTeamId != 0L) return
        contactRemoteDataSource.updateTopContact(userId, true)
    }

    override suspend fun resetTopContact(userId: String) {
        contactLocalDataSource.resetTopContact(userId)
        if (userPref.currentTeamId != 0L) return
        contactRemoteDataSource.updateTopContact(userId, false)
    }

    override suspend fun deletePersonalContact(userId: String) {
        // Deletion in the local store is a mark, not a removal, and it happens only if the remote
        // delete returns.
        contactRemoteDataSource.deleteContact(userId)
        contactLocalDataSource.markContactsAsDeleted(
            "personal_contacts",
            setOf(userId)
        )
    }

    // ========== Contact Applications ==========

    override suspend fun getContactApplications(): List<ContactApplicationRes> {
        val res = contactRemoteDataSource.getContactApplications()
        // tryEmit on a MutableStateFlow does not fail. With 5 applications of which 2 are read,
        // the count becomes 3.
        contactApplicationUnreadCount.tryEmit(res.count { !it.isRead })
        return res
    }

    override suspend fun readContactApplications(applyIds: List<Long>) {
        contactRemoteDataSource.readContactApplications(applyIds)
        // The count is reset to 0 whatever ids were passed.
        contactApplicationUnreadCount.tryEmit(0)
    }

    override suspend fun agreeContactApplication(applyId: Long, remark: String) {
        contactRemoteDataSource.agreeContactApplication(applyId, remark)
        // The personal list is synced again so the accepted contact reaches the local store.
        syncPersonalContacts()
    }

    override suspend fun agreeOuterContactApplication(applyId: Long, myTeamId: Long, remark: String) {
        // No local sync follows, unlike agreeContactApplication.
        contactRemoteDataSource.agreeOuterContactApplication(applyId, myTeamId, remark)
    }

    // ========== Outer Contact Management ==========

    override suspend fun addOuterContactIfAbsent(userId: String, teamId: Long, myTeamId: Long) {
        val groupId = GroupIdConverter.outerContactGroupId(myTeamId)
        // Only myTeamId picks the group and the fetch. A missing contact is fetched and cached by
        // the private overload, and a null result there soft-deletes it.
        val isExist = contactLocalDataSource.isContactExists(userId, groupId)
        if (isExist) return
        getOuterContactInfo(userId, myTeamId)
    }

    /**
     * A fixed table. Any type outside 11..18 throws IllegalArgumentException, and callers do this
     * before any network request.
     */
    private fun getServerAddType(type: Int): Int = when (type) {
        11 -> 1
        12 -> 51
        13 -> 0
        14 -> 50
        15 -> 2
        16 -> 52
        17 -> 3
        18 -> 53
        else -> throw IllegalArgumentException("Can't convert $type to addType")
    }

    override suspend fun addOuterContact(
        userId: String,
        type: Int,
        teamId: Long,
        currentUserTeamId: Long,
        remark: String?
    ) {
        val serverAddType = getServerAddType(type)

        contactRemoteDataSource.addOuterContact(
            userId,
            serverAddType,
            teamId,
            currentUserTeamId,
            remark
        )
        val targetGroupId = GroupIdConverter.outerContactGroupId(currentUserTeamId)
        // Un-deletes the row so a contact that was soft-deleted earlier shows again in the
        // viewer's outer group.
        contactLocalDataSource.unDeleteContact(userId, targetGroupId)
    }

    override suspend fun applyAddOuterContact(
        userId: String,
        type: Int,
        teamId: Long,
        myTeamId: Long,
        remark: String?
    ) {
        val serverAddType = getServerAddType(type)

        // Only the application is sent, so nothing changes locally.
        contactRemoteDataSource.applyAddOuterContact(
            userId,
            serverAddType,
            teamId,
            myTeamId,
            remark
        )
    }

    override suspend fun deleteOuterContact(userId: String, teamId: Long, myTeamId: Long) {
        contactRemoteDataSource.deleteOuterContact(userId, teamId, myTeamId)
        // Mirrors deletePersonalContact, but the mark goes into the outer group of myTeamId.
        contactLocalDataSource.markContactsAsDeleted(
            GroupIdConverter.outerContactGroupId(myTeamId),
            setOf(userId)
        )
    }

    override fun getOuterContactsFlow(
        teamId: Long,
        withOtherAddedContacts: Boolean
    ): Flow<List<ContactExtra>> {
        // One signal per call: each emission re-fetches the outer contacts from the server. It keeps
        // the last one for the remote flow, which combine may subscribe after the local flow's first
        // value sent it.
        val remoteOuterContactsUpdateSignal = MutableSharedFlow<Unit>(replay = 1)
        // On an upstream error, catch runs emitRemoteOuterContacts with the signal and the flow
        // then completes without rethrowing.
        val remoteOuterContactsFlow = OuterContactsFlow(remoteOuterContactsUpdateSignal, this, teamId)
            .catch { emitRemoteOuterContacts(remoteOuterContactsUpdateSignal) }
        // The first local value fires the signal, which starts the remote fetch. The mapper joins
        // local rows with remote results, and distinctUntilChanged drops repeated equal lists.
        return contactLocalDataSource.getContactsFlow(
            GroupIdConverter.outerContactGroupId(teamId),
            withOtherAddedContacts
        ).launchOnFirst(RemoteOuterContactsUpdateNotifier(remoteOuterContactsUpdateSignal)) // Sync flow on the first launched.
            .combine(
                remoteOuterContactsFlow,
                OuterContactExtrasMapper(remoteOuterContactsUpdateSignal, withOtherAddedContacts, this),
            ).distinctUntilChanged()
    }

    /**
     * The local lookup uses the current team from userPref, while the passed teamId goes only to
     * the fetcher. Null merge results are dropped, so the flow emits nothing until a contact is
     * available.
     */
    override fun getContactFlowWithSync(
        userId: String,
        teamId: Long,
        isOuterContact: Boolean
    ): Flow<ContactExtra> = contactLocalDataSource
        .getContactFlow(
            userId,
            userPref.currentTeamId,
            isOuterContact
        )
        // Refresh the contact from the server when the flow is first collected.
        .launchOnFirstAndMapOnEach(ContactExtraFetcher(userId, this, teamId), ContactExtraMerger)
        .filterNotNull()

}
