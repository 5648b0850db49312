/*
 * Maps a chat record state to its contactable's id, or null when no contactable is set.
 */
package com.renvitro.ime.inputmethod.view.record

internal object ContactableIdSelector : (ChatRecordState) -> String? {
    override fun invoke(it: ChatRecordState): String? {
        return it.contactable?.id
    }
}
