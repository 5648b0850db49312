/*
 * Implements ContactRepository purely by forwarding. Every method and the one property hands its
 * arguments, in the same order, to the wrapped ContactRepository and returns its result unchanged.
 * No caching, validation, threading or error handling happens at this layer, so exceptions, nulls
 * and empty lists from the delegate reach callers as they are. Suspend members suspend only inside
 * the delegate call. The Flow-returning members are plain functions that pass back the delegate's
 * flow for the caller to collect. The only state is the delegate reference fixed at construction,
 * and no call order is imposed here.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactApplicationRes
import com.renvitro.ime.data.contact.entity.ContactCipher
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.entity.ContactRes
import com.renvitro.ime.data.contact.entity.ContactTeamRelationRes
import com.renvitro.ime.data.contact.entity.OuterContactApplicationRes
import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import com.renvitro.ime.data.contact.entity.UserFromTokenRes
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.contactable.ContactableType
import kotlinx.coroutines.flow.Flow

/**
 * The TooManyFunctions suppression silences the static-analysis limit on function count, which
 * this one-override-per-interface-member shape would otherwise trip. Because the class both wraps
 * and implements ContactRepository, callers can hold it under the interface type.
 */
@Suppress("TooManyFunctions")
class ContactRepo constructor(
    private val contactRepository: ContactRepository
) : ContactRepository {
    override suspend fun addOrUpdateContact(contact: Contact, myTeamId: Long) {
        contactRepository.addOrUpdateContact(contact, myTeamId)
    }

    /**
     * The caller's team id arrives as currentUserTeamId here, while sibling methods call it
     * myTeamId. Either way it is passed in the fourth position, after teamId and before remark.
     */
    override suspend fun addOuterContact(
        userId: String,
        type: Int,
        teamId: Long,
        currentUserTeamId: Long,
        remark: String?
    ) {
        contactRepository.addOuterContact(userId, type, teamId, currentUserTeamId, remark)
    }

    override suspend fun addOuterContactIfAbsent(
        userId: String,
        teamId: Long,
        myTeamId: Long
    ) {
        contactRepository.addOuterContactIfAbsent(userId, teamId, myTeamId)
    }

    /**
     * Every identifying argument is nullable and forwarded unchecked, so a call with phone, email
     * and userId all null still reaches the delegate. Whatever Contact comes back is returned as
     * is.
     */
    override suspend fun addPersonalContact(
        phone: String?,
        email: String?,
        type: Int,
        remark: String?,
        userId: String?
    ): Contact {
        return contactRepository.addPersonalContact(phone, email, type, remark, userId)
    }

    override suspend fun addPersonalContactByPhoneIfAbsent(
        phone: String,
        remark: String?,
        type: Int
    ) {
        contactRepository.addPersonalContactByPhoneIfAbsent(phone, remark, type)
    }

    override suspend fun addPersonalContactIfAbsent(userId: String, type: Int) {
        contactRepository.addPersonalContactIfAbsent(userId, type)
    }

    override suspend fun agreeContactApplication(applyId: Long, remark: String) {
        contactRepository.agreeContactApplication(applyId, remark)
    }

    override suspend fun agreeOuterContactApplication(
        applyId: Long,
        myTeamId: Long,
        remark: String
    ) {
        contactRepository.agreeOuterContactApplication(applyId, myTeamId, remark)
    }

    override suspend fun applyAddOuterContact(
        userId: String,
        type: Int,
        teamId: Long,
        myTeamId: Long,
        remark: String?
    ) {
        contactRepository.applyAddOuterContact(userId, type, teamId, myTeamId, remark)
    }

    override suspend fun cancelOuterContactApplication(applyId: Long, myTeamId: Long) {
        contactRepository.cancelOuterContactApplication(applyId, myTeamId)
    }

    /**
     * The Int result is the delegate's own value, returned untouched; this layer attaches no
     * meaning to it.
     */
    override suspend fun clearContactPkcPubKey(userId: String): Int {
        return contactRepository.clearContactPkcPubKey(userId)
    }

    override suspend fun deleteContactApplication(applyId: Long) {
        contactRepository.deleteContactApplication(applyId)
    }

    override suspend fun deleteOuterContact(userId: String, teamId: Long, myTeamId: Long) {
        contactRepository.deleteOuterContact(userId, teamId, myTeamId)
    }

    override suspend fun deleteOuterContactApplication(applyId: Long, myTeamId: Long) {
        contactRepository.deleteOuterContactApplication(applyId, myTeamId)
    }

    override suspend fun deletePersonalContact(userId: String) {
        contactRepository.deletePersonalContact(userId)
    }

    /**
     * A null result is passed straight through, and no second lookup with the other isOuterContact
     * value is tried here.
     */
    override suspend fun getContact(userId: String, myTeamId: Long, isOuterContact: Boolean): Contact? {
        return contactRepository.getContact(userId, myTeamId, isOuterContact)
    }

    /**
     * Custom getter with no backing field, so each read fetches the delegate's current flow rather
     * than one captured at construction.
     */
    override val contactApplicationUnreadCount: Flow<Int>
        get() = contactRepository.contactApplicationUnreadCount

    override suspend fun getContactApplications(): List<ContactApplicationRes> {
        return contactRepository.getContactApplications()
    }

    override suspend fun getContactByToken(token: String, teamId: Long): UserFromTokenRes {
        return contactRepository.getContactByToken(token, teamId)
    }

    override suspend fun getContactCipher(userId: String): ContactCipher? {
        return contactRepository.getContactCipher(userId)
    }

    /**
     * Not suspend: calling this does no work beyond obtaining the delegate's flow, and nothing
     * runs until the caller collects it.
     */
    override fun getContactFlow(
        userId: String,
        myTeamId: Long,
        isOuterContact: Boolean
    ): Flow<Contact?> {
        return contactRepository.getContactFlow(userId, myTeamId, isOuterContact)
    }

    override fun getContactFlowWithSync(
        userId: String,
        teamId: Long,
        isOuterContact: Boolean
    ): Flow<ContactExtra> {
        return contactRepository.getContactFlowWithSync(userId, teamId, isOuterContact)
    }

    override fun getContactsFlow(myTeamId: Long): Flow<List<Contact>> {
        return contactRepository.getContactsFlow(myTeamId)
    }

    /**
     * The delegate may return either null or an empty list, and callers must handle both, since
     * nothing here maps null to empty.
     */
    override suspend fun getCurrentAccountContacts(): List<Contact>? {
        return contactRepository.getCurrentAccountContacts()
    }

    override fun getCurrentAccountContactsFlow(): Flow<List<Contact>> {
        return contactRepository.getCurrentAccountContactsFlow()
    }

    override suspend fun getEncryptKey(
        userId: String,
        contactableType: ContactableType
    ): ContactEncryptSpec {
        return contactRepository.getEncryptKey(userId, contactableType)
    }

    override suspend fun getOuterContactApplications(myTeamId: Long): List<OuterContactApplicationRes> {
        return contactRepository.getOuterContactApplications(myTeamId)
    }

    override suspend fun getOuterContactRelations(
        userId: String,
        teamId: Long,
        myTeamId: Long
    ): List<ContactTeamRelationRes> {
        return contactRepository.getOuterContactRelations(userId, teamId, myTeamId)
    }

    override fun getOuterContactsFlow(
        teamId: Long,
        withOtherAddedContacts: Boolean
    ): Flow<List<ContactExtra>> {
        return contactRepository.getOuterContactsFlow(teamId, withOtherAddedContacts)
    }

    override fun getPersonalContactsFlow(): Flow<List<Contact>> {
        return contactRepository.getPersonalContactsFlow()
    }

    override suspend fun isRejectVoipCall(userId: String, teamId: Long, myTeamId: Long): Boolean {
        return contactRepository.isRejectVoipCall(userId, teamId, myTeamId)
    }

    override suspend fun markContactsAsDeleted(userId: String, teamId: Long) {
        contactRepository.markContactsAsDeleted(userId, teamId)
    }

    /**
     * The id list is forwarded as given; an empty list is not short-circuited, so the delegate
     * decides what an empty read does.
     */
    override suspend fun readContactApplications(applyIds: List<Long>) {
        contactRepository.readContactApplications(applyIds)
    }

    override suspend fun readOuterContactApplications(applyIds: List<Long>, myTeamId: Long) {
        contactRepository.readOuterContactApplications(applyIds, myTeamId)
    }

    /**
     * The Boolean sits between userId and the two team ids, and the forward keeps that order. A
     * positional caller who swaps it with a team id fails to compile rather than misrouting,
     * because the types differ.
     */
    override suspend fun rejectVoipCall(
        userId: String,
        isReject: Boolean,
        teamId: Long,
        myTeamId: Long
    ) {
        contactRepository.rejectVoipCall(userId, isReject, teamId, myTeamId)
    }

    override suspend fun resetTopContact(userId: String) {
        contactRepository.resetTopContact(userId)
    }

    /**
     * pubKey and keyType may be null and are passed as given, with version between them. No check
     * here ties a null key to any particular version.
     */
    override suspend fun saveContactPkcPubKey(
        userId: String,
        pubKey: String?,
        version: Int,
        keyType: String?
    ) {
        contactRepository.saveContactPkcPubKey(userId, pubKey, version, keyType)
    }

    override suspend fun searchContact(key: String): ContactRes? {
        return contactRepository.searchContact(key)
    }

    override suspend fun searchContactsByPhone(phone: String): List<Contact> {
        return contactRepository.searchContactsByPhone(phone)
    }

    override suspend fun searchOuterContact(
        key: String,
        myTeamId: Long
    ): List<OuterContactDetailRes> {
        return contactRepository.searchOuterContact(key, myTeamId)
    }

    override suspend fun sendContactApplication(userId: String) {
        contactRepository.sendContactApplication(userId)
    }

    override suspend fun setTopContact(userId: String) {
        contactRepository.setTopContact(userId)
    }

    /**
     * Like every other member, this has no try/catch, so any failure during the delegate's sync
     * propagates straight to the caller.
     */
    override suspend fun syncContactInfo(userId: String, teamId: Long): ContactExtra? {
        return contactRepository.syncContactInfo(userId, teamId)
    }

    override suspend fun syncPersonalContacts() {
        contactRepository.syncPersonalContacts()
    }

    override suspend fun updateContactRemark(userId: String, teamId: Long, remark: String) {
        contactRepository.updateContactRemark(userId, teamId, remark)
    }
}
