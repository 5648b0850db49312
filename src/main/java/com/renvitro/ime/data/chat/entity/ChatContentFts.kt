package com.renvitro.ime.data.chat.entity

// FTS
data class ChatContentFts(val index: String, val content: String)
