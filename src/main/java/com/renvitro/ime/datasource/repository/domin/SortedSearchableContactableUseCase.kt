/*
 * Builds searchable lists of team contacts, outer contacts, device phone contacts and groups as
 * flows, pairing each name with pinyin search info. Team-dependent source flows restart through
 * transformLatest whenever the current team id changes, cancelling the previous team's collection.
 * The public methods combine or map these sources on defaultDispatcher, while device contacts are
 * read on Dispatchers.IO. Every search info comes from getSearchInfo, which memoizes
 * ContactsHelper.generateSearchInfo per string in searchInfoCache; only contactStateFlow clears
 * that cache, when the team changes.
 */
package com.renvitro.ime.datasource.repository.domin

import android.Manifest
import android.content.Context
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.datasource.contact.ContactsHelper
import com.renvitro.ime.datasource.di.UserComponent
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.GroupWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo
import com.renvitro.ime.datasource.search.PinyinSearchInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import java.util.Collections

/**
 * userPreference is not kept as a property; it is only used while the team-dependent flows below
 * are built at construction.
 */
class SortedSearchableContactableUseCase(
    userPreference: UserPreference,
    private val context: Context,
    private val groupRepository: GroupRepository,
    private val contactRepository: ContactRepository,
    private val teamRepository: TeamRepository,
    private val selfieRepository: SelfieRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * Requested once at construction rather than per team id, so group searches do not restart on
     * a team switch.
     */
    private val groupStateFlow: Flow<List<Group>> = groupRepository.getGroupsFlowWithSync(true)

    // Filled from several flows on defaultDispatcher at once, so every access is synchronized.
    private val searchInfoCache =
        Collections.synchronizedMap(hashMapOf<String, PinyinSearchInfo>())

    @OptIn(ExperimentalCoroutinesApi::class)
    private val contactStateFlow: Flow<List<Contact>> =
        userPreference.currentTeamIdFlow.transformLatest { teamId ->
            searchInfoCache.clear()
            // The cache is cleared before the new team's contacts are emitted, so only collectors
            // of getSearchableContacts trigger the reset.
            emitAll(contactRepository.getContactsFlow(teamId))
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val outerContactStateFlow: Flow<List<ContactExtra>> =
        userPreference.currentTeamIdFlow.transformLatest { teamId ->
            emitAll(contactRepository.getOuterContactsFlow(teamId))
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val departmentStateFlow: Flow<List<Department>> =
        userPreference.currentTeamIdFlow.transformLatest { teamId ->
            emitAll(teamRepository.getDepartmentListFlow(teamId))
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val phoneContactStateFlow: Flow<List<PhoneContact>> =
        userPreference.currentTeamIdFlow.transformLatest { teamId ->
            val innerFlow = if (teamId == 0L) {
                // local
                combine(
                    getLocalPhoneContacts(),
                    contactRepository.getPersonalContactsFlow(),
                ) { localContacts, personalContacts ->
                    val added = personalContacts.filter { it.phone.isNullOrEmpty().not() }
                        .associateBy { PhoneNumberUtils.formatNumber(it.phone) }

                    localContacts.map {
                        // A device contact whose phone equals a personal contact's formatted
                        // number is replaced by that contact, gaining its userId and avatar;
                        // otherwise the device entry is kept.
                        added[it.phone]?.toAddedPhoneContact() ?: it
                    }
                }
            } else {
                flowOf(emptyList())
            }
            emitAll(innerFlow)
        }

    private fun Contact.toAddedPhoneContact(): PhoneContact? {
        // Returning null lets the caller fall back to the device entry through the elvis operator.
        val phone = phone ?: return null
        return PhoneContact(
            name = shownName,
            phone = phone,
            initialChar = shownName.getInitialChar(),
            userId = userId,
            avatar = avatar,
        )
    }

    private fun getLocalPhoneContacts(): Flow<List<PhoneContact>> {
        // The permission is checked once per collection; this flow emits a single list and
        // completes, and combine keeps that last value.
        return flowOf(
            context.isPermissionGranted(Manifest.permission.READ_CONTACTS),
        ).map { permissionGranted ->
            if (permissionGranted.not()) {
                // Without READ_CONTACTS, a single placeholder entry whose phone is "no_permission"
                // is emitted instead of an empty list.
                listOf(
                    PhoneContact(
                        "",
                        "no_permission",
                        "",
                        "",
                    ),
                )
            } else {
                // The user's own number, formatted, so their own device entry can be left out.
                val phone = PhoneNumberUtils.formatNumber(selfieRepository.getSelfie()?.phone)
                ContactsHelper.getContactsFromLocal(context).mapNotNull {
                    // The raw device phone is compared with the formatted selfie phone; equal
                    // entries map to null and mapNotNull drops them.
                    val difference = it.phone != phone
                    if (difference) {
                        PhoneContact(
                            name = it.name,
                            phone = it.phone,
                            initialChar = it.initialChar,
                            userId = "",
                        )
                    } else {
                        null
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getSearchableContacts(): Flow<List<ContactWithSearchInfo>> {
        // Emits only after all three sources have emitted once, then again on every later emission
        // from any of them; the team name is re-read each time.
        return combine(
            contactStateFlow,
            outerContactStateFlow,
            departmentStateFlow,
        ) { contacts, outerContacts, departments ->
            val currentTeamName = teamRepository.getTeamName(
                UserComponent.userPreference.currentTeamId,
            ).orEmpty()
            val departmentMap = departments.associateBy { it.id }
            val resultList = mutableListOf<ContactWithSearchInfo>()
            // A contact gets one entry per visible department: one in departments 1 and 2 with 2
            // hidden yields one entry, and one with no visible department is omitted.
            contacts.forEach { contact ->
                val contactDepartmentIds = teamRepository.getUserDepartments(contact.userId)
                val contactDepartments = contactDepartmentIds.mapNotNull { departmentMap[it] }
                    .filter { it.isVisible }
                contactDepartments.forEach { department ->
                    resultList += ContactWithSearchInfo(
                        contact = contact,
                        initialChar = contact.shownName.getInitialChar(),
                        groupId = contact.eagerlyRequireGroupId,
                        nameSearchInfo = contact.name.getSearchInfo(),
                        remarkSearchInfo = contact.remark.getSearchInfo(),
                    ).also {
                        it.teamName = currentTeamName
                        it.departmentName = department?.name
                        it.departmentSearchInfo = it.departmentName.getSearchInfo()
                    }
                }
            }

            // Each outer contact is added once, carrying its own team and department names, and is
            // searchable by team name instead of department.
            outerContacts.forEach { contact ->
                resultList += ContactWithSearchInfo(
                    contact = contact.contact,
                    initialChar = contact.shownName.getInitialChar(),
                    groupId = contact.contact.eagerlyRequireGroupId,
                    nameSearchInfo = contact.name.getSearchInfo(),
                    remarkSearchInfo = contact.remark.getSearchInfo(),
                ).also {
                    it.teamName = contact.teamName
                    it.departmentName = contact.departmentName
                    it.outerContactTeamSearchInfo = it.teamName.getSearchInfo()
                }
            }

            resultList
        }.flowOn(defaultDispatcher)
    }

    fun getSearchablePhoneContacts(): Flow<List<PhoneContactWithSearchInfo>> {
        // Mapped one to one; a null name or phone gives null search info for that field.
        return phoneContactStateFlow.map { contacts ->
            contacts.map {
                PhoneContactWithSearchInfo(
                    contact = it,
                    nameSearchInfo = it.name.getSearchInfo(),
                    phoneSearchInfo = it.phone.getSearchInfo(),
                )
            }
        }.flowOn(defaultDispatcher)
    }

    fun getSearchableGroups(): Flow<List<GroupWithSearchInfo>> {
        return groupStateFlow.map { groups ->
            val result = mutableListOf<GroupWithSearchInfo>()
            // Members are fetched per group on every emission; the name list and search-info list
            // stay index-aligned, and entries in the latter may be null.
            groups.forEach { group ->
                val groupNameSearchInfo = group.name.getSearchInfo()
                val memberSearchInfoList = mutableListOf<PinyinSearchInfo?>()
                val memberNameList = mutableListOf<String>()
                groupRepository.getGroupMembers(group.id).forEach { member ->
                    val name = member.name
                    memberNameList += member.name
                    memberSearchInfoList += name.getSearchInfo()
                }
                result += GroupWithSearchInfo(
                    group,
                    groupNameSearchInfo,
                    memberNameList,
                    memberSearchInfoList,
                )
            }
            result
        }.flowOn(defaultDispatcher)
    }

    private fun String?.getSearchInfo(): PinyinSearchInfo? {
        // Null strings yield null.
        this ?: return null
        // A cache hit is returned directly; otherwise the info is generated and stored only when
        // non-null, so a failed generation is retried on the next call for that string.
        return searchInfoCache[this] ?: ContactsHelper.generateSearchInfo(this)
            ?.also {
                searchInfoCache[this] = it
            }
    }

}
