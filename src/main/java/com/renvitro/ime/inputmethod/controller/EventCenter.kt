/*
 * Collects all input-method messaging in one object. Three state flows hold the current candidate
 * list, the composing text and the pinyin segments, and these are replaced through
 * updateCandidates, appendCandidates and resetCandidates. One-off events go into two shared flows
 * with no replay and a ten-slot extra buffer, and non-suspending tryEmit calls send them. With no
 * subscriber, an event is dropped. When subscribers lag and the buffer is full, tryEmit returns
 * false. Each typed flow wraps one shared flow in a filtering collector, so a subscriber sees only
 * events of its type sent after it started collecting.
 */
package com.renvitro.ime.inputmethod.controller

import androidx.annotation.StringRes
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/**
 * 输入法相关的一切消息都发送到这里
 */
object EventCenter {

    /**
     * The Boolean is true only after appendCandidates added a page, and updateCandidates resets it
     * to false. A null value means there are no candidates.
     */
    private val _candidatesWithPaging = MutableStateFlow<Pair<List<String>, Boolean>?>(null)
    val candidatesWithPaging: Flow<Pair<List<String>, Boolean>?> = _candidatesWithPaging

    // 用户输入的全键
    private val cps = MutableStateFlow<CharSequence?>(null)
    val composingText: StateFlow<CharSequence?> = cps

    // 用户通过键盘拼写输入出的单词节点序列。[以下示例只考虑用户未使用联想的情况下]
    // 如果用户键盘输入的是[woshishei]，匹配出的[py]应该是[wo,shi,shei]
    // 如果用户键盘输入的是[womenshishei]，匹配出的[py]应该是[wo,men,shi,shei]
    private val py = MutableStateFlow<List<String>?>(null)
    val pyCandidates: StateFlow<List<String>?> = py

    private val skbModeChangeSharedFlow = MutableSharedFlow<SkbModeChange>(
        extraBufferCapacity = 10,
    )

    /**
     * Every subscriber starts its own collection of the shared flow, and the filter keeps only
     * FuncModeChange values.
     */
    val funcModeFlow: Flow<SkbModeChange.FuncModeChange> = flow {
        skbModeChangeSharedFlow.collect(FuncModeFilterCollector(this))
    }
    val inputModeFlow: Flow<SkbModeChange.InputModeChange> = flow {
        skbModeChangeSharedFlow.collect(InputModeFilterCollector(this))
    }

    private val imeEventSharedFlow = MutableSharedFlow<ImeEvent>(
        extraBufferCapacity = 10
    )

    /**
     * The five flows below all read the same shared flow, each keeping only its own event type.
     */
    val inputEventFlow: Flow<InputEvent> = flow {
        imeEventSharedFlow.collect(InputEventFilterCollector(this))
    }
    val toastEventFlow: Flow<ImeEvent.Toast> = flow {
        imeEventSharedFlow.collect(ToastFilterCollector(this))
    }
    val viewUpdateEventFlow: Flow<ViewUpdateEvent> = flow {
        imeEventSharedFlow.collect(ViewUpdateFilterCollector(this))
    }

    val permissionFlow: Flow<ImeEvent.Permission> = flow {
        imeEventSharedFlow.collect(PermissionFilterCollector(this))
    }

    val cryptoEventFlow: Flow<CryptoEvent> = flow {
        imeEventSharedFlow.collect(CryptoFilterCollector(this))
    }

    fun getCandidates() = _candidatesWithPaging.value?.first

    /**
     * True only when the composing text is non-null and has at least one character.
     */
    val hasKeyInput: Boolean
        get() = cps.value.let { !(it.isNullOrEmpty()) }

    /**
     * Returns the composing text with every apostrophe removed, so "wo'shi" gives "woshi". Returns
     * null when there is no composing text.
     */
    @Throws(IOException::class)
    fun getRawInput() = cps.value?.let {
        val builder = it.fold(StringBuilder()) { sb, c ->
            if (c != '\'') {
                sb.append(c)
            }
            sb
        }
        builder.toString()
    }

    /**
     * True only when both the pinyin segments and the composing text are null or empty.
     */
    fun isAssociatedWord() = pyCandidates.value.let { it.isNullOrEmpty() } && cps.value.let { it.isNullOrEmpty() }

    /**
     * Adds the words to the end of the current list and marks the result as paged. For example,
     * ["a"] plus ["b","c"] emits (["a","b","c"], true). If no list exists yet, nothing is emitted,
     * so updateCandidates must come first.
     */
    fun appendCandidates(words: List<String>) {
        val flow = _candidatesWithPaging
        val oldCandidates = flow.value?.first
        val newCandidates = oldCandidates?.plus(words)
        newCandidates?.run {
            flow.tryEmit(this to true)
        }
    }

