/*
 * Sealed payload root; trim returns the payload unchanged unless overridden.
 */
package com.renvitro.ime.function.im.msg

sealed interface MessageData {
    fun trim(): MessageData {
        return this
    }
}
