/*
 * Lists the two input modes and gives each the integer that identifies it.
 */
package com.renvitro.ime.persistent.map

enum class ImeMode(val number: Int) {
    AI_MODE(0),
    ENCRYPT_MODE(1);

    companion object {
        /**
         * Any number other than 0 or 1, such as 2, throws IllegalStateException through error().
         */
        fun fromNumber(number: Int): ImeMode {
            return when (number) {
                AI_MODE.number -> AI_MODE
                ENCRYPT_MODE.number -> ENCRYPT_MODE
                else -> error("ImeMode invalid number $number")
            }
        }
    }

}
