package com.renvitro.ime.data.chat.entity

/**
 * A JSON content turned into the line of text the chat shows for it, such as "you created the
 * group".
 */
data class HintContent(val msg: String) : JsonContent
