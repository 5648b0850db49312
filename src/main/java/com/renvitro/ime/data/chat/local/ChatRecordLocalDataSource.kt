/*
 * Joins ChatRecordDao, HeadlineChatRecordDao, ChatRecordCompositionDao and ChatDraftDataStore into
 * one interface.
 */
package com.renvitro.ime.data.chat.local

import com.renvitro.ime.persistent.proto.ChatDraftDataStore

interface ChatRecordLocalDataSource :
    ChatRecordDao,
    HeadlineChatRecordDao,
    ChatRecordCompositionDao,
    ChatDraftDataStore
