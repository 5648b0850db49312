package com.renvitro.ime.data.chat.entity

/** The contactable number a record belongs to. */
typealias UserId = Long

/** A record's time, in the milliseconds HeadlineChatRecord.time holds. */
typealias MicroTimestamp = Long

typealias Name = String

typealias URL = String

/** The index a chat record and its contents share. */
typealias ChatIndex = String

typealias Content = String
