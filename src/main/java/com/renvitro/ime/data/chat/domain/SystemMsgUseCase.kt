/*
 * Records incoming system messages and manages their mute setting under the system-message
 * contact. Both add methods resolve that contact's number, wrap the text in ChatContent items
 * tagged with a role, build a ChatRecord and pass it to ChatRecordUseCase. The mute methods send
 * or fetch the remote mute flag, then copy it into the local contact store under the "system_msg"
 * key. No state is kept between calls.
 */
package com.renvitro.ime.data.chat.domain

import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.selfie.remote.SelfieRemoteDataSource
import com.renvitro.ime.persistent.proto.SystemMsgContact

class SystemMsgUseCase(private val getContactableNumberUseCase : GetContactableNumberUseCase,
                       private val chatRecordUseCase: ChatRecordUseCase,
                       private val contactableLocalDataSource: ContactableLocalDataSource,
                       private val selfieRemoteDataSource: SelfieRemoteDataSource) {
    /**
     * Each call resolves the number again from a new SystemMsgContact, so it returns whatever
     * GetContactableNumberUseCase currently reports.
     */
    suspend fun getSystemMsgContactableNumber() :Long{
        return getContactableNumberUseCase.getContactableNumber(SystemMsgContact())
    }
    suspend fun addSystemMsg(id:String, title:String, content:String, timestamp:Long){
        val targetContactNumber = getContactableNumberUseCase.getContactableNumber(
            SystemMsgContact()
        )
        // This list always holds exactly one item, and that item reuses the record's id.
        val chatContentList = ArrayList<ChatContent>()
        // last argument is the message role: 1 for a plain system message
        chatContentList.add(
            ChatContent(id,
                        content,
                        FileType.TEXT,
                        null,
                        null,1)
        )
        // The arguments are positional in ChatRecord's constructor order, so keep this call and
        // the one in addSystemFeedbackMsg matching if that constructor changes.
        val newMsg = ChatRecord(id,
                                targetContactNumber,
                                "",
                                FileType.TEXT,
                                timestamp,
                                0,
                                title,
                                -1,
                                0,
                                chatContentList,
                                false)
        // Nothing is stored unless the contact lookup above returns; if it throws, no record is
        // added.
        chatRecordUseCase.addChatRecord(newMsg)
    }

    suspend fun addSystemFeedbackMsg(id:String,
                                     title:String,
                                     content:String,
                                     replyContent:String,
                                     timestamp:Long){
        val targetContactNumber = getContactableNumberUseCase.getContactableNumber(
            SystemMsgContact()
        )
        val chatContentList = ArrayList<ChatContent>()

        // role 2: the user's feedback, role 3: the reply to it
        chatContentList.add(ChatContent(id,
                                        content,
                                        FileType.TEXT,
                                        null,
                                        null,2))
        // The feedback item goes into the list before the reply, and both carry the same id as the
        // record.
        chatContentList.add(ChatContent(id,
                                        replyContent,
                                        FileType.TEXT,
                                        null,
                                        null,3))
        val newMsg = ChatRecord(
                                id,
                                targetContactNumber,
                                "",
                                FileType.TEXT,
                                timestamp,
                                0,
                                title,
                                -1,
                                0,
                                chatContentList,
                                false)
        chatRecordUseCase.addChatRecord(newMsg)
    }

    /**
     * The remote call runs first, so the local flag changes only after it returns without
     * throwing.
     */
    suspend fun muteSystemMsg(isMute: Boolean) {
        selfieRemoteDataSource.muteSystemMsg(isMute)
        contactableLocalDataSource.updateContactableMuteImMsgState("system_msg", "", isMute)
    }

    /**
     * The local flag always takes the server's value, overwriting anything set locally before.
     */
    suspend fun syncSystemMsgMuteState() {
        val isMute = selfieRemoteDataSource.getSystemMuteState()
        contactableLocalDataSource.updateContactableMuteImMsgState("system_msg", "", isMute)
    }

}
