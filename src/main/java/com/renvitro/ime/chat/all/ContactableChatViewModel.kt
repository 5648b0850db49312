/*
 * Builds the chat list state from three repository flows and exposes a few one-shot actions. The
 * role permission flow and the combined contact, group and draft flows each write into
 * ContactableChatState through execute. The list is therefore rebuilt whenever any record source
 * or any draft changes. The other methods set a flag from GuideConfig, clear message
 * notifications, or launch a deletion in the view model scope.
 */
package com.renvitro.ime.chat.all

import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.notification.NotifyChannel
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.view.record.HeadlineChatRecordExtra
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The chat list of ContactableChatFragment: contact and group headline records merged newest
 * first, each with its unread count, parsed content, unread @-me flag and draft.
 */
class ContactableChatViewModel(
    rolePermissionRepo: RolePermissionRepo,
    private val chatRecordRepo: ChatRecordRepo,
    private val chatContentParserUseCase: ChatContentParserUseCase,
    private val notificationManager: NotificationManager,
) : MarvelViewModel<ContactableChatState>(ContactableChatState()) {

    init {
        // While the permission flow is loading or has failed, it() is null, so functionPermission
        // becomes null until the next value arrives.
        rolePermissionRepo.rolePermissionFlow.execute {
            copy(functionPermission = it()?.functionPermission)
        }

        // Runs again on every emission of any of the three flows; drafts is looked up by
        // record.other, and a chat with no draft gets an empty string.
        combine(
            chatRecordRepo.getContactsHeadlineChatRecordFlow(false),
            chatRecordRepo.getGroupsHeadlineChatRecordFlow(false),
            chatRecordRepo.getAllChatDraftFlow()
        ) { contactsRecords, groupsRecords, drafts ->
            (contactsRecords + groupsRecords)
                .sortedByDescending(HeadlineChatRecord::time)
                .map { record ->
                    HeadlineChatRecordExtra(
                        record,
                        chatRecordRepo.getUnreadMessageCount(record.other),
                        chatContentParserUseCase.parseJsonContent(record),
                        chatRecordRepo.isAtMeUnread(record.other),
                        drafts[record.other].orEmpty()
                    )
                }
        }.execute {
            // Loading and failure both yield null, which keeps the previous list instead of
            // blanking the screen between emissions.
            copy(chatRecords = it() ?: chatRecords)
        }
    }

    /**
     * The decrypt guides cover the list while either of them is due.
     */
    fun updateGuideState() {
        val show = GuideConfig.shouldShowDecryptedGuide() || GuideConfig.shouldShowDecryptedCompleteGuide()
        setState { copy(showDecryptGuide = show) }
    }

    fun cancelAllChatNotifications() {
        notificationManager.cancelAllNotifications(NotifyChannel.Messages, NotifyChannel.PushMessages)
    }

    fun deleteChatEntry(contactableNumber: Long) {
        viewModelScope.launch { chatRecordRepo.deleteChatEntry(contactableNumber) }
    }
}
