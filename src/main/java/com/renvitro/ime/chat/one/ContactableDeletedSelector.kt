/*
 * Returns whether the state's contactable is deleted; a null contactable counts as not deleted.
 */
package com.renvitro.ime.chat.one

internal object ContactableDeletedSelector : (ChatRecordState) -> Boolean {
    override fun invoke(s: ChatRecordState): Boolean {
        return s.contactable?.isDeleted ?: false
    }
}
