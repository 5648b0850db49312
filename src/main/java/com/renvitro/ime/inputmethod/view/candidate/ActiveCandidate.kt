package com.renvitro.ime.inputmethod.view.candidate

/**
 * The candidate row that is highlighted (the one space or the enter of the DPAD would pick). The
 * candidate list holds plain strings and this one marker; toString gives the bare text back, which
 * is how the marker is taken off again.
 */
data class ActiveCandidate(val text: String) {
    override fun toString(): String = text
}
