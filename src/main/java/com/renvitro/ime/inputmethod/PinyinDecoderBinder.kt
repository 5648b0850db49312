/*
 * Queues pinyin and handwriting requests from the IPinyinDecoderService binder and runs them one
 * at a time against a SogouEngine, publishing candidates and committed text through EventCenter.
 * Each binder method only wraps its arguments in a DecoderAction and sends it to an unlimited
 * channel. The flow started from init filters, debounces and then processes those actions in order
 * on Dispatchers.Default, inside the owning service's lifecycle scope. The engine is only
 * initialized by an InitEngine with mode -1; a later InitEngine selects the real mode. If another
 * action arrives while a mode of 0 or more is set but initialization has not succeeded, the engine
 * is restarted first.
 */
package com.renvitro.ime.inputmethod

import android.view.KeyEvent

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.input.sogou.SogouEngine
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.KeyEventManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

@OptIn(FlowPreview::class)
class PinyinDecoderBinder(
    private val context: LifecycleService,
    private val commonPreference: CommonPreference,
) : IPinyinDecoderService.Stub() {

    companion object {
        /**
         * A pseudo key code carried in CandidateSelect.code that routes a selection into the
         * handwriting commit branch rather than the normal commit.
         */
        private const val HAND_WRITING_ACTIVE_CANDIDATE = 10000
        /**
         * UPPER_A through UPPER_Z bound the incoming codes that codeToChar maps onto the uppercase
         * letters 'A' to 'Z'.
         */
        private const val UPPER_A = 157
        private const val UPPER_Z = 182
    }

    /**
     * Index of the highlighted candidate that the commit paths use; it is set back to 0 after each
     * commit, reset, pinyin selection, mode change and accepted key.
     */
    private var currentActivePos = 0

    /**
     * Set to true only when an init call succeeds during an InitEngine with mode -1.
     */
    private var engineInitializeSuccess = false
    private val sogouEngine = SogouEngine()
    /**
     * Int.MIN_VALUE marks that no mode has been applied yet. Because it differs from every
     * requested mode, the next InitEngine always runs its mode-change branch.
     */
    private var currentMode = Int.MIN_VALUE

    /**
     * UNLIMITED capacity means trySend only fails once the channel is closed. After close(),
     * enqueued actions are silently dropped.
     */
    private val channel = Channel<DecoderAction>(Channel.UNLIMITED)

    /**
     * Holds the last handwriting point string with a trailing comma, so handWritingRecognize can
     * tell whether a new string extends it.
     */
    private var hwConsumedPoints = ""

    /**
     * Sentinel prefix. A PredicationWord carrying it is never sent to the engine, and it makes
     * distinctUntilChanged drop the PredicationWord that follows it.
     */
    private val closePredicationWordTemporarily = ""

    init {
        // Starts the consumer as soon as the binder exists, so actions sent before any engine call
        // are still processed in order.
        dequeue()
    }

    private fun isHandWriting() =
        currentMode == 5

    /**
     * Compares the first entry of EventCenter.pyCandidates with the same "hand writing" marker
     * that processInputKeys and updateCandidates publish as the hint list.
     */
    private fun isHandWritingRecognizedResult(): Boolean {
        val candidates = EventCenter.pyCandidates.value
        return candidates?.firstOrNull() == "hand writing"
    }

    private fun isPredictionWord() = EventCenter.isAssociatedWord()

    override fun initEngine(mode: Int) {
        enqueue(DecoderAction.InitEngine(mode, getSettingOptions()))
    }

    override fun processKeyCode(code: Int) {
        enqueue(DecoderAction.AddKey(codeToChar(code)))
    }

    override fun processKeyCodes(keyCodes: IntArray) {
        enqueue(DecoderAction.AddKeys(IntArray(keyCodes.size) { codeToChar(keyCodes[it]) }))
    }

    override fun recognizeHandWriting(points: String) {
        enqueue(DecoderAction.HandWritingPoint(points))
    }

    override fun reset() {
        enqueue(DecoderAction.ResetAction())
    }

    override fun getNextPageCandidate(index: Int) {
        enqueue(DecoderAction.NextPageCandidate(index))
    }

    override fun selectCandidate(index: Int) {
        enqueue(DecoderAction.CandidateSelect(index, 0))
    }

    override fun selectCandidateBySpace() {
        enqueue(DecoderAction.CandidateSelect(-1, 0, KeyEvent.KEYCODE_SPACE))
    }

    override fun selectHandWritingActiveCandidate() {
        enqueue(DecoderAction.CandidateSelect(-1, 0, HAND_WRITING_ACTIVE_CANDIDATE))
    }

    override fun selectComposingCandidate() {
        enqueue(DecoderAction.ComposingCandidate)
    }

    override fun selectCandidateWithExtra(word: String) {
        enqueue(DecoderAction.CandidateExtra(word))
    }

    override fun selectActiveCandidate(offset: Int) {
        enqueue(DecoderAction.CandidateSelect(-1, offset))
    }

    override fun selectActiveCandidateAndReset() {
        enqueue(DecoderAction.CandidateSelectAndReset)
    }

    override fun setActiveCandidate(pos: Int) {
        enqueue(DecoderAction.ActivePos(pos))
    }

    override fun selectPinyin(index: Int) {
        enqueue(DecoderAction.PinyinSelect(index))
    }

    override fun getAssociationWords(word: String?) {
        // Runs on the binder caller's thread and reads EventCenter and currentMode directly,
        // outside the queue. In mode 114 no association request is queued.
        if (!isHandWritingRecognizedResult() && currentMode != 114) {
            enqueue(DecoderAction.PredicationWord(word))
        }
    }

    /**
     * Read without going through the queue, so it reports the mode of the last InitEngine already
     * processed, not one still waiting in the channel.
     */
    override fun getCurrentMode() = currentMode

    private fun enqueue(action: DecoderAction) {
        channel.trySend(action)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun dequeue() = channel.consumeAsFlow()
        .distinctUntilChanged { old, new ->
            when {
                // Compares each action with the last one let through. After a sentinel
                // PredicationWord, the next PredicationWord is dropped whatever its prefix. Two
                // consecutive requests for the same page index also collapse into one.
                old is DecoderAction.PredicationWord && new is DecoderAction.PredicationWord -> {
                    old.prefixWord == new.prefixWord || old.prefixWord == closePredicationWordTemporarily
                }
                old is DecoderAction.NextPageCandidate && new is DecoderAction.NextPageCandidate -> {
                    old.index == new.index
                }
                else -> {
                    false
                }
            }
        }
        .debounce { if (it is DecoderAction.ResetAction) it.delayMilliSecond else 0L }
        .onEach { action ->
            try {
                // A failing action is logged and the engine reset, but the flow keeps collecting.
                // The catch below only sees errors that escape this block, and those end
                // collection.
                processAction(action)
            } catch (e: Exception) {
                Timber.e(e)
                resetEngine()
            }
        }
        .flowOn(Dispatchers.Default)
        .catch { Timber.e(it) }
        .launchIn(context.lifecycleScope)

    private fun processAction(action: DecoderAction) {
        val isInitEngine = action is DecoderAction.InitEngine
        // Initially currentMode is Int.MIN_VALUE, so no restart happens before a mode has been
        // selected.
        if (!isInitEngine && !engineInitializeSuccess && currentMode >= 0) {
            Timber.d("engine not initialize, action $action")
            restartEngine()
        }
        when {
            action is DecoderAction.InitEngine -> {
                with(action) {
                    // Applies properties even when the mode is unchanged, so a repeated InitEngine
                    // still refreshes the settings.
                    if (mode >= 0) {
                        sogouEngine.setProperties(options)
                    }
                    if (mode != currentMode) {
                        if (mode == -1) {
                            // Tries init up to four times and stops at the first success. If every
                            // attempt fails, engineInitializeSuccess stays false, which triggers a
                            // restart on the next non-init action.
                            for (i in 0 until 4) {
                                if (sogouEngine.init(context, options)) {
                                    engineInitializeSuccess = true
                                    break
                                }
                            }
                        }
                        sogouEngine.setProperties(options)
                        if (mode >= 0) {
                            // Modes below 5 are reached by selecting mode 5 first. For example,
                            // initEngine(3) calls selectInputMode(5) and then selectInputMode(3).
                            if (mode < 5) {
                                sogouEngine.selectInputMode(5)
                            }
                            sogouEngine.selectInputMode(mode)
                            currentActivePos = 0
                        }
                        currentMode = mode
                    }
                }
            }
            action is DecoderAction.AddKey -> {
                processInputKey(action)
            }
            action is DecoderAction.AddKeys -> {
                processInputKeys(action)
            }
            action is DecoderAction.HandWritingPoint -> {
                handWritingRecognize(action.points)
            }
            action is DecoderAction.NextPageCandidate -> {
                updateCandidates(action.index)
            }
            action is DecoderAction.ResetAction -> {
                resetEngine()
            }
            action is DecoderAction.CandidateSelect -> {
                // An explicit index wins; otherwise the offset moves the current highlight. With
                // the highlight at 2, selectActiveCandidate(1) commits index 3, and
                // selectCandidateBySpace (offset 0) commits index 2.
                if (action.pos >= 0) {
                    currentActivePos = action.pos
                } else {
                    currentActivePos += action.offset
                }
                when {
                    action.code == HAND_WRITING_ACTIVE_CANDIDATE -> {
                        // Commits without scheduling a delayed reset, resets at once, then queues
                        // a sentinel association request that suppresses the next association
                        // lookup.
                        if (isHandWritingRecognizedResult()) {
                            commitActiveCandidate(forceCommit = false, reset = false)
                            resetEngine()
                            getAssociationWords(closePredicationWordTemporarily)
                        }
                    }
                    action.code == KeyEvent.KEYCODE_SPACE &&
                            isPredictionWord() && !commonPreference.spaceAssociation -> {
                        EventCenter.simulateKeyClick(KeyEvent.KEYCODE_SPACE)
                        EventCenter.resetCandidates()
                    }
                    else -> {
                        commitActiveCandidate(
                            keyCode = action.code,
                            forceCommit = false,
                        )
                    }
                }
                currentActivePos = 0
            }
            action is DecoderAction.ComposingCandidate -> {
                // getOrNull yields null when the highlight is outside the current list, and that
                // null is passed on to commitText.
                EventCenter.commitText(EventCenter.getCandidates()?.getOrNull(currentActivePos), composing = true)
            }
            action is DecoderAction.CandidateSelectAndReset -> {
                EventCenter.finishComposing()
                // In modes 114 and 5 nothing is taken from the engine; the composing text is only
                // finished before the reset.
                if (currentMode != 114 && currentMode != 5) {
                    commitActiveCandidate(forceCommit = true)
                }
                resetEngine()
            }
            action is DecoderAction.CandidateExtra -> {
                if (currentMode == 114) {
                    // In mode 114 the raw input is committed unchanged with the word appended, and
                    // no candidate is selected.
                    EventCenter.commitText(EventCenter.getRawInput().orEmpty() + action.word, directly = true)
                } else {
                    commitActiveCandidate(forceCommit = true)
                    EventCenter.commitText(action.word, directly = true)
                }
                resetEngine()
            }
            action is DecoderAction.PinyinSelect -> {
                currentActivePos = 0
                sogouEngine.selectPy(action.index)
                updateCandidates()
            }
            action is DecoderAction.ActivePos -> {
                currentActivePos = action.pos
            }
            action is DecoderAction.PredicationWord -> {
                // A null or empty prefix clears the engine and candidates instead of requesting
                // predictions.
                if (action.prefixWord.isNullOrEmpty()) {
                    resetEngine()
                } else if (action.prefixWord != closePredicationWordTemporarily) {
                    val candidates = sogouEngine.getPredicationsAndMapping(action.prefixWord)
                    // Predictions replace the candidate list with an empty hint list and no
                    // composing prefix.
                    EventCenter.updateCandidates(candidates.toList(), emptyList(), null)
                }
            }
        }
    }

    private fun processInputKey(action: DecoderAction.AddKey) {
        // While a handwriting result is shown, delete clears the composing text and schedules a
        // reset, instead of reaching the engine.
        if (isHandWriting() && isHandWritingRecognizedResult() && action.isDeleteKey) {
            delayReset()
            EventCenter.commitText("", composing = true)
        } else if (action.isDeleteKey && !EventCenter.hasKeyInput) {
            // With no pending input, the delete goes to the editor as a real key click.
            EventCenter.simulateKeyClick(KeyEvent.KEYCODE_DEL)
        } else if (sogouEngine.inputKey(action.charCode)) {
            currentActivePos = 0
            updateCandidates(action = action)
        }
    }

    private fun processInputKeys(action: DecoderAction.AddKeys) {
        if (isHandWriting()) {
            // In handwriting mode the keys are ignored: one blank candidate and the "hand writing"
            // hint are shown instead.
            EventCenter.updateCandidates(listOf(""), listOf("hand writing"), null)
        } else {
            sogouEngine.inputKeys(action.charCodes)
            updateCandidates()
        }
    }

    /**
     * 因为手写的输入需要一个点、一个点的添加，所以这里需要做一个差分，以前遍历过的点不需要再遍历
     */
    private fun handWritingRecognize(points: String) {
        // The trailing comma stored in hwConsumedPoints keeps the diff on point boundaries. With
        // "1,2,3,4," stored, "1,2,3,4,5,6" feeds only [5, 6]. A string that does not extend it,
        // including the same "1,2,3,4" again, resets the engine and feeds every point. A
        // non-numeric item throws and is handled by the reset in the consumer.
        val handWritingPoints = if (points.startsWith(hwConsumedPoints)) {
            points.substring(hwConsumedPoints.length).split(',').map { it.toInt() }
        } else {
            sogouEngine.reset()
            points.split(',').map { it.toInt() }
        }
        hwConsumedPoints = "$points,"
        sogouEngine.inputHWPoints(handWritingPoints.toIntArray())
        updateCandidates()
    }

    private fun resetEngine() {
        currentActivePos = 0
        sogouEngine.reset()
        EventCenter.resetCandidates()
    }

    private fun updateCandidates(pageNum: Int = 0, action: DecoderAction.AddKey? = null) {
        // A page number above 0 appends the engine's next page; anything else rebuilds the list
        // from page one.
        if (pageNum > 0) {
            val candidates = sogouEngine.nextPageCandidates
            EventCenter.appendCandidates(candidates.toList())
        } else {
            // The engine returns three arrays: candidates, hints and composition. Only the first
            // composition entry is used, as the composing prefix.
            val result = sogouEngine.candidatesPyComposition
            val candidates = result[0]
            val hintResult = result[1]
            val composition = result[2]
            val composingPrefix = composition.firstOrNull()
            EventCenter.updateCandidates(
                candidates.toList(),
                if (isHandWriting()) listOf("hand writing") else hintResult.toList(),
                composingPrefix,
            )
            if (currentMode == 114) {
                EventCenter.commitText(composingPrefix, composing = true)
            }
            // Recovery for a typed, non-controller key that produced neither candidates nor
            // composition: restart, feed the key again and refresh once. The recursive call passes
            // no action, so it cannot recover again.
            if (candidates.isEmpty() && action != null && !action.isControllerKey) {
                Timber.d("no candidates, input key = ${action.charCode}, composition = $composingPrefix")
                if (composingPrefix.isNullOrEmpty()) {
                    restartEngine()
                    sogouEngine.inputKey(action.charCode)
                    updateCandidates()
                    Timber.d("restart engine, input key = ${action.charCode}")
                }
            }
        }
    }

    private fun restartEngine() {
        // Setting currentMode to Int.MIN_VALUE makes both InitEngine steps see a changed mode.
        // Calling processAction directly runs them at once, ahead of anything still queued.
        val mode = currentMode
        currentMode = Int.MIN_VALUE
        val settingOptions = getSettingOptions()
        sogouEngine.release()
        processAction(DecoderAction.InitEngine(mode = -1, options = settingOptions))
        processAction(DecoderAction.InitEngine(mode = mode, options = settingOptions))
        Timber.d("restart engine, mode = $mode")
    }

    private fun commitActiveCandidate(
        forceCommit: Boolean,
        reset: Boolean = true,
        keyCode: Int = 0,
    ) {
        // A forced commit always selects the highlight and commits the engine output. Otherwise a
        // null result from selectCandidateAndMapping commits nothing and only refreshes the list.
        if (forceCommit) {
            sogouEngine.selectCandidate(currentActivePos)
            EventCenter.commitText(sogouEngine.outputAndMapping)
            if (reset) {
                delayReset()
            }
        } else {
            val result = sogouEngine.selectCandidateAndMapping(currentActivePos)
            if (result != null) {
                val trimResult = result.trimEnd().toString()
                // Trailing whitespace is trimmed, and in mode 114 a space-triggered commit appends
                // exactly one space.
                val newResult =
                    if (currentMode == 114 && keyCode == KeyEvent.KEYCODE_SPACE) "$trimResult " else trimResult
                val needCapitalCase = currentMode == 114 && commonPreference.autoCapitalize
                EventCenter.commitText(newResult, needCapitalCase)
                if (reset) {
                    delayReset()
                }
            } else {
                updateCandidates()
            }
        }
    }

    private fun delayReset() {
        // Goes straight to the channel, so the reset waits behind queued actions and is then held
        // by the debounce for 100 ms.
        channel.trySend(DecoderAction.ResetAction(delayMilliSecond = 100))
    }

    fun close() {
        EventCenter.resetCandidates()
        // consumeAsFlow completes after the already buffered actions are processed.
        channel.close()
    }

    fun getSettingOptions(): Array<String> {
        // Five key-value pairs in one flat array: a key at index 0 with the emoji flag, fuzzy on
        // or off, the fuzzy setting (sent as "0" when fuzzy is off), and the two key-correction
        // flags.
        val options = ArrayList<String>(10)
        options.add("")
        options.add(if (commonPreference.showEmojiCandidates) "1" else "0")
        options.add("EnableFuzzy")
        options.add(if (commonPreference.isFuzzyPinyinEnable) "1" else "0")
        options.add("Fuzzy")
        options.add(if (commonPreference.isFuzzyPinyinEnable) commonPreference.fuzzyPinyinSetting.toString() else "0")
        // Error correction turns the 9-key and 26-key correction flags on or off together.
        if (commonPreference.errorCorrection) {
            options.add("9KeyCorrect")
            options.add("1")
            options.add("26KeyCorrect")
            options.add("1")
        } else {
            options.add("9KeyCorrect")
            options.add("0")
            options.add("26KeyCorrect")
            options.add("0")
        }
        return options.toTypedArray()
    }

    private fun codeToChar(code: Int): Int {
        return when {
            code == KeyEvent.KEYCODE_DEL -> {
                // Delete becomes 8, the ASCII backspace code.
                8
            }
            KeyEvent.KEYCODE_A <= code && code < KeyEvent.KEYCODE_Z + 1 -> {
                // Letter keys map onto the ASCII lowercase letters, for example KEYCODE_A + 2
                // gives 99, 'c'.
                97 + code - KeyEvent.KEYCODE_A
            }
            UPPER_A <= code && code <= UPPER_Z -> {
                65 + code - UPPER_A
            }
            // This check comes before the T9 range, so PINYIN_T9_1 becomes 39, the ASCII
            // apostrophe, together with the apostrophe key.
            code == KeyEventManager.PINYIN_T9_1 || code == KeyEvent.KEYCODE_APOSTROPHE -> {
                39
            }
            KeyEventManager.PINYIN_T9_1 <= code && code < KeyEventManager.PINYIN_T9_9 + 1 -> {
                // Remaining T9 keys become ASCII digits counted from PINYIN_T9_0, so PINYIN_T9_0 +
                // 4 gives 52, '4'.
                48 + code - KeyEventManager.PINYIN_T9_0
            }
            else -> {
                // Unknown codes pass through unchanged.
                code
            }
        }
    }
}
