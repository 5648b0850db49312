/*
 * Maps a stored integer to a forward source; fromNumber falls back to Chat for any unknown number,
 * so 7 gives Chat.
 */
package com.renvitro.ime.chat.forward

enum class ForwardSourceType(val number: Int) {
    Chat(0),
    AIChat(1),
    Vault(2),
    ContactCard(3);

    companion object {
        fun fromNumber(number: Int): ForwardSourceType = when (number) {
            Chat.number -> Chat
            AIChat.number -> AIChat
            Vault.number -> Vault
            ContactCard.number -> ContactCard
            else -> Chat
        }
    }
}
