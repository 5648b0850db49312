/*
 * Backs a contact detail screen by picking a contact lookup from whichever identifier the caller
 * supplies, streaming that contact into ContactDetailState, and running actions on it such as
 * adding, deleting, calling, approving or refusing members and editing the remark. Most actions
 * wrap a suspend block or flow in execute with a named reducer, so each outcome reaches the state
 * through its own result object. Actions read the loaded contact with awaitState, so
 * getContactDetail must have delivered a contact before they run. The current team id from
 * userPref scopes most repository calls.
 */
package com.renvitro.ime.contact

import android.content.Context
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.domain.ContactDetailType
import com.renvitro.ime.data.contact.domain.ContactDetailUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId
import com.renvitro.ime.persistent.proto.PersonalContactId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

class ContactDetailViewModel(
    private val userPref: UserMutablePref,
    private val teamRepo: TeamRepo,
    internal val contactRepo: ContactRepo,
    private val chatRecordRepo: ChatRecordRepo,
    private val contactableRepo: ContactableRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val callManager: CallManager,
    private val contactDetailUseCase: ContactDetailUseCase,
    private val smCipher: ISmCipher,
    private val teamUseCase: TeamUseCase
) : MarvelViewModel<ContactDetailState>(ContactDetailState()) {

    /**
     * Holds the job of the latest contact stream so resetState can cancel it.
     */
    private var getContactJob: Job? = null

    /**
     * Read fresh on each access from the current role, so it follows role changes without a
     * refresh.
     */
    val functionPermission: FunctionPermission
        get() = rolePermissionRepo.currentRolePermission.functionPermission

    init {
        viewModelScope.launch {
            // Only a memberType of exactly 1 sets isTeamOwner; if no team is found for the current
            // id, the null comparison gives false.
            val isAdmin = teamRepo.getTeam(userPref.currentTeamId)?.memberType == 1
            setState { copy(isTeamOwner = isAdmin) }
        }
    }

    fun getContactDetail(
        userId: String?,
        userTeamId: Long,
        userToken: String? = null,
        userPhone: String? = null,
        userEmail: String? = null,
        pendingUserId: String? = null,
        pendingMemberId: Long = 0L,
        userRemark: String? = null
    ) {
        // The first non-empty identifier wins, in this order: userId, token, phone, email, pending
        // user id, pending member id. For example, an empty userId with token "abc" looks up by
        // token, and any phone passed alongside is ignored. If nothing is usable, an empty flow
        // completes without producing a contact.
        val contactFlow = when {
            !userId.isNullOrEmpty() -> {
                contactDetailUseCase.getContactFlowById(userId, userTeamId)
            }
            !userToken.isNullOrEmpty() -> {
                contactDetailUseCase.getContactFlowByToken(userToken)
            }
            !userPhone.isNullOrEmpty() -> {
                contactDetailUseCase.getContactFlowByPhone(userPhone, userRemark)
            }
            !userEmail.isNullOrEmpty() -> {
                contactDetailUseCase.getContactFlowByEmail(userEmail, userRemark)
            }
            !pendingUserId.isNullOrEmpty() -> {
                contactDetailUseCase.getContactFlowByPendingUserId(pendingUserId, userTeamId)
            }
            pendingMemberId > 0L -> {
                contactDetailUseCase.getContactFlowOfPendingMember(pendingMemberId)
            }
            else -> {
                emptyFlow()
            }
        }
        // The assignment replaces the stored job, so resetState later cancels only the stream from
        // the most recent call.
        getContactJob = contactFlow.execute(reducer = GetContactDetailResult)
    }

    /**
     * Runs on viewModelScope directly, with no reducer, so its outcome is not written to the state
     * here.
     */
    fun toggleTop(isChecked: Boolean) {
        viewModelScope.launch {
            toggleTopContact(isChecked)
        }
    }

    fun gotoChatRecord() {
        suspend {
            // Expects a loaded contact. Outer and team contacts map to different contactable id
            // types, and the number looked up from that id is what GotoChatRecordResult receives.
            val contact = awaitState().contact!!
            val contactableId = if (contact.isOuterContact) {
                OuterContactContactableId(contact.userId, userPref.currentTeamId)
            } else {
                ContactContactableId(contact.userId, userPref.currentTeamId)
            }
            contactableRepo.getContactableNumber(contactableId)
        }.execute(reducer = GotoChatRecordResult)
    }

    fun prepareCall() {
        suspend {
            (smCipher as? Guardian)?.checkSnConsistent(true)
        }.execute(reducer = PrepareCallResult)
    }

    fun call(type: CallType) {
        viewModelScope.launch {
            // Launched without a reducer, so the call starts without any result being recorded in
            // the state.
            callManager.call(type, awaitState().contact!!.contact)
        }
    }

    fun deletePersonalContact() {
        suspend {
            // The contact is deleted first; its chat records are then cleared through the
            // contactable number of its personal id. If the delete throws, the records stay.
            contactRepo.deletePersonalContact(contactUserId())
            val contactableId = PersonalContactId(contactUserId())
            chatRecordRepo.clearAllRecords(contactableRepo.getContactableNumber(contactableId))
        }.execute(reducer = DeletePersonalContactResult)
    }

    fun deleteOuterContact() {
        suspend {
            contactRepo.deleteOuterContact(
                contactUserId(),
                contactTeamId(),
                userPref.currentTeamId
            )
        }.execute(reducer = DeleteOuterContactResult)
    }

    fun deleteTeamContact() {
        suspend {
            teamRepo.deleteTeamMembers(contactTeamId(), listOf(contactUserId()))
        }.execute(reducer = DeleteTeamContactResult)
    }

    fun addContact(sourceType: Int, userEmail: String?) {
        suspend {
            val contactDetailState = awaitState()
            val contact = contactDetailState.contact!!
            // 添加至本地联系人
            if (!contact.isOuterContact) {
                contactRepo.addPersonalContact(
                    contact.phone?.let { PhoneNumberUtils.formatNumberWithoutSpace(it) },
                    userEmail,
                    sourceType,
                    contactDetailState.contactRemark,
                    contact.userId
                )
            } else {
                contactRepo.addOuterContact(
                    contact.userId,
                    sourceType,
                    contact.teamId,
                    userPref.currentTeamId,
                    contactDetailState.contactRemark
                )
            }
        }.execute(reducer = AddContactResult)
    }

    fun applyAddOuterContact(sourceType: Int) {
        suspend {
            val contactDetailState = awaitState()
            val contact = contactDetailState.contact!!
            contactRepo.applyAddOuterContact(
                contact.userId,
                sourceType,
                contact.teamId,
                userPref.currentTeamId,
                contactDetailState.contactRemark
            )
        }.execute(reducer = ApplyAddOuterContactResult)
    }

    fun updateOuterContactApplyTime() {
        // Stores the current wall-clock time in milliseconds.
        userPref.outerContactApplyTime = System.currentTimeMillis()
    }

    fun updateRemark(remark: String?) = withState {
        // Draft types (audit outer, add by phone, add) only keep the remark in the state until the
        // contact is added. Saved types persist it at once, with a null remark sent as an empty
        // string. All other types ignore the edit.
        when (it.contact!!.type) {
            ContactDetailType.AUDIT_OUTER_CONTACT,
            ContactDetailType.ADD_BY_PHONE,
            ContactDetailType.ADD -> {
                setState(UpdateRemarkSetState(remark))
            }
            ContactDetailType.NORMAL,
            ContactDetailType.AUDIT_MEMBER,
            ContactDetailType.REFUSED_MEMBER,
            ContactDetailType.TEAM_CONTACT_DELETED -> {
                UpdateRemarkSave(this, it, remark.orEmpty()).execute(reducer = UpdateRemarkExecute)
            }
            else -> Unit
        }
    }

    fun resetRemarkAsync() {
        setState(ResetRemarkAsync)
    }

    fun resetGotoChatRecordAsync() {
        setState(ResetGotoChatRecordAsync)
    }

    fun resetApplyOuterContactAsync() {
        setState(ResetApplyOuterContactAsync)
    }

    fun resetState() {
        // Stops the contact stream so later emissions no longer update the state; the state fields
        // themselves are not cleared here.
        getContactJob?.cancel()
    }

    fun approveMember(pendingMemberId: Long) {
        suspend {
            // join state 1: approved
            teamRepo.updateMemberJoinState(
                contactTeamId(),
                pendingMemberId,
                1
            )
        }.execute(reducer = ApproveMemberResult)
    }

    fun refuseMember(pendingMemberId: Long) {
        suspend {
            // join state 2: refused
            teamRepo.updateMemberJoinState(
                contactTeamId(),
                pendingMemberId,
                2
            )
        }.execute(reducer = RefuseMemberResult)
    }

    fun approveOuterContact(applyId: Long, pendingUserId: String, pendingTeamId: Long) {
        suspend {
            // The remark typed on this screen is sent with the approval, and a null remark becomes
            // an empty string.
            val contact = awaitState()
            contactRepo.agreeOuterContactApplication(
                applyId,
                userPref.currentTeamId,
                contact.contactRemark.orEmpty()
            )
            // The sync runs only if the approval returned without throwing, so a failed approval
            // is not followed by a contact refresh.
            contactRepo.syncContactInfo(pendingUserId, pendingTeamId)
        }.execute(reducer = ApproveOuterContactResult)
    }

    fun toggleRejectCall(isChecked: Boolean) {
        suspend {
            contactRepo.rejectVoipCall(
                contactUserId(),
                isChecked,
                contactTeamId(),
                userPref.currentTeamId
            )
        }.execute(reducer = ToggleRejectCallResult)
    }

    fun isRejectCall() {
        suspend {
            // The result reaches the state only through IsRejectCallResult; nothing is returned to
            // the caller.
            contactRepo.isRejectVoipCall(contactUserId(), contactTeamId(), userPref.currentTeamId)
        }.execute(reducer = IsRejectCallResult)
    }

    /**
     * Gives an empty string when no contact is loaded yet, so the calls that use it still get a
     * non-null id.
     */
    internal suspend fun contactUserId() = awaitState().contact?.userId.orEmpty()

    /**
     * Gives 0 when no contact is loaded.
     */
    private suspend fun contactTeamId() = awaitState().contact?.teamId ?: 0L

    fun getDepartments(context: Context) {
        // The localized string is handed to the use case as a label for departments that have no
        // number set.
        teamUseCase.getDepartmentsFlow(context.getString(R.string.contacts_text_unsetnonum))
            .execute(reducer = GetDepartmentsResult)
    }
}
