/*
 * Selects the current contactable from a chat record state, giving null when none is set.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contactable.entity.Contactable

internal object MentionContactableSelector : (ChatRecordState) -> Contactable? {

    override fun invoke(state: ChatRecordState): Contactable? {
        return state.contactable
    }

}
