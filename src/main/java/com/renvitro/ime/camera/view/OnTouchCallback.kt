/*
 * Receives swipe directions from CameraTouchView after the finger lifts.
 */
package com.renvitro.ime.camera.view

interface OnTouchCallback {
    fun moveLeft()

    fun moveRight()
}
