package com.renvitro.ime.chat.one

/**
 * A missing contactable counts as not deleted.
 */
internal object ChatRecordFragmentShowRecordPopContactableDeleted1 : (ChatRecordState) -> Boolean {
    override fun invoke(s: ChatRecordState): Boolean {
        return s.contactable?.isDeleted ?: false
    }
}
