/*
 * Feeds the all-chat-records view and writes each result into AllChatRecordState through execute.
 * On creation it subscribes to role permissions and to two headline record flows, one for contacts
 * and one for groups. It merges the two lists into one list ordered by time, newest first, which
 * requires each input to arrive already in that order. Each entry then gets its unread count,
 * parsed content and at-me flag. selectContactable saves a chosen contactable in user preferences.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AllChatRecordViewModel(
    rolePermissionRepo: RolePermissionRepo,
    private val userPreference: UserPreference,
    private val chatRecordRepo: ChatRecordRepo,
    private val contactableRepo: ContactableRepo,
    private val chatContentParserUseCase: ChatContentParserUseCase,
) : ExtensionAreaViewModel<AllChatRecordState>(AllChatRecordState()) {

    val selectedContactable: Flow<Contactable?> = contactableRepo.selectedContactable

    init {
        // it() yields the value held by the async result, or null when it holds none.
        rolePermissionRepo.rolePermissionFlow.execute {
            copy(functionPermission = it()?.functionPermission)
        }

        // combine runs this block again whenever either flow emits, using the latest list from
        // each, and it starts only after both have emitted once.
        chatRecordRepo.getContactsHeadlineChatRecordFlow(false).combine(
            chatRecordRepo.getGroupsHeadlineChatRecordFlow(false)
        ) { contactsRecords, groupsRecords ->
            // 合并两个集合 按照时间戳倒序排列
            val merged = mutableListOf<HeadlineChatRecord>()
            var i = 0
            var j = 0
            // This is a two-pointer merge. With contact times [9, 5] and group times [7, 5], it
            // adds 9, then 7, then both 5s with the contact first, giving [9, 7, 5, 5].
            while (i < contactsRecords.size && j < groupsRecords.size) {
                val record1 = contactsRecords[i]
                val record2 = groupsRecords[j]
                when {
                    record1.time > record2.time -> {
                        merged.add(record1)
                        i++
                    }
                    // Equal times keep both records, contact before group, and advance both
                    // indexes.
                    record1.time == record2.time -> {
                        merged.add(record1)
                        merged.add(record2)
                        i++
                        j++
                    }
                    else -> {
                        merged.add(record2)
                        j++
                    }
                }
            }
            // Only one of these tail loops can still run. It copies what is left of the list that
            // was not used up.
            while (i < contactsRecords.size) {
                merged.add(contactsRecords[i])
                i++
            }
            while (j < groupsRecords.size) {
                merged.add(groupsRecords[j])
                j++
            }
            // Each record gets its unread count, its parsed content and its unread @-me flag.
            // This is recomputed whenever either flow emits.
            merged.map { headlineChatRecord ->
                HeadlineChatRecordExtra(
                    headlineChatRecord,
                    chatRecordRepo.getUnreadMessageCount(
                        headlineChatRecord.other
                    ),
                    chatContentParserUseCase.parseJsonContent(headlineChatRecord),
                    chatRecordRepo.isAtMeUnread(headlineChatRecord.other)
                )
            }
        }.execute {
            copy(
                chatRecords = it()
            )
        }
    }

    /**
     * This runs in viewModelScope, so the lookup and the save are cancelled if the view model is
     * cleared.
     */
    fun selectContactable(number: Long) {
        viewModelScope.launch {
            val contactable = contactableRepo.getContactable(number)!!
            userPreference.saveSelectedContactable(contactable)
        }
    }
}
