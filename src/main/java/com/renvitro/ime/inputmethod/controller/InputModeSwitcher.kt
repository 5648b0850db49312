/*
 * Tracks which keyboard or panel mode the input method shows and keeps a back stack of the modes
 * it left. Every change is announced through EventCenter. Switch calls push the mode being left,
 * unless the new mode shares its non-zero group. Back calls pop that stack, or fall back to the
 * keyboard type saved in preferences. prepareInputMode picks a start mode from the editor's input
 * type and sets the enter-key toggle, and getSkbView builds a view for whatever mode is current.
 * The shift and enter toggle ids live in companion fields that are only filled when an instance is
 * constructed.
 */
package com.renvitro.ime.inputmethod.controller

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo

import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.InputMode.*
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.skb.SoftKeyboard
import com.renvitro.ime.inputmethod.view.ai.AIEngineInputView
import com.renvitro.ime.inputmethod.view.audio.AudioRecordView
import com.renvitro.ime.inputmethod.view.candidate.FullCandidatesView
import com.renvitro.ime.inputmethod.view.file.FileEntryView
import com.renvitro.ime.inputmethod.view.file.VaultFileEntryView
import com.renvitro.ime.inputmethod.view.file.VaultFileView
import com.renvitro.ime.inputmethod.view.index.IndexTypeView
import com.renvitro.ime.inputmethod.view.photo.PhotoPreviewView
import com.renvitro.ime.inputmethod.view.photo.SelectPhotoView
import com.renvitro.ime.inputmethod.view.photo.SelectVideoView
import com.renvitro.ime.inputmethod.view.photo.VideoPreviewView
import com.renvitro.ime.inputmethod.view.setting.SelectSkbView
import com.renvitro.ime.inputmethod.view.setting.SettingView
import com.renvitro.ime.inputmethod.view.setting.clipboard.ClipboardView
import com.renvitro.ime.inputmethod.view.setting.clipboard.OrderClipboardView
import com.renvitro.ime.inputmethod.view.setting.note.NoteView
import com.renvitro.ime.inputmethod.view.skb.SkbConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.SkbQwerty
import com.renvitro.ime.inputmethod.view.skb.SkbT9
import com.renvitro.ime.inputmethod.view.skb.SkbView
import com.renvitro.ime.inputmethod.view.skb.SymbolsView
import com.renvitro.ime.inputmethod.view.skb.emoji.EmojiView
import com.renvitro.ime.inputmethod.view.skb.writing.FullHandWritingView
import com.renvitro.ime.inputmethod.view.skb.writing.HandWritingView
import com.renvitro.ime.inputmethod.view.voip.VoipView

