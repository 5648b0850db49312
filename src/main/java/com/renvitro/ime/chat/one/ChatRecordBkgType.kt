/*
 * Kinds of chat background: none, plain color, or image.
 */
package com.renvitro.ime.chat.one

enum class ChatRecordBkgType {
    NONE, COLOR, IMAGE
}
