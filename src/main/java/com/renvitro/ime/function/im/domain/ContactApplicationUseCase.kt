/*
 * Pairs each contact-application repository call with an IM message to the other user.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.function.im.IMManager

class ContactApplicationUseCase(
    private val contactRepository: ContactRepository,
    private val imManager: IMManager,
) {

    suspend fun sendContactApplication(userId: String) {
        // The IM message goes out only after this returns; if it throws, none is sent.
        contactRepository.sendContactApplication(userId)
        imManager.sendContactApplicationMsg(userId)
    }

    suspend fun agreeContactApplication(userId: String, applyId: Long, remark: String) {
        // applyId names the request, while userId addresses the notice.
        contactRepository.agreeContactApplication(applyId, remark)
        imManager.sendContactApplicationApprovedMsg(userId)
    }
}