class InputModeSwitcher(
    context: Context,
    private val commonPreference: CommonMutablePreference,
    private val funcModeSwitcher: FuncModeSwitcher
) {
    /**
     * Starts at SETTING until prepareInputMode or a switch call sets another mode; every getter
     * below reads it.
     */
    var currentInputMode = SETTING
    /**
     * Reset to 0 by onConfigurationChanged.
     */
    var skbHeight: Int = 0

    /**
     * Back stack of modes left by switchToSkb, popped from the end by switchToPreviousSkb and
     * switchToPreviousInput, and emptied by initSkb and switchToSkbAndClearStack.
     */
    private val inputModeStack = ArrayList<InputMode>()

    /**
     * Looked up in SkbPool by skbXml on every read; when it is null, the shift getters below
     * report false.
     */
    val currentKeyboard: SoftKeyboard? get() = SkbPool.getSoftKeyboard(currentInputMode.skbXml)

    /**
     * The Chinese qwerty-family modes give true only while shifted (e.g. SKB_WUBI with shift lock
     * on), the English, T9 and handwriting modes listed give false, and every other mode gives
     * true.
     */
    val directInputMode: Boolean
        get() = when (currentInputMode) {
            SKB_ZH_QWERTY, SKB_CANGJIE, SKB_WUBI, SKB_DOUBLE_FLY, SKB_DOUBLE_NATURE -> isSkbUpperCase
            SKB_ENGLISH, SKB_EN_QWERTY, SKB_ZH_T9, SKB_HAND_WRITING, SKB_FULL_HAND_WRITING -> false
            else -> true
        }

    val isEnglishInputMode: Boolean get() = currentInputMode == SKB_EN_QWERTY || currentInputMode == SKB_ENGLISH

    /**
     * True only for the TOGGLE_STATE_SHIFT_ON state, not for shift lock.
     */
    val isSkbUpperCaseTransient: Boolean
        get() {
            return currentKeyboard?.isToggleStateOn(TOGGLE_STATE_SHIFT_ON) ?: false
        }

    /**
     * Either shift-on or shift-lock counts as upper case.
     */
    val isSkbUpperCase: Boolean
        get() {
            return isSkbUpperCaseTransient || currentKeyboard?.isToggleStateOn(TOGGLE_STATE_SHIFT_LOCK) ?: false
        }

    /**
     * The companion ids are shared by all instances and stay 0 until this runs, so
     * enableSkbToggleState and prepareEnterKey depend on an instance having been built.
     */
    init {
        TOGGLE_STATE_SHIFT_OFF = context.resources.getInteger(R.integer.toggle_shift_off)
        TOGGLE_STATE_SHIFT_ON = context.resources.getInteger(R.integer.toggle_shift_on)
        TOGGLE_STATE_SHIFT_LOCK = context.resources.getInteger(R.integer.toggle_shift_lock)
        TOGGLE_STATE_GO = context.resources.getInteger(R.integer.toggle_enter_go)
        TOGGLE_STATE_SEARCH = context.resources.getInteger(R.integer.toggle_enter_search)
        TOGGLE_STATE_SEND = context.resources.getInteger(R.integer.toggle_enter_send)
        TOGGLE_STATE_NEXT = context.resources.getInteger(R.integer.toggle_enter_next)
        TOGGLE_STATE_PREVIOUS = context.resources.getInteger(R.integer.toggle_enter_previous)
        TOGGLE_STATE_DONE = context.resources.getInteger(R.integer.toggle_enter_done)
    }

    /**
     * Returns whether an inputModeChange event was sent; re-selecting the current mode sends one
     * only when refresh is true, and then returns true.
     */
    fun switchToSkb(inputMode: InputMode, refresh: Boolean = false): Boolean {
        if (inputMode == currentInputMode) {
            if (refresh) {
                EventCenter.inputModeChange(inputMode, inputMode.isNewGroupEntry)
            }
            return refresh
        }
        // Moving between two modes of the same non-zero group replaces the current one without
        // pushing it, so a back call skips past the whole group; a group-0 target always pushes.
        if (!isSkbExclusive(inputMode)) {
            inputModeStack.add(currentInputMode)
        }
        if (isFuncAreaExclusive(inputMode)) {
            funcModeSwitcher.close()
        }
        currentInputMode = inputMode
        // Groups 1 and 2 drop leftover args (enableSkbToggleState stores the shift id there), so
        // re-entering such a mode starts with null args.
        if (currentInputMode.groupId == 1 || currentInputMode.groupId == 2) {
            currentInputMode.args = null
        }
        EventCenter.inputModeChange(inputMode, inputMode.isNewGroupEntry)
        EventCenter.hideClipTextView()
        return true
    }

    private fun isSkbExclusive(mode: InputMode): Boolean {
        return mode.groupId != 0 && mode.groupId == currentInputMode.groupId
    }

    // Modes of group 0 and the settings group take over the function area
    private fun isFuncAreaExclusive(mode: InputMode): Boolean {
        return mode.groupId == 0
                || mode.groupId == InputMode.SETTING.groupId
    }

    /**
     * Pops popCount modes (at least 1) only if the stack holds that many. Example: with stack [A,
     * B], popCount 2 makes A current and leaves the stack empty. With the same stack, popCount 3
     * pops nothing and loads lastSkbType from preferences, leaving [A, B] in place.
     */
    fun switchToPreviousSkb(popCount: Int = 1) {
        var count = popCount.coerceAtLeast(1)
        if (inputModeStack.size >= count) {
            while (count-- > 0) {
                currentInputMode = inputModeStack.removeLast()
            }
        } else {
            currentInputMode = InputMode.fromSkbValue(commonPreference.lastSkbType)
        }

        EventCenter.inputModeChange(currentInputMode, false)
        EventCenter.hideClipTextView()
    }


    /**
     * Groups 1 and 2 are the ones switchToPreviousInput stops at.
     */
    private fun isInput(mode: InputMode): Boolean {
        return mode.groupId == 1 || mode.groupId == 2
    }

    /**
     * Pops until a group 1 or 2 mode is current, and sends an event only if that mode differs from
     * the starting one. If the stack runs out first, switchToPreviousSkb finds it empty and loads
     * lastSkbType. An already-current input mode leaves everything unchanged.
     */
    fun switchToPreviousInput() {
        val currentMode = currentInputMode
        while (!isInput(currentInputMode) && inputModeStack.isNotEmpty()) {
            val prevModel = inputModeStack.removeLast()
            currentInputMode = prevModel
        }
        if (isInput(currentInputMode)) {
            if (currentMode != currentInputMode) {
                EventCenter.inputModeChange(currentInputMode, true)
                EventCenter.hideClipTextView()
            }
        } else {
            switchToPreviousSkb()
        }
    }

    fun switchToFullCandidates() {
        switchToSkb(SKB_FULL_CANDIDATES)
    }

    /**
     * Unlike switchToSkb, this also saves the mode as the preferred keyboard type and fires the
     * event even when the mode is unchanged.
     */
    fun switchToSkbAndClearStack(inputMode: InputMode) {
        inputModeStack.clear()
        currentInputMode = inputMode

        setPreferSkbType()
        EventCenter.inputModeChange(inputMode, true)
        EventCenter.hideClipTextView()
    }

    /**
     * Modes with a negative skbValue are never saved; cnSkbPreferType is updated only for modes
     * matched by isCnInputMode.
     */
    private fun setPreferSkbType() {
        val skbValue = currentInputMode.skbValue
        if (skbValue >= 0) {
            commonPreference.lastSkbType = skbValue
            if (currentInputMode.isCnInputMode()) {
                commonPreference.cnSkbPreferType = skbValue
            }
        }
    }

    fun switchToLowerCaseSkb() {
        enableSkbToggleState(TOGGLE_STATE_SHIFT_OFF)
    }

    /**
     * Does nothing when no keyboard is loaded. Otherwise the id is stored in the mode's args,
     * shift ids recase every key label, and any other id only triggers a redraw.
     */
    fun enableSkbToggleState(toggleStateId: Int) {
        currentKeyboard?.apply {
            enableToggleState(toggleStateId)
            currentInputMode.args = toggleStateId
            val shift = if (toggleStateId == TOGGLE_STATE_SHIFT_ON || toggleStateId == TOGGLE_STATE_SHIFT_LOCK) {
                true
            } else if (toggleStateId == TOGGLE_STATE_SHIFT_OFF) {
                false
            } else {
                EventCenter.updateSkbView()
                // Returns from enableSkbToggleState itself, skipping the relabel loop.
                return
            }
            forEachKey { it.changeLabelCase(shift) }
            EventCenter.updateSkbView()
        }
    }

    /**
     * Returns false for a null editorInfo, otherwise the result of the chosen switch path; only
     * the non-new, non-previous path can return false.
     */
    fun prepareInputMode(editorInfo: EditorInfo?, isNewInput: Boolean = true): Boolean {
        editorInfo ?: return false
        // Keeps only the class bits.
        val inputMode = when (editorInfo.inputType.and(InputType.TYPE_MASK_CLASS)) {
            InputType.TYPE_CLASS_TEXT -> {
                val variation = editorInfo.inputType.and(InputType.TYPE_MASK_VARIATION)
                // Email and password variations force SKB_ENGLISH; other text fields reopen the
                // last saved keyboard type.
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                ) {
                    SKB_ENGLISH
                } else {
                    InputMode.fromSkbValue(commonPreference.lastSkbType)
                }
            }
            InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE -> {
                SKB_NUMBER
            }
            else -> {
                InputMode.fromSkbValue(commonPreference.lastSkbType)
            }
        }
        Instances.decoderService?.reset()
        var switchIsOk = true
        // The enter-key state is updated before any switch, and its result is used below to redraw
        // when no switch took place.
        val needUpdateEnterKeyState = prepareEnterKey(editorInfo)
        if (isNewInput) {
            initSkb(inputMode)
        } else if (editorInfo.inputType == TYPE_CLASS_PREVIOUS) {
            switchToPreviousSkb()
        } else {
            switchIsOk = switchToSkb(inputMode)
            // An unchanged mode makes switchToSkb return false without an event, so the view is
            // redrawn here to show the new enter key.
            if (!switchIsOk && needUpdateEnterKeyState) {
                EventCenter.updateSkbView()
            }
        }
        return switchIsOk
    }

    /**
     * Clears the stack like switchToSkbAndClearStack but does not save the mode to preferences.
     */
    private fun initSkb(inputMode: InputMode) {
        inputModeStack.clear()
        currentInputMode = inputMode
        EventCenter.inputModeChange(inputMode, true)
    }

    /**
     * Actions not listed map to 0.
     */
    fun prepareEnterKey(editorInfo: EditorInfo): Boolean {
        val enterKey = when (getImeOptionsActionIdFromEditorInfo(editorInfo)) {
            EditorInfo.IME_ACTION_GO -> TOGGLE_STATE_GO
            EditorInfo.IME_ACTION_SEARCH -> TOGGLE_STATE_SEARCH
            EditorInfo.IME_ACTION_SEND -> TOGGLE_STATE_SEND
            EditorInfo.IME_ACTION_NEXT -> TOGGLE_STATE_NEXT
            EditorInfo.IME_ACTION_DONE -> TOGGLE_STATE_DONE
            EditorInfo.IME_ACTION_PREVIOUS -> TOGGLE_STATE_PREVIOUS
            else -> 0
        }
        return SkbPool.updateEnterKeyState(enterKey)
    }

    /**
     * IME_FLAG_NO_ENTER_ACTION wins over any action bits. For example, IME_ACTION_SEARCH combined
     * with that flag yields IME_ACTION_NONE, so prepareEnterKey uses 0.
     */
    fun getImeOptionsActionIdFromEditorInfo(editorInfo: EditorInfo): Int {
        return if (editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
            EditorInfo.IME_ACTION_NONE
        } else {
            editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
        }
    }

    /**
     * Builds a new view on each call; the when has no else branch, so every InputMode needs a
     * branch here to compile.
     */
    fun getSkbView(context: Context): View {
        val skbView: SkbConstraintLayout = when (currentInputMode) {
            SKB_ENGLISH, SKB_EN_QWERTY, SKB_ZH_QWERTY, SKB_CANGJIE, SKB_WUBI, SKB_DOUBLE_FLY, SKB_DOUBLE_NATURE, SKB_NUMBER_26, SKB_SYMBOLS_26, SKB_ZH_NUMBER_26, SKB_ZH_SYMBOLS_26 -> {
                SkbQwerty(context)
            }
            SKB_HAND_WRITING -> {
                HandWritingView(context)
            }
            SKB_FULL_HAND_WRITING -> {
                FullHandWritingView(context)
            }
            SKB_NUMBER, SKB_ZH_T9 -> {
                SkbT9(context)
            }
            SKB_SYMBOLS -> SymbolsView(context)
            SETTING -> SettingView(context)
            EMOJI -> EmojiView(context)
            PHOTO -> SelectPhotoView(context)
            VIDEO -> SelectVideoView(context)
            INDEX_STYLE -> IndexTypeView(context)
            VOIP -> VoipView(context)
            FILE_ENTRY -> FileEntryView(context)
            PHOTO_PREVIEW -> PhotoPreviewView(context)
            VIDEO_PREVIEW -> VideoPreviewView(context)
            SKB_FULL_CANDIDATES -> FullCandidatesView(context)
            AUDIO_RECORD -> AudioRecordView(context)
            VAULT_SPACE_ENTRY -> VaultFileEntryView(context)
            VAULT_FILE -> VaultFileView(context)
            SELECT_SKB -> SelectSkbView(context)
            AI_ENGINE -> AIEngineInputView(context)
            CLIPBOARD -> ClipboardView(context)
            CLIPBOARD_ORDER -> OrderClipboardView(context)
            SUPER_NOTE -> NoteView(context)
        }
        // Only SkbView subclasses receive a keyboard layout; every view gets the mode and
        // full-height flag.
        if (skbView is SkbView) {
            skbView.setSoftKeyboard(currentInputMode)
        }
        skbView.inputMode = currentInputMode
        skbView.isFullHeight = currentInputMode.isFullHeight
        return skbView
    }

    /**
     * Resends the current mode with isNewGroup true and zeros skbHeight.
     */
    fun onConfigurationChanged() {
        EventCenter.inputModeChange(currentInputMode, true)
        skbHeight = 0
    }

    fun onFuncModeChange() {
        // When a group-0 or settings mode holds the function area, a function-mode change returns
        // to the last input mode.
        if (isFuncAreaExclusive(currentInputMode)) {
            switchToPreviousInput()
        }

    }

    companion object {
        const val TYPE_CLASS_PREVIOUS = 15
        /**
         * Filled by init from resources; all are 0 before the first instance exists.
         */
        private var TOGGLE_STATE_SHIFT_OFF: Int = 0
        private var TOGGLE_STATE_SHIFT_ON: Int = 0
        private var TOGGLE_STATE_SHIFT_LOCK: Int = 0

        private var TOGGLE_STATE_GO: Int = 0
        private var TOGGLE_STATE_SEARCH: Int = 0
        private var TOGGLE_STATE_SEND: Int = 0
        private var TOGGLE_STATE_NEXT: Int = 0
        private var TOGGLE_STATE_PREVIOUS: Int = 0
        private var TOGGLE_STATE_DONE: Int = 0
    }

}

/**
 * Chinese keyboards; setPreferSkbType saves cnSkbPreferType only for these.
 */
fun InputMode.isCnInputMode(): Boolean {
    return this == SKB_ZH_T9 || this == SKB_ZH_QWERTY || this == SKB_HAND_WRITING || this == SKB_FULL_HAND_WRITING
            || this == SKB_CANGJIE || this == SKB_WUBI || this == SKB_DOUBLE_FLY || this == SKB_DOUBLE_NATURE
}
