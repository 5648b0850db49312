/*
 * Selector that returns the contactable from chat record state, or null when the state has none.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contactable.entity.Contactable

/**
 * description： ChatRecordFragment > ContactableSelectorForRecords
 */
object ContactableSelectorForRecords : Function1<ChatRecordState, Contactable?> {
    override fun invoke(state: ChatRecordState): Contactable? = state.contactable
}
