/*
 * Derives two values from a chat list record by its concrete type. One is the first crypto-task
 * content of contact and group records. The other is a contact type number, which adds groupType
 * for group-like records. Because each when is used as an expression and has no else branch,
 * adding a new record subtype requires a branch in both.
 */
package com.renvitro.ime.datasource.db.entity

import com.renvitro.ime.data.chat.entity.AIHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ContactHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.ContactableHeadlineEntry
import com.renvitro.ime.data.chat.entity.GroupHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import com.renvitro.ime.data.chat.entity.SystemHeadlineMessage
import com.renvitro.ime.data.cross.file.FileType

val HeadlineChatRecord.cryptoTaskContent: ChatContent?
    get() {
        return when (this) {
            is ContactHeadlineChatRecord -> {
                // Contact and group records return their first content of type CRYPTO_TASK, or
                // null if there is none.
                contents.firstOrNull { it.type == FileType.CRYPTO_TASK }
            }
            is GroupHeadlineChatRecord -> {
                contents.firstOrNull { it.type == FileType.CRYPTO_TASK }
            }
            is ContactableHeadlineEntry -> {
                null
            }
            is AIHeadlineChatRecord -> {
                null
            }
            is SystemHeadlineMessage -> {
                null
            }
        }
    }

val HeadlineChatRecord.contactType: Int
    get() = when (this) {
        is GroupHeadlineChatRecord -> groupType + contactableType.number
        is ContactableHeadlineEntry -> groupType + contactableType.number
        is AIHeadlineChatRecord, is ContactHeadlineChatRecord, is SystemHeadlineMessage -> contactableType.number
    }

/** The chat list reads both values through getters. */
@JvmName("cryptoTaskContentOf")
fun HeadlineChatRecord.getCryptoTaskContent(): ChatContent? = cryptoTaskContent

/**
 * Without the JvmName, this function's JVM name would clash with the contactType property getter,
 * which has the same signature.
 */
@JvmName("contactTypeOf")
fun HeadlineChatRecord.getContactType(): Int = contactType
