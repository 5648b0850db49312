/*
 * Call kinds with numeric codes; fromNumber maps 2 to VIDEO and every other number to VOICE.
 */
package com.renvitro.ime.function.call

enum class CallType(val number: Int) {
    VOICE(0),
    VIDEO(2);

    companion object {
        fun fromNumber(number: Int) = when (number) {
            VIDEO.number -> VIDEO
            else -> VOICE
        }
    }
}
