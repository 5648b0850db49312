/*
 * Routes every key press, from the soft keyboard or a physical keyboard, either to function-key
 * handling or to the pinyin decoder service, and commits finished text through EventCenter. Both
 * entry points, responseSoftKeyEvent and processKeyEvent, call processFunctionKeys first. Only
 * keys it does not consume go on to a direct commit or to processNormalKeys, which decodes
 * letters, picks candidates by digit or commits punctuation. Long-press repeat uses three shared
 * fields: startRepeatableKeyEvent creates them, a coroutine job in the global scope feeds repeats
 * back into responseSoftKeyEvent, and the stop methods clear them. Resource-defined key codes live
 * in companion vars that each constructed instance overwrites.
 */
package com.renvitro.ime.inputmethod.controller

import android.content.Context
import android.view.KeyEvent
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.inputmethod.IPinyinDecoderService
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SoftKey
import com.renvitro.ime.inputmethod.skb.SoftKeyboard
import com.renvitro.ime.inputmethod.view.skb.SkbView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * globalCoroutineScope hosts the long-press repeat job. inputSwitcher supplies the current mode,
 * keyboard and shift state, and every layout change goes through it.
 */
class KeyEventManager constructor(
    context: Context,
    private val inputSwitcher: InputModeSwitcher,
    private val commonPreference: CommonMutablePreference,
    private val globalCoroutineScope: CoroutineScope
) {

    companion object {
        /**
         * These are synthetic key codes for T9 digits, 1000 plus the digit. processNormalKeys
         * decodes only 1001 to 1009, so PINYIN_T9_0 is never decoded there, and
         * inputTextForCandidateTextSizeChange sends these codes to the decoder.
         */
        const val PINYIN_T9_0 = 1000
        const val PINYIN_T9_1 = 1001
        const val PINYIN_T9_2 = 1002
        const val PINYIN_T9_3 = 1003
        const val PINYIN_T9_4 = 1004
        const val PINYIN_T9_5 = 1005
        const val PINYIN_T9_6 = 1006
        const val PINYIN_T9_7 = 1007
        const val PINYIN_T9_8 = 1008
        const val PINYIN_T9_9 = 1009

        /*
        软键盘切换状态, 取值来自资源配置
         */
        private var SHIFT_ON = 0
        private var SHIFT_OFF = 0
        private var SHIFT_LOCK = 0

        /**
         * Each value stays 0 until the init block fills it from resources. The values are shared
         * companion state, so constructing another instance reads them again. Because
         * processFunctionKeys tests them in a fixed order, a code equal to several of them is
         * handled by the first matching check.
         */
        private var FULL_HAND_WRITING = 0
        private var KEY_CODE_SYMBOL = 0
        private var KEY_CODE_NUMBER = 0
        private var KEY_CODE_NUMBER_26 = 0
        private var KEY_CODE_SYMBOL_26 = 0
        private var KEY_CODE_FULL_HAND_WRITING = 0
        private var KEY_CODE_CONTINUE_WRITING = 0
        private var KEY_CODE_CN_EN = 0
        private var KEY_CODE_EMOJI = 0
        private var KEY_CODE_BACK = 0

        /**
         * The first repeat fires 500 ms after the press and the next ones every 100 ms. The tenth
         * repeat comes at 500 + 9 × 100 = 1400 ms, after which the rate changes to one repeat
         * every 20 ms.
         */
        private const val LONG_PRESS_TRIGGER_TIME = 500L
        private const val LONG_PRESS_INTERVAL_LEVEL1 = 100L
        private const val LONG_PRESS_SPEEDUP_THRESHOLD = 10
        private const val LONG_PRESS_INTERVAL_LEVEL2 = 20L
    }

    init {
        KEY_CODE_BACK = context.resources.getInteger(R.integer.key_code_back)
        KEY_CODE_EMOJI = context.resources.getInteger(R.integer.key_code_emoji)
        KEY_CODE_CN_EN = context.resources.getInteger(R.integer.key_code_cn_en)
        KEY_CODE_SYMBOL = context.resources.getInteger(R.integer.key_code_symbol)
        KEY_CODE_NUMBER = context.resources.getInteger(R.integer.key_code_number)
        KEY_CODE_NUMBER_26 = context.resources.getInteger(R.integer.key_code_number_26)
        KEY_CODE_SYMBOL_26 = context.resources.getInteger(R.integer.key_code_symbol_26)
        KEY_CODE_FULL_HAND_WRITING = context.resources.getInteger(R.integer.key_code_full_hand_writing)
        KEY_CODE_CONTINUE_WRITING = context.resources.getInteger(R.integer.key_code_continue_writing)
        SHIFT_ON = context.resources.getInteger(R.integer.toggle_shift_on)
        SHIFT_OFF = context.resources.getInteger(R.integer.toggle_shift_off)
        SHIFT_LOCK = context.resources.getInteger(R.integer.toggle_shift_lock)
        FULL_HAND_WRITING = context.resources.getInteger(R.integer.toggle_full_hand_writing)
    }

    /**
     * The decoder is read from Instances on every access, never cached. When it is null, every
     * decoder?. call in this class does nothing and raises no error.
     */
    private val decoder: IPinyinDecoderService?
        get() = Instances.decoderService

    /**
     * True only for a non-null, non-empty candidate list that is not association words. A null
     * list gives false. Mode-switch keys use it to decide whether to commit the active candidate
     * before the decoder is reset.
     */
    private val hasNoneAssociatedCandidates: Boolean
        get() = EventCenter.getCandidates()?.run { isNotEmpty() && !EventCenter.isAssociatedWord() } ?: false

    /**
     * Counts the repeats fired since the current long press began. A value of 0 means no repeat
     * has fired yet.
     */
    private var repeatCount = 0
    /**
     * The key being repeated. stopRepeatableKeyEventIfMoveOut compares it by identity.
     */
    private var repeatKey: SoftKey? = null
    /**
     * The job that drives the repeats. While it is non-null, startRepeatableKeyEvent refuses to
     * start another one.
     */
    private var repeatKeyResponseJob: Job? = null

    /* ********************** 事件分发场景 <start> ********************** */

    fun selectCandidate(pos: Int) {
        decoder?.selectCandidate(pos)
    }

    fun selectComposingCandidate() {
        decoder?.selectComposingCandidate()
    }

    fun choosePinyin(pos: Int) {
        decoder?.selectPinyin(pos)
    }

    /**
     * @param symbol 半角符号
     */
    fun commitTextWithSymbol(symbol: String?) {
        // A null symbol returns before the clip text view is hidden, so nothing changes at all.
        if (symbol == null) {
            return
        }
        EventCenter.hideClipTextView()
        // The half-width symbol is mapped to its display form when SkbView has an entry for it,
        // and is used as it is otherwise.
        val display = SkbView.symbolsWithTypeface[symbol] ?: symbol
        // With association words showing, composing is finished and the text is committed
        // directly. In all other cases the decoder receives the symbol as extra text alongside its
        // own selection.
        if (EventCenter.isAssociatedWord()) {
            EventCenter.finishComposing()
            commitResultText(display)
        } else {
            decoder?.selectCandidateWithExtra(display)
        }
    }

    fun setActiveCandidate(pos: Int) {
        decoder?.setActiveCandidate(pos)
    }

    /* ********************** 事件分发场景 <end> ********************** */

    /* ********************** [long-pressed delete key] 长按删除键 <start> ********************** */

    /**
     * 仅处理删除键的特殊场景
     */
    fun processAsRepeatKey(keyEvent: KeyEvent) {
        // 只有删除键需要特殊处理
        if (keyEvent.keyCode == KeyEvent.KEYCODE_DEL) {
            // Only KEYCODE_DEL reaches this point. All other key codes and any action other than
            // DOWN or UP are ignored.
            val deleteKey = SoftKey.DeleteKey
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> startRepeatableKeyEvent(deleteKey)
                // stopRepeatableKeyEvent returns true only when at least one repeat has fired. A
                // tap released within 500 ms returns false, so a single delete is sent here
                // instead.
                KeyEvent.ACTION_UP -> if (!stopRepeatableKeyEvent()) {
                    responseSoftKeyEvent(deleteKey)
                }
            }
        }
    }

    fun startRepeatableKeyEvent(softKey: SoftKey) {
        // Keys that are not repeatable are ignored. A second call while a job is running is
        // ignored too, so only one repeat loop exists at a time.
        if (repeatKeyResponseJob == null && softKey.repeatable) {
            repeatKey = softKey
            respondRepeatableKeyEvent(LONG_PRESS_TRIGGER_TIME, LONG_PRESS_INTERVAL_LEVEL1)
        }
    }

    /**
     * The flow emits once after initialDelayMillis and then every delayMillis forever. It ends
     * only when the job is cancelled.
     */
    private fun respondRepeatableKeyEvent(initialDelayMillis: Long, delayMillis: Long) {
        repeatKeyResponseJob =
            flow {
                delay(initialDelayMillis)
                emit(Unit)
                while (true) {
                    delay(delayMillis)
                    emit(Unit)
                }
            }
                .onEach {
                    // The count is incremented before the null check, so a repeat still counts
                    // after repeatKey has been cleared.
                    ++repeatCount
                    val key = repeatKey ?: return@onEach
                    responseSoftKeyEvent(key)
                    // 长按次数达到阈值后加快重复频率
                    if (repeatCount == LONG_PRESS_SPEEDUP_THRESHOLD) {
                        repeatKeyResponseJob?.cancel()
                        respondRepeatableKeyEvent(LONG_PRESS_INTERVAL_LEVEL2, LONG_PRESS_INTERVAL_LEVEL2)
                    }
                }.launchIn(globalCoroutineScope)
    }

    /**
     * move out
     */
    fun stopRepeatableKeyEventIfMoveOut(softKey: SoftKey?) {
        // Stops only when a repeat key exists and the finger is now on a different key object or
        // on none. Unlike stopRepeatableKeyEvent, it does not report whether repeats fired.
        if (repeatKey != null && softKey !== repeatKey) {
            repeatKey = null
            repeatCount = 0
            repeatKeyResponseJob?.cancel()
            repeatKeyResponseJob = null
        }
    }

    /**
     * up or cancel
     */
    fun stopRepeatableKeyEvent(): Boolean {
        // The result tells the caller whether repeats already acted on the key. processAsRepeatKey
        // relies on it to avoid sending one more delete after a long press.
        var is_cancelled = false
        if (repeatKey != null) {
            is_cancelled = repeatCount != 0
            repeatCount = 0
            repeatKeyResponseJob?.cancel()
            repeatKeyResponseJob = null
            repeatKey = null
        }
        return is_cancelled
    }

    /* ********************** [long-pressed delete key] 长按删除键 <end> ********************** */

    /* ********************** Input Source 输入来源 <start> ********************** */

    /**
     * 触发器: 点击软键盘
     */
    fun responseSoftKeyEvent(softKey: SoftKey) {
        // 有软键盘按键事件时, 隐藏剪贴内容
        EventCenter.hideClipTextView()
        val keyCode = softKey.keyCode
        // Function keys are checked first, so mode and edit keys are handled before any label is
        // committed.
        if (processFunctionKeys(keyCode)) {
            return
        }
        // In direct input mode the key label is committed at once, after the same symbol-typeface
        // mapping used by commitTextWithSymbol, and the decoder is bypassed.
        if (inputSwitcher.directInputMode) {
            commitResultText(softKey.keyLabel, true)
        } else {
            processNormalKeys(keyCode, softKey.keyLabel, softKey.isSymbol)
        }
        // 只触发一次
        if (inputSwitcher.isSkbUpperCaseTransient) {
            inputSwitcher.switchToLowerCaseSkb()
        }
    }

    /**
     * 触发器: 实体键盘
     */
    fun processKeyEvent(keyCode: Int): Boolean {
        // Wraps the key code in an ACTION_DOWN event and returns what the event-based overload
        // returns.
        return processKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    }

    /**
     * 触发器: 实体键盘
     */
    fun processKeyEvent(event: KeyEvent?): Boolean {
        // The result tells the caller whether the key was consumed. False lets the framework
        // handle the key.
        if (event == null) {
            return false
        }
        val keyCode = event.keyCode
        if (processFunctionKeys(keyCode)) {
            return true
        }
        // 返回键交给系统处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK is tested after processFunctionKeys. With candidates showing, that call has
            // already reset the decoder, and false is still returned here.
            return false
        }
        if (!inputSwitcher.directInputMode) {
            // unicodeChar gives the character the event produces. The regex marks it as
            // punctuation when it matches the Unicode punctuation class, which sends it to
            // commitTextWithSymbol.
            val input = event.unicodeChar.toChar().toString()
            if (processNormalKeys(keyCode, input, "\\p{P}".toRegex().matches(input))) {
                return true
            }
        }
        return false
    }

    /* ********************** Input Source 输入来源 <end> ********************** */

    /**
     * 候选框尺寸变化时, 使用指定按键触发, 更新候选框
     *
     * @see KeyEventManager.responseSoftKeyEvent
     */
    fun inputTextForCandidateTextSizeChange() {
        // Sends a fixed sample key sequence for the current mode to the decoder, so the candidate
        // bar is filled again at the new text size. Modes with no case here send an empty array.
        when (inputSwitcher.currentInputMode) {
            // T9 mode uses the synthetic digit codes, while the other modes use letter key codes.
            InputMode.SKB_ZH_T9 -> decoder?.processKeyCodes(
                intArrayOf(
                    PINYIN_T9_7,
                    PINYIN_T9_4,
                    PINYIN_T9_8,
                    PINYIN_T9_7,
                    PINYIN_T9_8,
                    PINYIN_T9_3,
                    PINYIN_T9_2
                )
            )
            InputMode.SKB_ZH_QWERTY -> decoder?.processKeyCodes(
                intArrayOf(
                    KeyEvent.KEYCODE_S,
                    KeyEvent.KEYCODE_H,
                    KeyEvent.KEYCODE_U,
                    KeyEvent.KEYCODE_R,
                    KeyEvent.KEYCODE_U,
                    KeyEvent.KEYCODE_F,
                    KeyEvent.KEYCODE_A
                )
            );
            InputMode.SKB_ENGLISH, InputMode.SKB_EN_QWERTY -> decoder?.processKeyCodes(
                intArrayOf(
                    KeyEvent.KEYCODE_K,
                    KeyEvent.KEYCODE_E,
                    KeyEvent.KEYCODE_Y,
                    KeyEvent.KEYCODE_B,
                    KeyEvent.KEYCODE_O,
                    KeyEvent.KEYCODE_A,
                    KeyEvent.KEYCODE_R,
                    KeyEvent.KEYCODE_D
                )
            )
            InputMode.SKB_HAND_WRITING, InputMode.SKB_FULL_HAND_WRITING -> decoder?.processKeyCodes(
                intArrayOf(KeyEvent.KEYCODE_A)
            );
            InputMode.SKB_CANGJIE -> decoder?.processKeyCodes(
                intArrayOf(KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_O)
            )
            InputMode.SKB_WUBI -> decoder?.processKeyCodes(
                intArrayOf(
                    KeyEvent.KEYCODE_L,
                    KeyEvent.KEYCODE_W,
                    KeyEvent.KEYCODE_G,
                    KeyEvent.KEYCODE_T,
                    KeyEvent.KEYCODE_Y,
                    KeyEvent.KEYCODE_I,
                    KeyEvent.KEYCODE_F,
                    KeyEvent.KEYCODE_C,
                    KeyEvent.KEYCODE_Y
                )
            )
            InputMode.SKB_DOUBLE_FLY, InputMode.SKB_DOUBLE_NATURE -> decoder?.processKeyCodes(
                intArrayOf(
                    KeyEvent.KEYCODE_U,
                    KeyEvent.KEYCODE_U,
                    KeyEvent.KEYCODE_R,
                    KeyEvent.KEYCODE_U,
                    KeyEvent.KEYCODE_F,
                    KeyEvent.KEYCODE_A
                )
            )
            else -> decoder?.processKeyCodes(intArrayOf())
        }
    }

    /* ********************** 处理解码器返回结果 <start> ********************** */

    /**
     * 触发器: 点击软键盘
     * 触发器: 实体键盘
     */
    private fun processFunctionKeys(keyCode: Int): Boolean {
        // 有候选词时, 只处理部分按键
        if (EventCenter.getCandidates()?.isNotEmpty() == true) {
            // While candidates exist, only these keys are handled in this block. Any other code,
            // including those listed when no case returns, falls through to the checks below.
            when (keyCode) {
                // BACK clears composing and resets the decoder, but returns false so the system
                // still handles the key.
                KeyEvent.KEYCODE_BACK -> {
                    resetDecoder()
                    return false
                }
                KeyEvent.KEYCODE_SPACE -> {
                    decoder?.selectCandidateBySpace()
                    return true
                }
                KeyEvent.KEYCODE_DEL -> {
                    decoderKey(keyCode)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    EventCenter.simulateKeyClick(keyCode)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    decoder?.selectActiveCandidate(0)
                    return true
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
            // Without candidates, SPACE is always consumed. It goes to the framework only when
            // there is no pending key input.
            if (!EventCenter.hasKeyInput) {
                EventCenter.simulateKeyClick(keyCode) // process by framework
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            decoderKey(keyCode)
            return true
        }
        // reset
        if (keyCode == KeyEvent.KEYCODE_CLEAR) {
            resetDecoder()
            return true
        }
        // 有输入时 KEYCODE_ENTER 直接上屏原始输入
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // ENTER commits the raw typed input when there is some and otherwise forwards ENTER.
            // The decoder is reset in both cases.
            if (EventCenter.hasKeyInput) {
                commitResultText(EventCenter.getRawInput())
            } else {
                EventCenter.simulateKeyClick(keyCode);
            }
            resetDecoder()
            return true
        }

        // shift
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            // With no current keyboard, shift is not consumed.
            val skb: SoftKeyboard = inputSwitcher.currentKeyboard ?: return false
            when (inputSwitcher.currentInputMode) {
                InputMode.SKB_ZH_QWERTY,
                InputMode.SKB_CANGJIE,
                InputMode.SKB_WUBI,
                InputMode.SKB_DOUBLE_FLY,
                InputMode.SKB_DOUBLE_NATURE -> {
                    // Cycles OFF to ON to LOCK and back to OFF. If none of the three states is on,
                    // nothing changes but the key is still consumed.
                    if (skb.isToggleStateOn(SHIFT_OFF)) {
                        inputSwitcher.enableSkbToggleState(SHIFT_ON);
                    } else if (skb.isToggleStateOn(SHIFT_ON)) {
                        inputSwitcher.enableSkbToggleState(SHIFT_LOCK);
                    } else if (skb.isToggleStateOn(SHIFT_LOCK)) {
                        inputSwitcher.enableSkbToggleState(SHIFT_OFF);
                    }
                    // In these Chinese layouts, pressing shift also commits the active candidate
                    // when real candidates are showing.
                    if (hasNoneAssociatedCandidates) {
                        decoder?.selectActiveCandidate(0)
                    }
                }
                InputMode.SKB_ENGLISH, InputMode.SKB_EN_QWERTY -> {
                    if (skb.isToggleStateOn(SHIFT_OFF)) {
                        inputSwitcher.enableSkbToggleState(SHIFT_ON);
                    } else if (skb.isToggleStateOn(SHIFT_ON)) {
                        inputSwitcher.enableSkbToggleState(SHIFT_LOCK);
                    } else if (skb.isToggleStateOn(SHIFT_LOCK)) {
                        inputSwitcher.enableSkbToggleState(SHIFT_OFF);
                    }
                }
                else -> return false
            }
            return true
        }
        // Each mode key below follows the same pattern. If real candidates exist, the active one
        // is committed and the decoder reset; otherwise the decoder is only reset. The keyboard is
        // switched afterwards.
        if (keyCode == KEY_CODE_NUMBER) {
            if (hasNoneAssociatedCandidates) {
                decoder?.selectActiveCandidateAndReset()
            } else {
                resetDecoder()
            }
            inputSwitcher.switchToSkb(InputMode.SKB_NUMBER)
            return true
        }
        if (keyCode == KEY_CODE_NUMBER_26) {
            if (hasNoneAssociatedCandidates) {
                decoder?.selectActiveCandidateAndReset()
            } else {
                resetDecoder()
            }
            // The numeric layout is chosen by language group. Modes not listed switch nowhere, but
            // the key is still consumed.
            when (inputSwitcher.currentInputMode) {
                InputMode.SKB_ZH_QWERTY,
                InputMode.SKB_CANGJIE,
                InputMode.SKB_WUBI,
                InputMode.SKB_DOUBLE_FLY,
                InputMode.SKB_DOUBLE_NATURE,
                InputMode.SKB_ZH_SYMBOLS_26 -> inputSwitcher.switchToSkb(InputMode.SKB_ZH_NUMBER_26)
                InputMode.SKB_ENGLISH,
                InputMode.SKB_EN_QWERTY,
                InputMode.SKB_SYMBOLS_26 -> inputSwitcher.switchToSkb(InputMode.SKB_NUMBER_26)
                else -> {}
            }
            return true
        }
        if (keyCode == KEY_CODE_EMOJI) {
            if (hasNoneAssociatedCandidates) {
                decoder?.selectActiveCandidateAndReset()
            } else {
                resetDecoder()
            }
            inputSwitcher.switchToSkb(InputMode.EMOJI)
            return true
        }
        // Returns to the previous keyboard without touching the decoder or its candidates.
        if (keyCode == KEY_CODE_BACK) {
            inputSwitcher.switchToPreviousSkb()
            return true
        }
        if (keyCode == KEY_CODE_CN_EN) {
            if (hasNoneAssociatedCandidates) {
                decoder?.selectActiveCandidateAndReset()
            }
            // Leaving English QWERTY clears shift and lowercases every key label, then switches to
            // the Chinese layout stored in the preference.
            if (inputSwitcher.currentInputMode == InputMode.SKB_EN_QWERTY) {
                inputSwitcher.currentKeyboard?.run {
                    enableToggleState(SHIFT_OFF)
                    forEachKey {
                        it.changeLabelCase(false)
                    }
                }
                resetDecoder()
                inputSwitcher.switchToSkb(InputMode.fromSkbValue(commonPreference.cnSkbPreferType))
            } else {
                // Both branches reset the decoder. This runs even after
                // selectActiveCandidateAndReset, which has already reset it.
                resetDecoder()
                inputSwitcher.switchToSkb(InputMode.SKB_EN_QWERTY)
            }
            return true
        }
        if (keyCode == KEY_CODE_FULL_HAND_WRITING) {
            if (hasNoneAssociatedCandidates) {
                decoder?.selectActiveCandidateAndReset()
            }
            resetDecoder()
            val keyboard = inputSwitcher.currentKeyboard
            // If full hand writing is on, the key switches back to plain hand writing, otherwise
            // to full hand writing. A null keyboard counts as off.
            if (keyboard != null && keyboard.isToggleStateOn(FULL_HAND_WRITING)) {
                inputSwitcher.switchToSkbAndClearStack(InputMode.SKB_HAND_WRITING)
            } else {
                inputSwitcher.switchToSkbAndClearStack(InputMode.SKB_FULL_HAND_WRITING)
            }
            return true
        }
        if (keyCode == KEY_CODE_SYMBOL) {
            if (hasNoneAssociatedCandidates) {
                decoder?.selectActiveCandidateAndReset()
            } else {
                resetDecoder()
            }
            inputSwitcher.switchToSkb(InputMode.SKB_SYMBOLS)
            return true
        }
        if (keyCode == KEY_CODE_SYMBOL_26) {
            if (hasNoneAssociatedCandidates) {
                decoder?.selectActiveCandidateAndReset()
            } else {
                resetDecoder()
            }
            // Only the two 26-key numeric layouts have a symbol counterpart here. Other modes
            // switch nowhere, but the key is still consumed.
            when (inputSwitcher.currentInputMode) {
                InputMode.SKB_NUMBER_26 -> inputSwitcher.switchToSkb(InputMode.SKB_SYMBOLS_26)
                InputMode.SKB_ZH_NUMBER_26 -> inputSwitcher.switchToSkb(InputMode.SKB_ZH_SYMBOLS_26)
                else -> {}
            }
            return true
        }
        if (keyCode == KEY_CODE_CONTINUE_WRITING) {
            // The args string is set on the shared enum entry before switching, so whatever reads
            // it sees the value set here.
            InputMode.SKB_FULL_HAND_WRITING.args = "active candidate"
            inputSwitcher.switchToSkb(InputMode.SKB_FULL_HAND_WRITING, true)
            return true
        }
        // no function key
        return false
    }

    private fun processNormalKeys(keyCode: Int, keyChar: String?, isSymbolChar: Boolean): Boolean {
        // 是标点, 直接上屏
        if (isSymbolChar) {
            commitTextWithSymbol(keyChar)
            return true
        }
        // 允许解码的数字或字母
        if (keyCode == KeyEvent.KEYCODE_APOSTROPHE
            || KeyEvent.KEYCODE_A <= keyCode && keyCode < KeyEvent.KEYCODE_COMMA
            || PINYIN_T9_1 <= keyCode && keyCode <= PINYIN_T9_9
        ) {
            // Decodes the apostrophe, the letter codes from KEYCODE_A up to but not including
            // KEYCODE_COMMA, and T9 codes 1001 to 1009.
            decoderKey(keyCode)
            return true
        }
        if (KeyEvent.KEYCODE_1 <= keyCode && keyCode <= KeyEvent.KEYCODE_9) {
            // Digits 1 to 9 select candidate indexes 0 to 8. For example, KEYCODE_3 selects index
            // 2.
            decoder?.selectActiveCandidate(keyCode - KeyEvent.KEYCODE_1)
            return true
        }
        return false
    }

    /**
     * 大写字母时, 按键码附加 0x80 标记
     */
    private fun decoderKey(keyCode: Int) {
        // Only letter codes get the uppercase flag. For example, KEYCODE_A, which is 29, becomes
        // 29 or 0x80 = 157 under uppercase. DEL and the T9 codes pass through unchanged.
        decoder?.processKeyCode(if ((KeyEvent.KEYCODE_A <= keyCode && keyCode < KeyEvent.KEYCODE_COMMA)
            && inputSwitcher.isSkbUpperCase) {
            keyCode or 0x80
        } else {
            keyCode
        })
    }

    private fun commitResultText(resultText: String?, isHalfToFull: Boolean = false) {
        // Null or empty text commits nothing. isHalfToFull applies the same symbol-typeface
        // mapping as commitTextWithSymbol.
        if (!resultText.isNullOrEmpty()) {
            val text = if (isHalfToFull) {
                SkbView.symbolsWithTypeface[resultText] ?: resultText
            } else {
                resultText
            }
            EventCenter.commitText(text, false, true, false)
        }
    }

    /**
     * 重置拼音输入法
     */
    private fun resetDecoder() {
        // Composing text is finished before the decoder's state is cleared.
        EventCenter.finishComposing()
        decoder?.reset()
    }

    /* ********************** 处理解码器返回结果 <end> ********************** */
}
