/*
 * Holds the all-chat-records state: the loading status that ExtensionAreaState requires, the
 * merged records with their extras, and the function permissions, both null until delivered.
 */
package com.renvitro.ime.inputmethod.view.record

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

data class AllChatRecordState(
    override val loading: Async<Any> = Uninitialized,
    val chatRecords: List<HeadlineChatRecordExtra>? = null,
    val functionPermission: FunctionPermission? = null,
) : ExtensionAreaState
