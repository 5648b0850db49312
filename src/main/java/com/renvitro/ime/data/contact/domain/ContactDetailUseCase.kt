/*
 * Builds live ContactDetail streams for a contact detail screen from a user id, token, phone,
 * email, pending team member or pending user id. Most lookups end in getContactFlowWithSync, which
 * either turns the signed-in user's own selfie into a Contact or maps repository ContactExtra
 * values. It picks a ContactDetailType from each value's outer and deleted flags. When nothing is
 * found, it emits a placeholder contact typed ADD_BY_PHONE. The private extensions wrap Contact,
 * TeamPendingMember and ContactExtra into ContactDetail, using zero counts where the source has no
 * such data.
 */
package com.renvitro.ime.data.contact.domain

import com.renvitro.ime.data.contact.domain.ContactDetailType.ADD
import com.renvitro.ime.data.contact.domain.ContactDetailType.ADD_BY_PHONE
import com.renvitro.ime.data.contact.domain.ContactDetailType.AUDIT_MEMBER
import com.renvitro.ime.data.contact.domain.ContactDetailType.AUDIT_OUTER_CONTACT
import com.renvitro.ime.data.contact.domain.ContactDetailType.NORMAL
import com.renvitro.ime.data.contact.domain.ContactDetailType.REFUSED_MEMBER
import com.renvitro.ime.data.contact.domain.ContactDetailType.TEAM_CONTACT_DELETED
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.entity.combineContactMetadata
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.team.entity.TeamPendingMember
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ContactDetailUseCase(
    private val userPref: UserPref,
    private val commonPref: CommonPref,
    private val teamRepository: TeamRepository,
    private val selfieRepository: SelfieRepository,
    private val contactRepository: ContactRepository,
) {

    /**
     * The getter re-reads currentTeamId on each access, so each call and each mapped emission sees
     * the team that is current at that moment.
     */
    private val myTeamId get() = userPref.currentTeamId

    fun getContactFlowById(userId: String, userTeamId: Long): Flow<ContactDetail> {
        // The contact counts as outer when its team differs from the current one; for example,
        // team 5 viewed while team 3 is current gives true.
        return getContactFlowWithSync(userId, userTeamId, userTeamId != myTeamId)
    }

    /**
     * The token lookup is suspending, so asFlow defers it until collection. The team id falls back
     * to the current team when null, but the outer flag is computed from the raw teamId.
     */
    fun getContactFlowByToken(userToken: String): Flow<ContactDetail> = asFlow(
        source = { contactRepository.getContactByToken(userToken, myTeamId) },
        flatter = { res ->
            getContactFlowWithSync(res.id, res.teamId ?: myTeamId, myTeamId != res.teamId)
        }
    )

    fun getContactFlowByPhone(phone: String, remark: String?): Flow<ContactDetail> = flow {
        // Only the first local match for the phone is checked.
        val contact = contactRepository.searchContactsByPhone(phone).firstOrNull()
        // A previously deleted local contact short-circuits to a single ADD_BY_PHONE emission,
        // with no remote search.
        if (contact != null && contact.isDeleted) {
            // 以前手动删除过的联系人，做为新联系人添加
            emit(contact.toContactDetail(ADD_BY_PHONE))
            return@flow
        }
        // When this returns non-null, its contactUser is required to be non-null, because the next
        // call uses the !! operator.
        val res = contactRepository.searchContact(phone)
        if (res != null) {
            // Collecting into this forwards every emission of the synced flow, so this flow stays
            // open as long as that one does.
            getContactFlowWithSync(
                res.contactUser!!.id,
                myTeamId,
                false
            ).collect(this)
            return@flow
        }
        // When no contact is found, a placeholder with an empty userId carries the phone and the
        // caller's remark.
        emit(
            Contact("", phone, "", remark, null, 0, 0).toContactDetail(ADD_BY_PHONE)
        )
    }

    fun getContactFlowByEmail(email: String, remark: String?): Flow<ContactDetail> = flow {
        val res = contactRepository.searchContact(email)
        if (res != null) {
            getContactFlowWithSync(
                res.contactUser!!.id,
                myTeamId,
                false
            ).collect(this)
            return@flow
        }
        // The email goes into the phone field of the placeholder, and the type is still
        // ADD_BY_PHONE.
        emit(
            Contact("", email, "", remark, null, 0, 0).toContactDetail(ADD_BY_PHONE)
        )
    }

    fun getContactFlowOfPendingMember(pendingMemberId: Long): Flow<ContactDetail> {
        // flatMapLatest cancels the previous inner flow when the pending member record changes. A
        // null record produces an empty flow, so nothing is emitted for that update.
        return teamRepository.getPendingMemberFlow(
            pendingMemberId
        ).flatMapLatest { member ->
            if (member == null) emptyFlow<ContactDetail>()
            else when (member.joinState) {
                // 0: 待审核, 2: 已拒绝
                0 -> flowOf(member.toContactDetail(AUDIT_MEMBER))
                2 -> flowOf(member.toContactDetail(REFUSED_MEMBER))
                else -> getContactFlowWithSync(
                    member.userId,
                    member.teamId,
                    false
                )
            }
        }
    }

    fun getContactFlowByPendingUserId(pendingUserId: String, userTeamId: Long): Flow<ContactDetail> {
        return contactRepository.getContactFlowWithSync(
            pendingUserId,
            userTeamId,
            userTeamId != myTeamId
        ).map { extra ->
            val type = when {
                // Unlike getContactFlowWithSync, a deleted outer contact here becomes
                // AUDIT_OUTER_CONTACT instead of ADD.
                extra.isOuterContact && extra.isDeleted -> AUDIT_OUTER_CONTACT
                !extra.isOuterContact && extra.isDeleted -> if (extra.teamId > 0) TEAM_CONTACT_DELETED else ADD
                else -> NORMAL
            }
            extra.toContactDetail(type)
        }
    }

    private fun getContactFlowWithSync(
        userId: String,
        teamId: Long,
        isOuterContact: Boolean
    ): Flow<ContactDetail> {
        // The signed-in user's own id is served from the selfie flow; filterNotNull holds
        // emissions until a selfie exists.
        if (userId == commonPref.userId) {
            return selfieRepository.selfieFlow.filterNotNull().map { selfie ->
                val currentTeam = teamRepository.getTeam(myTeamId)
                val memberType = currentTeam?.memberType ?: 0
                // The flag is set only while the premium expiration time is still in the future.
                val flags = if (selfie.premiumExpiration > System.currentTimeMillis()) {
                    256
                } else 0
                Contact(
                    userId = selfie.id,
                    phone = selfie.phone,
                    name = selfie.nickname,
                    remark = null,
                    avatar = selfie.avatar,
                    0,
                    teamId = myTeamId,
                    memberType = memberType,
                    metadata = combineContactMetadata(selfie.gender, selfie.birthday, selfie.location),
                    flag = flags,
                ).toContactDetail(NORMAL, teamName = currentTeam?.name)
                    .copy(myselfMemberType = memberType, isMyself = true)
            }
        }
        return contactRepository.getContactFlowWithSync(
            userId,
            teamId,
            isOuterContact
        ).map { extra ->
            val currentTeam = teamRepository.getTeam(myTeamId)
            val memberType = currentTeam?.memberType ?: 0
            // For a deleted non-outer contact with teamId 7 the type is TEAM_CONTACT_DELETED. With
            // teamId 0 it is ADD, and any deleted outer contact is also ADD.
            val type = when {
                extra.isOuterContact && extra.isDeleted -> ADD
                !extra.isOuterContact && extra.isDeleted -> if (extra.teamId > 0) TEAM_CONTACT_DELETED else ADD
                else -> NORMAL
            }
            extra.toContactDetail(type).copy(myselfMemberType = memberType)
        }
    }

    /**
     * A bare Contact has no department or counts, so these are left null and zero.
     */
    private fun Contact.toContactDetail(
        type: ContactDetailType,
        teamName: String? = null,
    ) = ContactDetail(
        this,
        type,
        teamName = teamName,
        departmentName = null,
        sameGroupCount = 0,
        relatedMemberCount = 0
    )

    /**
     * Phone and remark are null because a pending member record supplies neither.
     */
    private fun TeamPendingMember.toContactDetail(type: ContactDetailType) =
        Contact(
            userId = userId,
            null,
            nickname,
            null,
            avatar,
            0,
            teamId = teamId
        ).toContactDetail(type)

    private fun ContactExtra.toContactDetail(type: ContactDetailType) =
        ContactDetail(
            contact,
            type,
            teamName = teamName,
            departmentName = departmentName,
            sameGroupCount = sameGroupCount,
            relatedMemberCount = relatedMemberCount
        )

    private fun <T, U> asFlow(
        source: suspend () -> T,
        flatter: (T) -> Flow<U>
    ) = flow {
        // source runs at collection time, once for each collector.
        flatter(source()).collect(this)
    }

}
