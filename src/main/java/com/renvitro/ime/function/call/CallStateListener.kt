/*
 * Callback interface with one argument-less method, connectState, for connection notifications.
 */
package com.renvitro.ime.function.call

interface CallStateListener {
    fun connectState()
}
