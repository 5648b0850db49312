package com.renvitro.ime.inputmethod

/**
 * The work PinyinDecoderBinder queues for its engine, one action per binder call, handled in order.
 */
sealed class DecoderAction {

    /** [mode] -1 (re)initialises the engine, any other value selects that input mode. */
    class InitEngine(val mode: Int, val options: Array<String>) : DecoderAction()

    /** One key as a character code: a letter, a T9 digit, 39 the apostrophe or 8 delete. */
    class AddKey(val charCode: Int) : DecoderAction() {
        val isDeleteKey: Boolean get() = charCode == 8

        /** Delete and the apostrophe steer the input; they type no letter of their own. */
        val isControllerKey: Boolean get() = charCode == 8 || charCode == 39
    }

    class AddKeys(val charCodes: IntArray) : DecoderAction()

    /** Hand-writing points, "x,y,x,y,..." for the whole pad so far. */
    class HandWritingPoint(val points: String) : DecoderAction()

    /** Reset, after [delayMilliSecond] when a later action does not replace it first. */
    class ResetAction(val delayMilliSecond: Long = 0) : DecoderAction()

    class NextPageCandidate(val index: Int) : DecoderAction()

    /**
     * Commit the candidate at [pos], or with [pos] -1 the active one moved by [offset]; [code] is the
     * key that chose it (space, the hand-writing pad's own code, or 0).
     */
    class CandidateSelect(val pos: Int, val offset: Int, val code: Int = 0) : DecoderAction()

    object ComposingCandidate : DecoderAction()

    /** Commit the active candidate followed by [word] (a symbol typed while composing). */
    class CandidateExtra(val word: String) : DecoderAction()

    object CandidateSelectAndReset : DecoderAction()

    class ActivePos(val pos: Int) : DecoderAction()

    class PinyinSelect(val index: Int) : DecoderAction()

    /** Association words for the text before the cursor. */
    class PredicationWord(val prefixWord: String?) : DecoderAction()
}
