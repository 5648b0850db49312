/*
 * Runs the keyboard's AI chat panel: it draws chat records from AIChatViewModel state with an
 * Epoxy controller, and it sends prompt-action clicks through stopOrSendMessage, which checks the
 * input and then sends the editor text. State reaches the views by two paths: stateController
 * rebuilds the list on each state change, and onEach subscriptions push the loading flag and
 * action list to every registered AIPromptActionView. A record that is tapped, long-pressed or
 * copied is found again by its index and time through getRecordByIndex, and its content can be
 * committed to the editor, copied or deleted.
 */
package com.renvitro.ime.inputmethod.view.ai

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.toStateList
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.ClipboardUtils
import com.renvitro.ime.common.extensions.linearLayoutManager
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.SensitiveChecker
import com.renvitro.ime.common.utils.spannable.CenterImageSpan
import com.renvitro.ime.common.view.ChatPopupMenu
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.AiChatBinding
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.marvel.viewModel
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.utils.showWarningDialog
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.res.chat.model.aichat.aiChatReceiveText
import com.renvitro.ime.res.chat.model.aichat.aiChatSendText
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.renvitro.ime.common.utils.SimpleListUpdateCallback

class AIChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StatefulExtensionArea<AiChatBinding, AIChatViewModel>(context, attrs, defStyleAttr) {

    override val binding = AiChatBinding.inflate(LayoutInflater.from(context), this)

    override val viewModel: AIChatViewModel by viewModel()

    /**
     * Set to false while the list scrolls itself to the newest message, then set back on the next
     * posted frame, so that automatic scroll does not count as a user scroll up.
     */
    private var expandWhenScrollUp = true
    override fun shouldExpandWhenScrollUp() = expandWhenScrollUp

    override val watermarkEnabled: Boolean = false

    /**
     * True only when the focused editor belongs to this app's own package. It is false when the
     * context is not PinyinIME or there is no editor info, and its negation is passed to the chat
     * settings screen.
     */
    private val inApp: Boolean
        get() = (context as? PinyinIME)?.currentInputEditorInfo?.packageName == context.packageName

    /**
     * Every view registered through setupWithAction gets loading and action updates. The list is
     * emptied on detach.
     */
    private val actionViews = arrayListOf<AIPromptActionView>()

    init {
        Instances.keyEventManager.processKeyEvent(28)

        // Tinted dark gray while enabled and light gray otherwise. The enabled flag is set at the
        // end of each model build from whether any records exist.
        binding.ivClear.setImageDrawable(
            AppCompatResources
                .getDrawable(context, R.drawable.ic_assist_clear)?.toStateList(
                    intArrayOf(android.R.attr.state_enabled) to Color.parseColor("#666666"),
                    intArrayOf() to Color.parseColor("#DDDDDD"),
                )
        )
        binding.recyclerView.itemAnimator = null
        (binding.recyclerView.layoutManager as LinearLayoutManager).stackFromEnd = true

        binding.ivClose.singleClick { funcModeSwitcher.close() }
        binding.ivSkb.singleClick { funcModeSwitcher.switchToFoldedState() }

        setupWithAction(binding.actionView)
        binding.ivClear.singleClick { showClearConfirmDialog() }
    }