    /**
     * Sets the three state flows one after another, not atomically. Each StateFlow tryEmit
     * succeeds.
     */
    fun updateCandidates(words: List<String>, pys: List<String>, composition: CharSequence?) {
        py.tryEmit(pys)
        _candidatesWithPaging.tryEmit(words to false)
        cps.tryEmit(composition)
    }

    /**
     * Clears all three states, after which hasKeyInput is false and isAssociatedWord is true.
     */
    fun resetCandidates() {
        py.tryEmit(null)
        _candidatesWithPaging.tryEmit(null)
        cps.tryEmit(null)
    }

    fun commitText(text: String?, capitalize: Boolean = false, directly: Boolean = false, composing: Boolean = false) {
        imeEventSharedFlow.tryEmit(
            InputEvent.CommitText(
                text, capitalize, directly, composing
            )
        )
    }

    /**
     * Sends a null text with composing set to true.
     */
    fun finishComposing() = commitText(null, composing = true)

    fun inputModeChange(inputMode: InputMode, isNewGroup: Boolean) {
        skbModeChangeSharedFlow.tryEmit(SkbModeChange.InputModeChange(inputMode, isNewGroup))
    }

    /**
     * Sends the mode change and then also hides the clipboard list for any mode other than
     * STATE_EXPANDED or STATE_FOLDED.
     */
    fun funcModeChange(funcMode: FuncMode) {
        skbModeChangeSharedFlow.tryEmit(SkbModeChange.FuncModeChange(funcMode))
        if (funcMode != FuncMode.STATE_EXPANDED && funcMode != FuncMode.STATE_FOLDED) {
            hideClipTextView()
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    fun softKeyboardHide() {
        // Goes through the same functional-key event as simulateKeyClick, using code 203.
        imeEventSharedFlow.tryEmit(InputEvent.FunctionalKey(203))
    }

    fun updateEnterKey() {
        imeEventSharedFlow.tryEmit(ViewUpdateEvent.EnterKeyRestore)
    }

    fun updateSkbView() {
        imeEventSharedFlow.tryEmit(ViewUpdateEvent.SkbViewUpdate)
    }

    fun changeSkbHeight(delta: Int) {
        imeEventSharedFlow.tryEmit(ViewUpdateEvent.ChangeSkbHeight(delta))
    }

    /**
     * Asks for a height change by action name and passes a delta of 0.
     */
    fun changeSkbHeight(action: String) {
        imeEventSharedFlow.tryEmit(ViewUpdateEvent.ChangeSkbHeight(0, action))
    }

    /**
     * 隐藏剪切板列表
     */
    fun hideClipTextView() {
        imeEventSharedFlow.tryEmit(ViewUpdateEvent.HideClipTextView)
    }

    fun simulateKeyClick(keyCode: Int) {
        imeEventSharedFlow.tryEmit(InputEvent.FunctionalKey(keyCode))
    }

    /**
     * Sends nothing when the text is null or empty.
     */
    fun sendToast(text: String?) {
        if (!text.isNullOrEmpty()) {
            imeEventSharedFlow.tryEmit(ImeEvent.Toast(text))
        }
    }

    fun sendToast(throwable: Throwable) {
        imeEventSharedFlow.tryEmit(ImeEvent.Toast(throwable = throwable))
    }
    fun sendToast(@StringRes textRes: Int) {
        imeEventSharedFlow.tryEmit(ImeEvent.Toast(textRes = textRes))
    }

    fun requestPermissionResult(permissions: Array<String>, isGranted: Boolean) {
        imeEventSharedFlow.tryEmit(ImeEvent.Permission(permissions, isGranted))
    }

    /**
     * Sends a copy of the task whose flag has bit 0x200 cleared, so 0x201 becomes 0x001. The copy
     * also takes the given tag and the original task's sources. Returns whether the shared flow
     * accepted the event.
     */
    fun encrypt(task: CryptoTask, tag: String? = null): Boolean {
        val taskCopy = task.copy(flag = task.flag and 0x200.inv(), tag = tag)
            .withSources(task.sources)
        return imeEventSharedFlow.tryEmit(CryptoEvent.EncryptTask(taskCopy))
    }

    /**
     * Returns false when subscribers lag and the event buffer is full.
     */
    fun decrypt(indexTexts: List<String>): Boolean =
        imeEventSharedFlow.tryEmit(CryptoEvent.DecryptTask(indexTexts))
}
