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
    private val context: Context,
    private val groupRepository: GroupRepository,
    private val contactRepository: ContactRepository,
    private val teamRepository: TeamRepository,
    private val selfieRepository: SelfieRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    private val contactsCache = HashMap<String, SortableContact>()
    private val searchInfoCache = HashMap<String, PinyinSearchInfo>()

    /**
     * A null initial value plus filterNotNull means collectors get nothing until the repository
     * emits. Lazily starts the upstream on the first collector and keeps it running in
     * coroutineScope, shared by every getter below.
     */
    private val departmentStateFlow: Flow<DepartmentNode> = teamRepository.getDepartmentsFlowWithSync(
        context.getString(R.string.contacts_text_unsetnonum)).stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    private val groupStateFlow: Flow<List<Group>> = groupRepository.getGroupsFlowWithSync(true)
        .stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    /**
     * A team id above zero selects team members; otherwise personal contacts are used.
     * flatMapLatest cancels the previous team's flow when the id changes.
     */
    private val contactStateFlow: Flow<List<Contact>> = userPref.currentTeamIdFlow.flatMapLatest { teamId ->
        if (teamId > 0L) {
            teamRepository.getTeamMembers(teamId)
        } else {
            contactRepository.allPersonalContacts
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    private val outerContactStateFlow: Flow<List<ContactExtra>> = userPref.currentTeamIdFlow.flatMapLatest {
        if (it > 0L) {
            contactRepository.getOuterTeamContacts(it)
        } else {
            flowOf(emptyList())
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    /**
     * The repository returns a list here rather than a flow, so members are read once per team id
     * change.
     */
    private val distinctNameGroupMemberStateFlow: Flow<List<GroupMember>> = userPref.currentTeamIdFlow.map {
        if (it > 0L) {
            groupRepository.getGroupTeamMembers(it)
        } else {
            groupRepository.personalGroupMembers
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    // 联系人中有手机号的, 与本机通讯录合并
    private val phoneContactStateFlow: Flow<List<PhoneContact>> = userPref.currentTeamIdFlow.flatMapLatest {
        // Returns null for contacts without a phone, so mapNotNull drops them from the merged
        // list.
        fun toAddedPhoneContact(contact: Contact): PhoneContact? =
            PhoneContact(contact.shownName,
                contact.phone ?: return null,
                getInitialChar(contact.shownName),
                contact.userId, contact.avatar)

        // combine emits only after both sources have emitted once. App contacts come before local
        // phone contacts, so the distinctBy on number in phoneContacts keeps the app contact when
        // both share a number.
        combine(contactStateFlow, getLocalPhoneContacts()) { contacts, phoneContacts ->
            contacts.mapNotNull { contact -> toAddedPhoneContact(contact) } + phoneContacts
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null).filterNotNull()

    val departments: Flow<DepartmentNode>
        get() = departmentStateFlow

    /**
     * Sorting runs again on every emission, on defaultDispatcher.
     */
    val allSortedContacts: Flow<List<SortableContact>>
        get() = contactStateFlow.map { contacts ->
            sortContactsByInitialChar(contacts)
        }.flowOn(defaultDispatcher)

    val outerContacts: Flow<List<ContactExtra>>
        get() = outerContactStateFlow

    private fun sortContactsByInitialChar(contacts: List<Contact>): List<SortableContact> {
        val sortableChars = contacts.map {
            withInitialChar(it)
        }
        // 1. 使用initialChar的字典序
        // 2. initialChar相同时, 使用shownName排序
        return sortableChars.sortedWith(compareBy({ it.initialChar }, { it.contact.shownName }))
    }

    val searchableContacts: Flow<List<ContactWithSearchInfo>>
        get() = combine(contactStateFlow, outerContactStateFlow, departmentStateFlow) { teamMembers, outerMembers, departmentRoot ->
            val currentTeamId = userPref.currentTeamId
            val teamName = teamRepository.getTeamName(currentTeamId) ?: ""
            val departments = ArrayList<DepartmentNode>()
            departmentRoot.toList(departments)
            val departmentMap = departments.associateBy { it.department?.id }

            return@combine buildList {
                // A member gets one entry per visible department they belong to, and no entry if
                // none of their departments is visible.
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
                // Outer contacts carry their own team and department names instead of the current
                // team's.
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
        get() = distinctNameGroupMemberStateFlow.map { members ->
            val currentTeamId = userPref.currentTeamId
            val teamName = teamRepository.getTeamName(currentTeamId) ?: ""

            members.map {
                val searchableContact = ContactWithSearchInfo(it.contact,
                    getInitialChar(it.contact.shownName),
                    it.contact.eagerlyRequireGroupId,
                    getSearchInfo(it.name),
                    getSearchInfo(it.remark)).apply {
                    this.teamName = teamName
                    // The team-specific name takes precedence over the personal one when both are
                    // set.
                    this.selfieSearchInfo = getSearchInfo(it.contact.teamNameSelfie ?: it.contact.personalNameSelfie)
                }
                return@map searchableContact
            }.distinctBy { it.contact.shownName }
        }.flowOn(defaultDispatcher)

    val searchablePhoneContacts: Flow<List<PhoneContactWithSearchInfo>>
        get() = phoneContactStateFlow.map { phoneContacts ->
            phoneContacts.map {
                PhoneContactWithSearchInfo(it, getSearchInfo(it.name))
            }
        }.flowOn(defaultDispatcher)

    val allGroups: Flow<List<Group>>
        get() = groupStateFlow

    val searchableGroups: Flow<List<GroupWithSearchInfo>>
        get() = groupStateFlow.map {
            it.map { group ->
                return@map GroupWithSearchInfo(group,
                    getSearchInfo(group.displayName))
            }
        }.flowOn(defaultDispatcher)

    val phoneContacts: Flow<List<PhoneContact>>
        get() = phoneContactStateFlow.map {
            it.distinctBy { contact -> contact.number }
        }

    suspend fun addContactFromPhone(phone: String, name: String): Contact {
        return contactRepository.addPersonalContact(phone, null, 0, name)
    }

    suspend fun syncContacts(teamId: Long) {
        if (teamId > 0L) {
            teamRepository.syncTeamMembers(teamId)
        } else {
            // 个人联系人需要同步
            contactRepository.syncPersonalContacts()
        }
    }

    /**
     * onStart emits the current READ_CONTACTS state, so the first collection does not wait for a
     * permission event. Events that don't involve READ_CONTACTS are dropped.
     */
    private fun contactsPermission(): Flow<ImeEvent.Permission> = EventCenter.permissionFlow.onStart {
        emit(ImeEvent.Permission(arrayOf(Manifest.permission.READ_CONTACTS),
            context.isPermissionGranted(Manifest.permission.READ_CONTACTS)))
    }.filter {
        it.permissions.contains(Manifest.permission.READ_CONTACTS)
    }.distinctUntilChanged()

    /**
     * The contacts query runs on IO, and a denied permission yields an empty list so the merged
     * phone list still emits.
     */
    private fun getLocalPhoneContacts(): Flow<List<PhoneContact>> = contactsPermission().map { permission ->
        if (permission.allGranted) {
            ContactsHelper.queryContacts(context)
        } else {
            emptyList()
        }
    }.flowOn(Dispatchers.IO)

    private fun getSearchInfo(content: String?): PinyinSearchInfo? {
        if (content == null) return null
        return searchInfoCache.getOrPut(content) {
            // A failed generation makes getSearchInfo return null before getOrPut stores anything,
            // so failures are not cached and are retried on the next call with the same text.
            ContactsHelper.generateSearchInfo(content) ?: return null
        }
    }

    /**
     * Entries are cached per userId, so the first SortableContact built for a userId is the one
     * reused afterwards.
     */
    private fun withInitialChar(contact: Contact) = contactsCache.getOrPut(contact.userId) {
        SortableContact(contact, getInitialChar(contact.shownName))
    }
}