    private fun setupWithAction(actionView: AIPromptActionView) {
        // A view is registered once at most, so it never gets a duplicate listener or duplicate
        // updates.
        if (actionViews.contains(actionView)) return
        actionViews.add(actionView)

        // When the area is already resumed, the onEach subscriptions may already have delivered
        // their values, so the current state is pushed at once. This loops over all registered
        // views, and a null action list skips only setActions.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            withState(viewModel) {
                actionViews.forEach { view ->
                    view.setIsLoading(it.messageIsLoading)
                    view.setActions(it.actions ?: return@forEach)
                }
            }
        }

        actionView.setOnActionClickListener {
            stopOrSendMessage(it)
        }
    }

    /**
     * Order matters here. The permission check comes first, then any running reply is stopped, and
     * the custom-action code opens settings even after that stop. "chat" while loading only stops,
     * while any other code while loading stops and then sends a new message.
     */
    private fun stopOrSendMessage(code: String, text: String? = null) {
        //判断权限
        if (!viewModel.hasPermission(code)) {
            showPlanDialog()
            return
        }

        val isLoading = withState(viewModel) {
            it.messageIsLoading
        }
        if (isLoading) {
            viewModel.stopLoadingMessage()
        }

        if (code == "ChatCustomAction") {
            val provider =
                "/chat/default".toRoute<IChatProvider>()
            provider?.startChatSettingActivity(
                context,
                IChatProvider.Action.AIChatActionSetting,
                0,
                !inApp
            )
            return
        }

        //正在加载时点击 chat 只做停止操作，否则执行正常发送操作
        if (isLoading && code == "chat") {
            return
        }
        // An explicit text wins over the editor text. For example, "  " trims to empty and shows
        // the enter-content toast.
        val message = (text ?: currentText)?.trim()
        if (message.isNullOrEmpty()) {
            EventCenter.sendToast(R.string.aichat_toast_pleaseentercontent)
            return
        }
        if (SensitiveChecker.hasSensitiveWords(message)) {
            EventCenter.sendToast(R.string.contacts_toast_sensitivewords)
            return
        }
        // Only sends that arrive with explicit text, which come from FuncMode args, hide the clip
        // text view.
        if (text != null) {
            EventCenter.hideClipTextView()
        }
        viewModel.sendMessage(message, code)
    }

    override fun initViewModel() {
        //scroll to the newest message
        epoxyController.addModelBuildListener {
            // On each model build, inserted items scroll the list to the last adapter position and
            // close any open record menu. The flag is cleared around the scroll so
            // shouldExpandWhenScrollUp returns false during it.
            it.dispatchTo(object : SimpleListUpdateCallback() {
                override fun onInserted(position: Int, count: Int) {
                    expandWhenScrollUp = false
                    recyclerView.linearLayoutManager?.scrollToPosition(
                        epoxyController.adapter.itemCount - 1
                    )
                    dismissPopup()
                    post { expandWhenScrollUp = true }
                }
            })
        }

        //on action loading
        viewModel.onEach(AIChatState::messageIsLoading) {
            actionViews.forEach { view ->
                view.setIsLoading(it)
            }
        }
        //on action changed
        viewModel.onEach(AIChatState::actions) {
            if (it != null) {
                actionViews.forEach { view ->
                    view.setActions(it)
                }
            }
        }

        //actions 加载后按当前 FuncMode 刷新一次
        lifecycleScope.launch {
            viewModel.stateFlow.map { it.actions }.filterNotNull().first()
            onFuncModeRefresh(funcMode)
        }
    }

    /**
     * Handles only args that are a Pair: the first value is the action code and the second is the
     * text sent in place of the editor text.
     */
    override fun onFuncModeRefresh(newFuncMode: FuncMode) {
        (newFuncMode.args as? Pair<String, String>)?.let { (code, text) ->
            Instances.keyEventManager.processKeyEvent(28)
            stopOrSendMessage(code, text)
        }
    }

    /**
     * Builds nothing, not even the guide bubbles, until both records and actions are non-null. In
     * that case the clear button keeps its previous enabled state.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        state.records ?: return@stateController
        val actions = state.actions ?: return@stateController
        // Only the last received record whose state is not 1 shows usage. For example, with [sent,
        // received state 0, received state 1] the middle record gets it.
        val lastAiRecord = state.records.findLast { it.state != 1 && it.fromOthers }

        defaultGuideRecord()
        state.records.forEachIndexed { i, record ->
            val action = actions.find { it.code == record.actionCode }
            if (record.sendToOthers) {
                aiChatSendText {
                    id(record.index)
                    content(record.content)
                    actionName(action?.name)
                    actionIcon(action?.icon)
                    clickListener {
                        this@AIChatView.onRecordClick(record.index, record.time)
                    }
                    longClickListener { view ->
                        this@AIChatView.onRecordLongClick(record.index, record.time, view)
                        true
                    }
                }
            } else {
                aiChatReceiveText {
                    id(record.index)
                    content(record.content)
                    state(record.state)
                    // True only for the final record in the list, whichever side sent it.
                    last(i == state.records.lastIndex)
                    usage(if (record === lastAiRecord) state.usage else null)
                    unlimitedUsageClick {
                        this@AIChatView.showPlanDialog()
                    }
                    copyClickListener {
                        this@AIChatView.copyContent(record.index, record.time)
                    }
                    clickListener {
                        this@AIChatView.onRecordClick(record.index, record.time)
                    }
                    longClickListener { view ->
                        this@AIChatView.onRecordLongClick(record.index, record.time, view)
                        true
                    }
                }

            }
        }
        binding.ivClear.isEnabled = state.records.isNotEmpty()
    }

    /**
     * Adds three fixed receive bubbles ahead of the real records, with ids 0, 1 and 2 from a local
     * counter. Only the third bubble has a long-press menu, and that menu copies just the examples
     * string.
     */
    private fun EpoxyController.defaultGuideRecord() {
        var guideRecordId = 0L
        fun addGuideRecord(text: CharSequence, listener: View.OnLongClickListener?) {
            aiChatReceiveText {
                id(guideRecordId++)
                content(text)
                state(0)
                usage(null)
                longClickListener(listener)
            }
        }

        addGuideRecord(
            SpannedString(
                SpannableStringBuilder().apply {
                    append(context.getString(R.string.aichat_description_entertextboxclick))
                    append(" ")
                    // The "guide" text is drawn as the centered image span, and the spaces on each
                    // side separate it from the two strings.
                    append(
                        "guide",
                        CenterImageSpan(context, R.drawable.img_assist_guide_start),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(" ")
                    append(context.getString(R.string.aichat_description_talktinygassistant))
                }
            ), null
        )
        addGuideRecord(context.getString(R.string.aichat_description_clickamessage), null)
        addGuideRecord(
            context.getString(R.string.aichat_description_example) +
                    context.getString(R.string.aichat_description_examples), {
                // The recycler view's top Y position in window coordinates is passed to the popup
                // together with the pressed view.
                val y = context.run {
                    IntArray(2).apply {
                        binding.recyclerView.getLocationInWindow(this)
                    }[1]
                }
                val popup = ChatPopupMenu(
                    context,
                    listOf(R.drawable.ic_chat_popup_copy to R.string.aichat_text_copy)
                ) {
                    ClipboardUtils.copyToClipboard(
                        context,
                        "ai chat",
                        context.getString(R.string.aichat_description_examples),
                    )
                    EventCenter.sendToast(R.string.aichat_toast_copied)
                }
                popup.show(it, y)
                true
            }
        )
    }

    /**
     * The action group shows only at full height. Shrinking hides it and resets every registered
     * action view.
     */
    override fun areaHeightChange(isFullHeight: Boolean) {
        super.areaHeightChange(isFullHeight)
        binding.groupAction.visibility = if (isFullHeight) View.VISIBLE else View.GONE
        if (isFullHeight.not()) {
            actionViews.forEach { it.resetActions() }
        }
    }

    /**
     * Clearing listeners and the list lets setupWithAction register the same views again after
     * reattach. It also closes the record menu.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        actionViews.forEach { it.setOnActionClickListener(null) }
        actionViews.clear()
        dismissPopup()

    }

    private fun showClearConfirmDialog() {
        showWarningDialog(
            context.getString(R.string.aichat_title_clearmessagehistory),
            context.getString(R.string.aichat_description_clearmessagehistory),
            context.getString(R.string.aichat_button_cancelclearmessagehistory),
            context.getString(R.string.aichat_button_clearmessagehistory)
        ) {
            viewModel.clearChatRecord()
        }
    }

    /**
     * State 6 or 8 opens the plan dialog, states 7, 9 and 10 ignore the tap, and any other state
     * commits the content to the editor.
     */
    private fun onRecordClick(index: String, time: Long) {
        getRecordByIndex(index, time)?.let { record ->
            when (record.state) {
                6, 8 -> showPlanDialog()
                7, 9, 10 -> {}
                else -> commitContent(record.content)
            }
        }
    }

    private var popupMenu: ChatPopupMenu? = null
    /**
     * Records in state 1 get no menu. Copy is offered only for non-empty content, delete is always
     * offered, and the picked position is mapped back to items to find the action by its string
     * resource.
     */
    private fun onRecordLongClick(index: String, time: Long, view: View) {
        val record = getRecordByIndex(index, time)
            ?.takeIf { it.state != 1 } ?: return

        val items = mutableListOf<Pair<Int, Int>>().also {
            if (record.content.isNotEmpty()) {
                it.add(R.drawable.ic_chat_popup_copy to R.string.aichat_text_copy)
            }
            it.add(R.drawable.ic_chat_popup_delete to R.string.delete)
        }
        val y = context.run {
            IntArray(2).apply {
                binding.recyclerView.getLocationInWindow(this)
            }[1]
        }
        // The menu is kept in popupMenu so that dismissPopup can close it. The guide bubble's menu
        // is not stored there.
        popupMenu = ChatPopupMenu(context, items) { position ->
            when (items[position].second) {
                R.string.aichat_text_copy -> {
                    ClipboardUtils.copyToClipboard(context, "ai chat", record.content)
                    context.toast(R.string.aichat_toast_copied)
                }
                R.string.delete -> {
                    viewModel.deleteChatRecord(record.index)
                }
            }
        }.apply { show(view, y) }
    }

    private fun copyContent(index: String, time: Long) {
        val record = getRecordByIndex(index, time)
            ?.takeIf { it.state != 1 } ?: return
        record.content?.let {
            ClipboardUtils.copyToClipboard(context, "ai chat", it)
            context.toast(R.string.aichat_toast_copied)
        }
    }

    /**
     * The binary search assumes records are sorted by ascending time. The comparator also returns
     * 0 for a record with the same time but a different index, so a hit is checked again by index.
     * If that check fails, or nothing is found, a linear search matches index and time. For
     * example, with two records at time 100, "a" and "b", a search for "b" may land on "a" and
     * then fall back to find "b".
     */
    private fun getRecordByIndex(index: String, time: Long) = withState(viewModel) { state ->
        val position =
            state.records?.binarySearch {
                when {
                    it.index == index -> 0
                    it.time > time -> 1
                    it.time < time -> -1
                    else -> 0
                }
            } ?: -1
        state.records?.getOrNull(position)?.takeIf { it.index == index }
            ?: state.records?.find { it.index == index && it.time == time }
    }

    /**
     * Closes only the record menu opened by onRecordLongClick, if one exists.
     */
    internal fun dismissPopup() {
        popupMenu?.dismiss()
    }

    private fun showPlanDialog() {
        showPlanDialog(context, 0L)
    }

    /**
     * Blank content is ignored. Nothing is committed when currentText is null or there is no input
     * connection.
     */
    private fun commitContent(content: String) {
        if (content.trim().isEmpty()) {
            return
        }
        currentText?.let { currentText ->
            val ic =
                (context as? PinyinIME)?.currentInputConnection ?: return@let
            // Selects the first currentText.length characters so that commitText replaces them
            // with the record content. For example, editor text "hello" is selected over 0..5 and
            // then replaced.
            ic.setSelection(0, currentText.length)
            ic.commitText(content, content.length)
        }
    }

    /**
     * Null whenever the context is not PinyinIME.
     */
    private val currentText: String?
        get() = (context as? PinyinIME)?.currentText

}
