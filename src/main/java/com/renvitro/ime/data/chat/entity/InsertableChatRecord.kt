/*
 * Holds one chat record's fields as plain numbers and strings, with isRead stored as an Int rather
 * than a Boolean.
 */
package com.renvitro.ime.data.chat.entity

data class InsertableChatRecord(
    val index: String,
    val other: Long,
    val sender: String,
    val time: Long,
    val loadTime: Long,
    val type: Int,
    val attribute: Int,
    val metadata: String,
    val teamId: Long,
    val taskId: Long,
    val isRead: Int,
    val flag: Int,
    val indexFlag: Int,
)
