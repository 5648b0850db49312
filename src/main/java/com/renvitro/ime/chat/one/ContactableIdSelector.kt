/*
 * Maps a chat record state to its contactable's id, or null if there is no contactable.
 */
package com.renvitro.ime.chat.one

internal object ContactableIdSelector : (ChatRecordState) -> String? {

    override fun invoke(state: ChatRecordState): String? {
        return state.contactable?.id
    }

}
