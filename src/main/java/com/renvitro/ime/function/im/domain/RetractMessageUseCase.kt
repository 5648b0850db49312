/*
 * Retracts chat messages in the same three steps every time: it retracts the remote index through
 * the index repository, sends a retract message through IMManager, and then removes the local chat
 * records. When the IM result is not successful, the method throws IllegalStateException before
 * the local records are changed. The two bulk methods look up the contactable by its number and
 * require it to be a contact or a group. Only the single-message method records anything in user
 * preferences.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.index.remote.IndexTextRepository
import com.renvitro.ime.function.im.IMManager
import com.renvitro.ime.persistent.map.UserMutablePref

class RetractMessageUseCase(
    private val indexTextRepository: IndexTextRepository,
    private val chatRecordLocalRepository: ChatRecordLocalRepository,
    private val contactableLocalDataSource: ContactableUseCase,
    private val userPref: UserMutablePref,
    private val imManager: IMManager,
) {
    /**
     * Picks the contact or group IM call from contactable.isGroup(). The same flag, with myTeamId,
     * goes to the index retraction.
     */
    suspend fun retractMessage(index: String, fileType: FileType, contactable: Contactable) {
        indexTextRepository.retractIndex(index, contactable.isGroup(), contactable.myTeamId)
        val retractResult = if (!contactable.isGroup()) {
            imManager.sendContactRetractMsg(index, contactable.id)
        } else {
            imManager.sendGroupRetractMsg(index, contactable.id)
        }
        // Throwing here leaves the local record in place, even though the index retraction above
        // has already run.
        if (!retractResult.isSuccess) error("Check failed.")
        chatRecordLocalRepository.retractChatRecordFromLocal(index)
        if (fileType == FileType.TEXT) {
            // Only TEXT retractions update lastRetractRecordIndex. Other file types leave the
            // previous value in place.
            userPref.lastRetractRecordIndex = index
        }
    }

    suspend fun retractAllSentMessages(other: Long) {
        // The !! throws NullPointerException when no contactable exists for this number.
        val contactable = contactableLocalDataSource.getContactable(other)!!
        require(contactable.isContact())
        indexTextRepository.retractAllIndex(
            contactable.id,
            contactable.contactableTeamId,
            contactable.myTeamId
        )
        val retractResult = imManager.sendContactRetractAllMsg(
            contactable.id,
            contactable.contactableTeamId,
            contactable.myTeamId
        )
        if (!retractResult.isSuccess) error("Check failed.")
        // The time returned by the IM result is passed to the local repository along with the
        // number.
        chatRecordLocalRepository.retractAllSentChatRecordsFromLocal(
            other,
            retractResult.time
        )
    }

    suspend fun retractAllMessagesInGroup(other: Long) {
        val contactable = contactableLocalDataSource.getContactable(other)!!
        require(contactable.type == ContactableType.GROUP)
        // Unlike the IM call below, the group index retraction is not given myTeamId.
        indexTextRepository.retractAllGroupIndex(
            contactable.id,
            contactable.contactableTeamId
        )
        val retractResult = imManager.sendGroupRetractAllMsg(
            contactable.id,
            contactable.contactableTeamId,
            contactable.myTeamId
        )
        if (!retractResult.isSuccess) error("Check failed.")
        chatRecordLocalRepository.retractAllChatRecordsFromLocal(
            other,
            retractResult.time
        )
    }
}
