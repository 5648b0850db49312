/*
 * Exposes the contact repository through class delegation, so every repository call passes
 * straight through except the two overridden below.
 */
package com.renvitro.ime.data.contact.domain

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.repository.ContactRepository

import kotlinx.coroutines.flow.Flow

class ContactUseCase(private val contactRepository: ContactRepository) : ContactRepository by contactRepository {

    /**
     * This throws IllegalStateException as soon as it is called, before any flow exists, so
     * callers must take the path named in the message.
     */
    override fun getContactFlowWithSync(userId: String, teamId: Long, isOuterContact: Boolean): Flow<ContactExtra> =
        error("Can't invoke ContactUseCase.getContactFlowWithSync, use ContactDetailUseCase.getContactFlow instead.")

    /**
     * Forwards unchanged to the repository, and the flow may emit null.
     */
    override fun getContactFlow(userId: String, myTeamId: Long, isOuterContact: Boolean): Flow<Contact?> =
        contactRepository.getContactFlow(userId, myTeamId, isOuterContact)

}
