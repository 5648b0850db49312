/*
 * Lists the older chat types with their numeric codes and action-code strings.
 */
package com.renvitro.ime.data.ai.chat.entity

/**
 * Declaration order does not follow number: Correction has ordinal 4 but number 2.
 */
enum class OldAIChatType(val number: Int) {
    Chat(0),
    Polish(1),
    Translate(3),
    Greeting(6),
    Correction(2),
    Summarize(4);

    /**
     * The exhaustive when needs a new branch for any added constant.
     */
    val actionCode: String
        get() = when (this) {
            Chat -> "chat"
            Translate -> "translate"
            Polish -> "polish"
            Summarize -> "summarize"
            Correction -> "correction"
            Greeting -> "greeting"
        }
}
