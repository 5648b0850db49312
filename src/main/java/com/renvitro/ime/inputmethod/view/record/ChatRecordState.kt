/*
 * Holds the chat record view's state: the wrapped records, the contact and its number,
 * permissions, the record being retracted, and the async results of retract and call-preparation
 * requests.
 */
package com.renvitro.ime.inputmethod.view.record

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

/**
 * In the default state chatRecords is null rather than empty, useHeadPhone is true, and all three
 * async fields start Uninitialized.
 */
data class ChatRecordState(
    override val loading: Async<Any> = Uninitialized,
    val useHeadPhone: Boolean = true,
    val contactableNumber: Long = 0L,
    val curRetractRecord: ChatRecordExtra? = null,
    val contactable: Contactable? = null,
    val chatRecords: List<ChatRecordExtra>? = null,
    val functionPermission: FunctionPermission? = null,
    val retractAsync: Async<Any?> = Uninitialized,
    val prepareCallAsync: Async<Any?> = Uninitialized
) : ExtensionAreaState
