/*
 * Mutable pair of chat index and content, both defaulting to empty.
 */
package com.renvitro.ime.data.chat.entity

data class ChatContentFtsLocalEntity(
    var chatIndex: ChatIndex = "",
    var content: Content = "",
)
