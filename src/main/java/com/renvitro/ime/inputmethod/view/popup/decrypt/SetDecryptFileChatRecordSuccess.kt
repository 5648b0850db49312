/*
 * Reducer that marks loading as Success with a null value and installs the chat record held in a
 * shared reference.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.airbnb.mvrx.Success
import com.renvitro.ime.data.chat.entity.ChatRecord
import kotlin.jvm.internal.Ref

class SetDecryptFileChatRecordSuccess(
    private val decryptFileChatRecord: Ref.ObjectRef<ChatRecord>
) : (ContactRecordState) -> ContactRecordState {

    override fun invoke(state: ContactRecordState): ContactRecordState {
        // element is read when the reducer runs, not when it is built, so a value assigned to the
        // reference after construction is the one stored.
        return state.copy(loading = Success(null), chatRecord = decryptFileChatRecord.element)
    }

}
