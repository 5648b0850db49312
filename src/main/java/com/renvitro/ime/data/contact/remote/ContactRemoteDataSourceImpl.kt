/*
 * Adapts a ContactRemoteApi to the ContactRemoteDataSource and ContactRemoteRepository contracts,
 * so callers reach the contact, outer-contact, application, VoIP-reject and mute endpoints through
 * one object. Most methods pass their arguments straight to the matching API call. They then
 * either return the reply's responseData or, when there is no payload, call checkResponseCode on
 * it. A few steps do more: addContact checks and strips its input, the relation and outer-contact
 * lookups fill department names through the held Context, and the VoIP and mute calls send
 * non-positive team ids as null. Nothing is kept between calls beyond the two constructor
 * references.
 */
package com.renvitro.ime.data.contact.remote

import android.content.Context
import com.renvitro.ime.data.contact.R
import com.renvitro.ime.data.contact.entity.ContactApplicationRes
import com.renvitro.ime.data.contact.entity.ContactDetailRes
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.entity.ContactRes
import com.renvitro.ime.data.contact.entity.ContactTeamRelationRes
import com.renvitro.ime.data.contact.entity.OuterContactApplicationRes
import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import com.renvitro.ime.data.contact.entity.UserFromTokenRes
import com.renvitro.ime.data.contact.entity.toOuterContact

/**
 * Implement [ContactRemoteDataSource] and expose it as [ContactRemoteRepository]
 */
