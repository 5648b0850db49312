package com.renvitro.ime.chat.all

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.inputmethod.view.record.HeadlineChatRecordExtra

/**
 * State of the chat list: chatRecords stays null until the headline records are loaded, an empty
 * list means no chats.
 */
data class ContactableChatState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val chatRecords: List<HeadlineChatRecordExtra>? = null,
    val functionPermission: FunctionPermission? = null,
    val showDecryptGuide: Boolean = false,
) : MarvelState
