/*
 * Turns missed calls, or a single call with an optional duration, into call chat records seen from
 * the current user's side, skips any channel that already has a record, and then updates the
 * contact's active time. Both invoke overloads feed the per-call loop, which passes each entry in
 * order to addCallMsgToChatRecord.
 */
package com.renvitro.ime.function.call

import android.net.Uri
import com.renvitro.ime.data.call.remote.MissedCall
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.domain.ContactableActiveTimeUseCase
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.voip.VoipState
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId
import kotlin.time.Duration

class AddCallMsgUseCase(
    private val commonPref: CommonPref,
    private val chatRecordUseCase: ChatRecordUseCase,
    private val getContactableNumberUseCase: GetContactableNumberUseCase,
    private val contactableActiveTimeUseCase: ContactableActiveTimeUseCase
) {
    suspend operator fun invoke(missedCall: MissedCall) {
        addMissedCallMsg(listOf(missedCall))
    }

    suspend operator fun invoke(missedCalls: List<MissedCall>) {
        addMissedCallMsg(missedCalls)
    }

    private suspend fun addMissedCallMsg(missedCalls: List<MissedCall>) {
        for (missedCall in missedCalls) {
            val callType = CallType.fromNumber(missedCall.type)
            val caller = ContactUserId(missedCall.callerId, missedCall.callerTeamId)
            val callee = ContactUserId(missedCall.calleeId, missedCall.calleeTeamId)
            // The channel name is both the record index and the key checked for duplicates, so a
            // repeated missed call is stored only once.
            val sessionId = missedCall.channelName
            val time =  missedCall.createTime
            val voipState = missedCall.getVoipState(commonPref.userId)
            addCallMsgToChatRecord(callType, caller, callee, sessionId, time, voipState)
        }
    }

    suspend fun addCallMsgToChatRecord(
        callType: CallType,
        from: ContactUserId,
        to: ContactUserId,
        channelName: String,
        time: Long,
        voipState: VoipState,
        duration: Duration?=null
    ) {
        // 判断chatRecord是否存在
        if (chatRecordUseCase.isChatRecordExists(channelName)) return
        // fromContact always ends up as the other party and toContact as the current user: if A
        // calls the user B, the call is incoming and fromContact is A; if B calls A, fromContact
        // is still A.
        val isIncoming = to.userId == commonPref.userId
        val fromContact = if (isIncoming) from else to
        val toContact = if (isIncoming) to else from
        // If the other party is on the same team as the current user, the record gets an internal
        // contact id; otherwise it gets an outer one under the user's team.
        val contactId = if (toContact.teamId == fromContact.teamId)
            ContactContactableId(fromContact.userId, toContact.teamId) else
            OuterContactContactableId(fromContact.userId, toContact.teamId)
        val chatRecordId = getContactableNumberUseCase.getContactableNumber(contactId)
        val mediaType = if (callType==CallType.VIDEO) FileType.VIDEO_CALL else FileType.VOIP
        // A positive duration such as 95 seconds becomes a call URI carrying duration=95, while no
        // duration or zero leaves the content empty; the flag keeps the VoIP state number.
        val chatContent = listOf(
            ChatContent(
                index = channelName,
                content = if (duration != null && duration > Duration.ZERO) {
                    // 持续时长>0, 即通话成功
                    Uri.Builder().scheme("call").path("//")
                            .appendQueryParameter("duration", duration.inWholeSeconds.toString())
                            .build().toString()
                } else "",
                mediaType,
                null,
                null,
                flag = voipState.number
            )
        )
        // sender stays the real caller, while flag marks the direction: 1 for incoming and 0 for
        // outgoing.
        val chatRecord = ChatRecord(
            index = channelName,
            other = chatRecordId,
            sender = from.userId,
            type = mediaType,
            time = time,
            attribute = 0,
            metadata = "",
            teamId = toContact.teamId,
            flag = if (isIncoming) 1 else 0,
            contents = chatContent
        )
        chatRecordUseCase.addChatRecord(chatRecord)
        // The contact's active time moves to the call's time, not to the current time.
        contactableActiveTimeUseCase.updateActiveTime(chatRecordId, time)

    }
}
