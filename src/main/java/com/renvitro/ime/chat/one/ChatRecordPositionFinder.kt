package com.renvitro.ime.chat.one

// Compares a record with the searched one (by index, else by time) for lookups in records ordered by descending time
class ChatRecordPositionFinder(
    private val index: String,
    private val time: Long
) : (ChatRecordExtra) -> Int {

  override fun invoke(extra: ChatRecordExtra): Int {
    return when {
      extra.chatRecord.index == index -> 0
      extra.chatRecord.time > time -> -1
      extra.chatRecord.time < time -> 1
      else -> 0
    }
  }
}