class ContactRemoteDataSourceImpl(
    private val context: Context,
    private val contactRemoteApi: ContactRemoteApi
) : ContactRemoteDataSource, ContactRemoteRepository {

    /**
     * Returns the reply's responseData as is; timeVersion is forwarded unchanged, with no check on
     * its value.
     */
    override suspend fun getPersonalContacts(timeVersion: Long): List<ContactRes> {
        return contactRemoteApi.getContacts(timeVersion).responseData
    }

    override suspend fun getOuterContacts(myTeamId: Long): List<OuterContactDetailRes> {
        return contactRemoteApi.getOuterContacts(myTeamId).responseData
    }

    override suspend fun getContactDetail(userId: String, teamId: Long, myTeamId: Long): ContactDetailRes {
        return contactRemoteApi.getContact(userId, teamId, myTeamId).responseData
    }

    override suspend fun addContact(
        phone: String?,
        email: String?,
        type: Int,
        remark: String?,
        userId: String?
    ): ContactRes {
        // At least one of phone, email or userId must be non-null and non-empty, or require throws
        // IllegalArgumentException before any request is made; type and remark are not checked.
        require(!phone.isNullOrEmpty()
                || !email.isNullOrEmpty()
                || !userId.isNullOrEmpty()
        )
        // Removes only space characters, so "138 0000 0000" becomes "13800000000" while tabs or
        // other whitespace remain; a null phone or email stays null and is forwarded as null.
        val phoneNo = phone?.replace(" ", "")
        val emailStr = email?.replace(" ", "")
        return contactRemoteApi.addContact(phoneNo, emailStr, type, remark, userId).responseData
    }

    override suspend fun addContactByUserId(userId: String, type: Int): ContactRes {
        return contactRemoteApi.addContactByUserId(userId, type).responseData
    }

    override suspend fun addOuterContact(userId: String, type: Int, teamId: Long, myTeamId: Long, remark: String?) {
        // This endpoint returns no payload, so the reply is only passed to checkResponseCode.
        contactRemoteApi.addOuterContact(
            userId,
            type,
            teamId,
            myTeamId,
            remark
        ).checkResponseCode()
    }

    /**
     * Uses the same arguments as addOuterContact but a separate apply endpoint, and likewise only
     * checks the reply code.
     */
    override suspend fun applyAddOuterContact(userId: String, type: Int, teamId: Long, myTeamId: Long, remark: String?) {
        contactRemoteApi.applyAddOuterContact(
            userId,
            type,
            teamId,
            myTeamId,
            remark
        ).checkResponseCode()
    }

    override suspend fun getContactByToken(token: String, teamId: Long): UserFromTokenRes {
        return contactRemoteApi.getContactByToken(token, teamId).responseData
    }

    override suspend fun updateContactRemark(userId: String, remark: String) {
        contactRemoteApi.updateContactRemark(userId, remark).checkResponseCode()
    }

    override suspend fun updateOuterContactRemark(userId: String, teamId: Long, myTeamId: Long, remark: String) {
        // The returned value is just the result of checkResponseCode, so the method yields nothing
        // more than a code check.
        return contactRemoteApi.updateOuterContactRemark(userId, teamId, myTeamId, remark).checkResponseCode()
    }

    override suspend fun updateTopContact(userId: String, top: Boolean): Long {
        // Passes the reply's Long responseData back to the caller as is.
        return contactRemoteApi.updateTopContact(userId, top).responseData
    }

    override suspend fun deleteContact(userId: String) {
        return contactRemoteApi.deleteContact(userId).checkResponseCode()
    }

    override suspend fun deleteOuterContact(userId: String, teamId: Long, myTeamId: Long) {
        contactRemoteApi.deleteOuterContact(userId, teamId, myTeamId).checkResponseCode()
    }

    override suspend fun getOuterContactRelations(userId: String, teamId: Long, myTeamId: Long): List<ContactTeamRelationRes> {
        // Copies each relation and replaces a null deptName with the localized
        // unset_department_name string; a non-null name, even an empty one, is kept.
        return contactRemoteApi.getOuterContactRelations(userId, teamId, myTeamId).responseData.map {
            val deptName = it.deptName ?: context.getString(R.string.unset_department_name)
            it.copy(deptName = deptName)
        }
    }

    override suspend fun searchContact(key: String): ContactRes? {
        // Reads the nullable data field rather than responseData, which is why this method can
        // return null.
        return contactRemoteApi.searchContact(key).data
    }

    override suspend fun searchOuterContact(key: String, myTeamId: Long): List<OuterContactDetailRes> {
        return contactRemoteApi.searchOuterContact(key, myTeamId).responseData
    }

    override suspend fun getOuterContact(userId: String, teamId: Long, myTeamId: Long): ContactExtra {
        // Turns the detail into a contact with toOuterContact and wraps it with the team name, a
        // department name resolved through the Context, and the two member counts.
        return contactRemoteApi.getOuterContact(userId, teamId, myTeamId).responseData.let {
            val contact = it.toOuterContact()
            ContactExtra(contact, it.teamName, it.getDepartmentName(context), it.sameGroupCount, it.relateMemberCount)
        }
    }

    override suspend fun getOuterContact(userId: String, myTeamId: Long): ContactExtra? {
        // This overload has no teamId and returns null when data is null or the list is empty;
        // otherwise only the first element is used and any later ones are dropped.
        return contactRemoteApi.getOuterContact(userId, myTeamId).data?.let {
            it.firstOrNull()?.let {
                val contact = it.toOuterContact()
                ContactExtra(contact, it.teamName, it.getDepartmentName(context), it.sameGroupCount, it.relateMemberCount)
            }
        }
    }

    override suspend fun isRejectVoipCall(userId: String, teamId: Long, myTeamId: Long): Boolean {
        // Non-positive team ids are sent as null
        val remoteTeamId =
            if (teamId > 0)
                teamId
            else
                null
        val remoteMyTeamId =
            if (myTeamId > 0)
                myTeamId
            else
                null
        // Example: teamId 0 with myTeamId 12 sends null and 12; both values at -1 send two nulls.
        return contactRemoteApi.isRejectVoipCall(userId, remoteTeamId, remoteMyTeamId)
                .responseData
    }

    override suspend fun rejectVoipCall(userId: String, isReject: Boolean, teamId: Long, myTeamId: Long) {
        // Uses the same positive-only mapping as isRejectVoipCall, so 0 or any negative id goes
        // out as null and a positive id is sent unchanged.
        val remoteTeamId =
            if (teamId > 0)
                teamId
            else
                null
        val remoteMyTeamId =
            if (myTeamId > 0)
                myTeamId
            else
                null
        return contactRemoteApi.rejectVoipCall(userId, isReject, remoteTeamId, remoteMyTeamId)
                .checkResponseCode()
    }

    override suspend fun sendContactApplication(userId: String) {
        // Forwards to addContactApplication, the API name differing from this method's, and only
        // checks the reply code.
        return contactRemoteApi.addContactApplication(userId).checkResponseCode()
    }

    override suspend fun deleteContactApplication(applyId: Long) {
        return contactRemoteApi.deleteContactApplication(applyId).checkResponseCode()
    }

    override suspend fun getContactApplications(): List<ContactApplicationRes> {
        return contactRemoteApi.getContactApplications().responseData
    }

    override suspend fun readContactApplications(applyIds: List<Long>) {
        // With an empty list the method returns early, so no request is sent.
        if (applyIds.isEmpty()) {
            return
        }
        return contactRemoteApi.readContactApplications(applyIds).checkResponseCode()
    }

    override suspend fun agreeContactApplication(applyId: Long, remark: String) {
        return contactRemoteApi.agreeContactApplication(applyId, remark).checkResponseCode()
    }

    override suspend fun getOuterContactApplications(myTeamId: Long): List<OuterContactApplicationRes> {
        // Returns the outer-contact applications for myTeamId exactly as received in responseData.
        return contactRemoteApi.getOuterContactApplications(myTeamId).responseData
    }

    override suspend fun readOuterContactApplications(applyIds: List<Long>, myTeamId: Long) {
        // The id list is forwarded as given, including when empty, since this method has no early
        // return.
        return contactRemoteApi.readOuterContactApplications(applyIds, myTeamId).checkResponseCode()
    }

    override suspend fun agreeOuterContactApplication(applyId: Long, myTeamId: Long, remark: String) {
        // The remark is passed along with the application id and myTeamId; the reply is only
        // code-checked.
        return contactRemoteApi.agreeOuterContactApplication(applyId, myTeamId, remark).checkResponseCode()
    }

    override suspend fun cancelOuterContactApplication(applyId: Long, myTeamId: Long) {
        return contactRemoteApi.cancelOuterContactApplication(applyId, myTeamId).checkResponseCode()
    }

    override suspend fun deleteOuterContactApplication(applyId: Long, myTeamId: Long) {
        return contactRemoteApi.deleteOuterContactApplication(applyId, myTeamId).checkResponseCode()
    }

    override suspend fun muteIM(userId: String, teamId: Long, isMute: Boolean, myTeamId: Long) {
        // Team ids of zero or below go out as null; isMute stays in the same position as in this
        // method's own parameters.
        val remoteTeamId =
            if (teamId > 0)
                teamId
            else
                null
        val remoteMyTeamId =
            if (myTeamId > 0)
                myTeamId
            else
                null
        contactRemoteApi.muteIM(userId, remoteTeamId, isMute, remoteMyTeamId).checkResponseCode()
    }

    override suspend fun isMuteIM(userId: String, teamId: Long, myTeamId: Long): Boolean {
        // Same positive-only id mapping as muteIM; the method returns the Boolean responseData of
        // the reply.
        val remoteTeamId =
            if (teamId > 0)
                teamId
            else
                null
        val remoteMyTeamId =
            if (myTeamId > 0)
                myTeamId
            else
                null
        return contactRemoteApi.isMuteIM(userId, remoteTeamId, remoteMyTeamId).responseData
    }
}
