/*
 * True only when a contactable is present and reports itself as a group.
 */
package com.renvitro.ime.chat.one

internal object IsGroupSelector : (ChatRecordState) -> Boolean {
    override fun invoke(it: ChatRecordState): Boolean {
        return it.contactable?.isGroup() == true
    }
}
