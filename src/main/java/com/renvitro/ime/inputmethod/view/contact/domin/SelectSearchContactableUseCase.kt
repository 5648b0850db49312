/*
 * Builds the contact-picker data by turning team, personal, outer, group and device address-book
 * sources into Flows that the UI collects, either sorted by initial character or wrapped with
 * pinyin search info. Each private source is shared through stateIn with a Lazily start and a null
 * seed that filterNotNull hides, so upstream work starts on first collection and later collectors
 * get the latest list. Team-dependent sources follow userPref.currentTeamIdFlow and pick team data
 * when the id is positive. Two synchronized caches, keyed by text and by userId, let repeated
 * emissions reuse search info and sortable wrappers.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import android.Manifest
import android.content.Context

import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.toList
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.datasource.contact.ContactsHelper
import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.GroupWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo
import com.renvitro.ime.datasource.search.PinyinSearchInfo
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.ImeEvent
import com.renvitro.ime.persistent.map.UserPref

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class SelectSearchContactableUseCase(
    private val userPref: UserPref,
    coroutineScope: CoroutineScope,
    internal val context: Context,
    internal val groupRepository: GroupRepository,
    internal val contactRepository: ContactRepository,
    private val teamRepository: TeamRepository,
    internal val selfieRepository: SelfieRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * Keyed by userId and accessed under its own lock in withInitialChar, so each contact keeps
     * one wrapper until that contact changes.
     */
    internal val contactsCache = HashMap<String, SortableContact>()
    /**
     * Keyed by the raw text and accessed under its own lock in getSearchInfo; texts whose
     * generated search info is null are never stored.
     */
    internal val searchInfoCache = HashMap<String, PinyinSearchInfo>()

    /**
     * The localized resource string is handed to the repository along with the request; the null
     * seed never reaches collectors because of filterNotNull.
     */
    private val departmentStateFlow: Flow<DepartmentNode> = teamRepository.getDepartmentsFlowWithSync(
        context.getString(R.string.contacts_text_unsetnonum)).stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    private val groupStateFlow: Flow<List<Group>> = groupRepository.getGroupsFlowWithSync(true)
        .stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    /**
     * flatMapLatest cancels the previous repository flow when the team changes; a team id of zero
     * or below selects personal contacts.
     */
    private val contactStateFlow: Flow<List<Contact>> = userPref.currentTeamIdFlow.flatMapLatest { teamId ->
        if (teamId > 0L) {
            contactRepository.getContactsFlow(teamId)
        } else {
            contactRepository.getPersonalContactsFlow()
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    private val outerContactStateFlow: Flow<List<ContactExtra>> = userPref.currentTeamIdFlow.flatMapLatest {
        if (it > 0L) {
            // Outer contacts exist only for a positive team id, and the empty list otherwise lets
            // the combine in searchableContacts still emit.
            contactRepository.getOuterContactsFlow(it)
        } else {
            flowOf(emptyList())
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    /**
     * Because this uses map rather than flatMapLatest, each team id emission produces one
     * snapshot, and member changes show up only when the team id emits again.
     */
    private val distinctNameGroupMemberStateFlow: Flow<List<GroupMember>> = userPref.currentTeamIdFlow.map {
        if (it > 0L) {
            groupRepository.getGroupMembersWithDistinctName(it)
        } else {
            groupRepository.getGroupMembersWithDistinctName(it)
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    // 联系人中有手机号的, 与本机通讯录合并
    private val phoneContactStateFlow: Flow<List<PhoneContact>> = userPref.currentTeamIdFlow.flatMapLatest {
        // Emits only after both sources have emitted, and team contacts without a phone are
        // dropped by toAddedPhoneContact. Team entries come first, and duplicate phones are kept
        // here and removed only in phoneContacts.
        combine(contactStateFlow, getLocalPhoneContacts()) { contacts, phoneContacts ->
            contacts.mapNotNull { contact -> contact.toAddedPhoneContact() } + phoneContacts
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    val departments: Flow<DepartmentNode>
        get() = departmentStateFlow

    /**
     * Each emission is sorted on defaultDispatcher, and cached wrappers mean only new or changed
     * contacts recompute their initial character.
     */
    val allSortedContacts: Flow<List<SortableContact>>
        get() = contactStateFlow.map { contacts ->
            sortContactsByInitialChar(contacts)
        }.flowOn(defaultDispatcher)

    val outerContacts: Flow<List<ContactExtra>>
        get() = outerContactStateFlow

    internal fun sortContactsByInitialChar(contacts: List<Contact>): List<SortableContact> {
        val sortableChars = contacts.map {
            withInitialChar(it)
        }
        // 1. 使用initialChar的字典序
        // 2. initialChar相同时, 使用shownName排序
        return sortableChars.sortedWith(compareBy({ it.initialChar }, { it.contact.shownName }))
    }

    /**
     * Waits until all three sources have emitted, then reads the team id synchronously instead of
     * from the flow. There is no flowOn, so the work runs in the collector's context.
     */
    val searchableContacts: Flow<List<ContactWithSearchInfo>>
        get() = combine(contactStateFlow, outerContactStateFlow, departmentStateFlow) { teamMembers, outerMembers, departmentRoot ->
            val currentTeamId = userPref.currentTeamId
            val teamName = teamRepository.getTeamName(currentTeamId) ?: ""
            val departments = ArrayList<DepartmentNode>()
            departmentRoot.toList(departments)
            // The department tree is flattened first so membership ids can be resolved without
            // walking it for every contact.
            val departmentMap = departments.associateBy { it.department?.id }

            return@combine buildList {
                // A member gets one entry per visible department: someone in two visible
                // departments appears twice, while someone whose ids are all unknown or hidden is
                // left out, since a failed lookup yields null and the filter drops it.
                addAll(teamMembers.flatMap { contact ->
                    teamRepository.getUserDepartments(contact.userId).map {
                        departmentMap[it]
                    }.filter {
                        it?.department != null && it.department?.isVisible == true
                    }.map { department ->
                        ContactWithSearchInfo(
                            contact, getInitialChar(contact.shownName),
                            contact.eagerlyRequireGroupId,
                            getSearchInfo(contact.name),
                            getSearchInfo(contact.remark)).apply {
                            this.teamName = teamName
                            this.departmentName = department?.department?.name
                            this.departmentSearchInfo = getSearchInfo(this.departmentName)
                        }
                    }
                })
                // An outer contact gets exactly one entry whose team and department come from the
                // ContactExtra itself, and it is searchable by team name rather than by
                // department.
                addAll(outerMembers.map { contact ->
                    ContactWithSearchInfo(
                        contact.contact, getInitialChar(contact.shownName),
                        contact.contact.eagerlyRequireGroupId,
                        getSearchInfo(contact.name),
                        getSearchInfo(contact.remark)).apply {
                        this.teamName = contact.teamName
                        this.departmentName = contact.departmentName
                        this.outerContactTeamSearchInfo = getSearchInfo(this.teamName)
                    }
                })
            }
        }

    val searchableGroupMembers: Flow<List<ContactWithSearchInfo>>
        get() = SearchableGroupMembersFlow(distinctNameGroupMemberStateFlow, this).flowOn(defaultDispatcher)

    val searchablePhoneContacts: Flow<List<PhoneContactWithSearchInfo>>
        get() = phoneContactStateFlow.map { phoneContacts ->
            phoneContacts.map {
                // Search info is built for both the name and the phone, and both lookups go
                // through the shared text cache.
                PhoneContactWithSearchInfo(it, getSearchInfo(it.name), getSearchInfo(it.phone))
            }
        }.flowOn(defaultDispatcher)

    val allGroups: Flow<List<Group>>
        get() = groupStateFlow

    val searchableGroups: Flow<List<GroupWithSearchInfo>>
        get() = groupStateFlow.map {
            it.map { group ->
                val members = groupRepository.getGroupMembers(group.id).map { it.name }
                return@map GroupWithSearchInfo(group,
                    getSearchInfo(group.name), members, members.map { name -> getSearchInfo(name) })
            }
        }.flowOn(defaultDispatcher)

    val phoneContacts: Flow<List<PhoneContact>>
        get() = phoneContactStateFlow.map {
            // distinctBy keeps the first entry for each phone, and team contacts come before local
            // ones in the merged list. So a team contact and a local entry with the same number
            // leave only the team contact.
            it.distinctBy { contact -> contact.phone }
        }

    suspend fun addContactFromPhone(phone: String, name: String): Contact {
        return contactRepository.addPersonalContact(phone, null, 0, name)
    }

    suspend fun syncContacts(teamId: Long) {
        // Uses the same positive-team-id rule as contactStateFlow to choose the sync target.
        if (teamId > 0L) {
            teamRepository.syncTeamMembers(teamId)
        } else {
            // 个人联系人需要同步
            contactRepository.syncPersonalContacts()
        }
    }

    /**
     * onStart emits the current grant state before any event arrives, so the merged phone list can
     * start at once. The filter drops events about other permissions, and distinctUntilChanged
     * drops consecutive events that ImeEvent.Permission equality treats as equal.
     */
    private fun contactsPermission(): Flow<ImeEvent.Permission> = EventCenter.permissionFlow.onStart {
        emit(ImeEvent.Permission(arrayOf(Manifest.permission.READ_CONTACTS),
            context.isPermissionGranted(Manifest.permission.READ_CONTACTS)))
    }.filter {
        it.permissions.contains(Manifest.permission.READ_CONTACTS)
    }.distinctUntilChanged()

    /**
     * The contacts query runs on IO, and a denied permission yields the "no_permission" placeholder
     * so the merged phone list still emits.
     */
    internal fun getLocalPhoneContacts(): Flow<List<PhoneContact>> =
        LocalPhoneContactsFlow(contactsPermission(), this).flowOn(Dispatchers.IO)

    /**
     * The whole lookup and the generation run under the lock, so concurrent callers are
     * serialized. When the generator returns null, the non-local return exits without caching, and
     * the same text is tried again on the next call.
     */
    internal fun getSearchInfo(content: String?): PinyinSearchInfo? {
        if (content == null) return null
        synchronized(searchInfoCache) {
            return searchInfoCache.getOrPut(content) {
                ContactsHelper.generateSearchInfo(content) ?: return null
            }
        }
    }

    /**
     * Entries are cached per userId, and a cached SortableContact is reused only while its contact
     * still equals the given one.
     */
    private fun withInitialChar(contact: Contact) = synchronized(contactsCache) {
        contactsCache[contact.userId]?.takeIf { it.contact == contact }
            ?: SortableContact(contact, getInitialChar(contact.shownName)).also { contactsCache[contact.userId] = it }
    }
}

/**
 * The elvis return inside the argument list yields null when phone is null, and mapNotNull in
 * phoneContactStateFlow relies on this to skip such contacts.
 */
internal fun Contact.toAddedPhoneContact(): PhoneContact? {
    return PhoneContact(shownName,
        phone ?: return null,
        getInitialChar(shownName),
        userId, avatar)
}
