/*
 * Searches chat records by keyword through a full-text index and attaches display info to each
 * hit. On construction, if the user preference says the index has not been synced, a sync runs in
 * the user coroutine scope. searchByKey builds a query string and runs it. It then loads each
 * hit's record, drops deleted or retracted ones, resolves the conversation and the sender's shown
 * name, and records where each keyword occurs.
 */
package com.renvitro.ime.datasource.repository.domin

import com.renvitro.ime.base.extensions.isAlphaNumeric
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.group.domin.GroupUseCase
import com.renvitro.ime.datasource.search.ChatRecordWithSearchInfo
import com.renvitro.ime.persistent.map.UserMutablePref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 搜索相关数据仓库
 */
class SortedSearchableChatRecordUseCase(
    private val chatRecordUseCase: ChatRecordUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val groupUseCase: GroupUseCase,
    private val contactUseCase: ContactUseCase,
    private val userPref: UserMutablePref,
    userCoroutineScope: CoroutineScope
) {

    init {
        if (!userPref.isSyncedChatContentFTS) {
            userCoroutineScope.launch {
                chatRecordUseCase.syncChatContentFts()
                // The flag is set only after the sync returns, so a sync that throws leaves it
                // false and is retried on the next construction.
                userPref.isSyncedChatContentFTS = true
            }
        }
    }

    /**
     * 根据关键字搜索
     * @param keywords 关键字，多个关键字中间可使用' '(空格)隔开
     */
    suspend fun searchByKey(keywords: String): List<ChatRecordWithSearchInfo> {
        if (keywords.isEmpty()) {
            return emptyList()
        }
        // Splitting on single spaces keeps empty tokens; "a  b" gives ["a", "", "b"].
        val keywordList = keywords.split(" ")
        var isFirst = true
        val dbKeywords = keywordList.joinToString(separator = " ") {
            // Only the first token passing isAlphaNumeric gets "*" appended, e.g. "hi 你好 yo"
            // becomes "hi* 你好 yo".
            if (it.isAlphaNumeric() && isFirst) {
                isFirst = false
                it + "*"
            } else {
                it
            }
        }
        // Any failure of the query other than cancellation yields an empty result instead of propagating.
        val entities = try {
            chatRecordUseCase.getChatContentsByKeywords(dbKeywords)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        } ?: return emptyList()
        // Hits whose record is missing, deleted or retracted, or whose contactable is not found,
        // are dropped.
        return entities.mapNotNull { entity ->
            chatRecordUseCase.getChatRecord(entity.index)?.takeIf { !it.isDeleted && !it.isRetract }?.let { record ->
                contactableUseCase.getContactable(record.other)?.run {
                    ChatRecordWithSearchInfo(
                        record, this, (if (isGroup()) {
                            groupUseCase.getGroupMember(
                                id,
                                record.sender
                            )?.shownName
                        } else {
                            contactUseCase.getContact(
                                record.sender,
                                userPref.currentTeamId,
                                isOuterContact()
                            )?.shownName
                        })
                    ).apply {
                        this.rawKeywords = keywords
                        this.hitInfo = entity.content
                        this.hitPoint = 9
                        keywordList.forEach {
                            // Raw keywords are used here, without "*". indexOf gives -1 when a
                            // keyword is absent, and the two lists stay parallel with one entry
                            // per keyword.
                            this.hitPosList.add(entity.content.indexOf(it))
                            this.hitLengthList.add(it.length)
                        }
                    }
                }
            }
        }
    }

}
