/*
 * Selector that reports whether the state's contactable is deleted, and treats a missing
 * contactable as not deleted.
 */
package com.renvitro.ime.inputmethod.view.record

object ShowLongClickPopContactableDeleted : (ChatRecordState) -> Boolean {

    override fun invoke(t: ChatRecordState): Boolean = t.contactable?.isDeleted ?: false

}
