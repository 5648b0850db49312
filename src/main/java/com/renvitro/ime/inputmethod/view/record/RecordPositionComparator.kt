package com.renvitro.ime.inputmethod.view.record

/**
 * Compares a record with a target: 0 for the same index or equal time, -1 if later, 1 if earlier;
 * target 100, record 150 gives -1.
 */
internal class RecordPositionComparator(
        private val index: String,
        private val time: Long
) : (ChatRecordExtra) -> Int {

    override fun invoke(it: ChatRecordExtra): Int {
        return when {
            it.chatRecord.index == index -> 0
            it.chatRecord.time > time -> -1
            it.chatRecord.time < time -> 1
            else -> 0
        }
    }

}
