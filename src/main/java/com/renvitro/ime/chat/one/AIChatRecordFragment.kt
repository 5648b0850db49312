/*
 * Runs a chat screen with an assistant: a list of sent and received records led by three fixed
 * guide bubbles, a row of action chips, and an input field with a send/stop button. All content
 * comes from AIChatRecordViewModel state through Mavericks; the main list is built by
 * epoxyController, and the chip row gets its own controller, which invalidate rebuilds on each
 * state change. Every send, from the button, a chip or the keyboard action, goes through
 * onActionClick, which checks the action before calling sendMessage. The draft is saved after
 * typing pauses and again in onStop, and is written back into the field only when it differs. A
 * PanelSwitchHelper made in onCreateView drives the keyboard and panel; it is reset by list
 * touches, record clicks and navigation, and cleared in onDestroyView.
 */
package com.renvitro.ime.chat.one

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.ClipboardUtils
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentAiChatRecordBinding
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getLinearLayoutManager
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.textFlow
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.SensitiveChecker
import com.renvitro.ime.common.utils.SimpleListUpdateCallback
import com.renvitro.ime.common.utils.WatermarkClearObserver
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.utils.spannable.CenterImageSpan
import com.renvitro.ime.common.view.ChatPopupMenu
import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.res.chat.model.aichat.AIChatTypeItemModel_
import com.renvitro.ime.res.chat.model.aichat.AiChatReceiveTextModel_
import com.renvitro.ime.res.chat.model.aichat.AiChatSendTextModel_
import com.effective.android.panel.PanelSwitchHelper
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AIChatRecordFragment :
    MarvelFragment<FragmentAiChatRecordBinding, AIChatRecordViewModel>() {
    override val viewModel: AIChatRecordViewModel by fragmentViewModel()
    /**
     * Null until onCreateView builds it and again after onDestroyView, so every use goes through a
     * safe call.
     */
    private var mPanelHelper: PanelSwitchHelper? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The panel helper needs the inflated root view, so it is built here rather than in
        // onViewCreated.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!
        requireActivity().window.apply {
            WindowCompat.getInsetsController(this, decorView)
                .systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            // The default panel height is 300dp, and each time the keyboard opens the list jumps
            // to its last item so the newest message stays above the input.
            mPanelHelper = PanelSwitchHelper.Builder(this,rootView)
                .addPanelHeightMeasurer {
                    getTargetPanelDefaultHeight {
                        300.getDp()
                    }
                }
                .addPanelChangeListener {
                    onKeyboard {
                        scrollToBottom()
                    }
                }
                .build()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
        observeState()
    }

    private fun initViews() {
        with(recyclerView) {
            // Private IME options are a string the input method can read, so a keyboard can tell
            // this field apart from other fields.
            binding.etContent.setPrivateImeOptions("${this@AIChatRecordFragment.context?.packageName}.aiChatFragment")
            itemAnimator = null
            // With stackFromEnd a short conversation sits at the bottom, next to the input,
            // instead of at the top.
            getLinearLayoutManager()?.stackFromEnd = true
            binding.etContent.hint =
                getString(R.string.aichat_placeholder_sendto, getString(R.string.aichat_text_tinygelf))
        }
        binding.rvPrompts.apply {
            addSpacingItemDecoration(0, 10.getDp(), false, false)
            setController(promptsEpoxyController())
        }
    }

    private fun setListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging the list resets the panel helper, which closes an open keyboard or
                // panel.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    mPanelHelper?.resetState()
                }
            }
        })

        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN){
                mPanelHelper?.resetState()
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls and its items
            // still get clicks.
            false
        }
        binding.ivMore.singleClick {
            findNavController().navigate(R.id.action_aiChatRecordFragment_to_aiChatSettingFragment)
        }
        // An action id is matched against the hash of "chat" first and then against the hash of
        // each state action's code. If nothing matches, or state.actions is null, the listener
        // returns false and the editor falls back to its default handling.
        binding.etContent.setOnEditorActionListener { _, actionId, _ ->
            // action ids are the hash codes of the action codes
            val actionCode = when (actionId) {
                "chat".hashCode() -> "chat"
                else -> withState(viewModel) { state ->
                    state.actions?.find { it.code.hashCode() == actionId }?.code
                }
            } ?: return@setOnEditorActionListener false
            onActionClick(actionCode)
            true
        }
        // The draft is saved only after 3 seconds with no typing. onStop saves it at once so a
        // fast exit does not lose the last edits.
        binding.etContent.textFlow.debounce(3000).onEach {
            viewModel.updateDraft(it.trim().toString())
        }.launchIn(lifecycleScope)

        binding.tvSend.singleClick {
            onActionClick("chat")
        }

        binding.tvAiEngine.singleClick {
            findNavController().navigate(R.id.action_aiChatRecordFragment_to_aiEngineSettingFragment)
        }

        // Only inserts scroll the list, so a new message or a new reply moves to the bottom, while
        // in-place changes such as a record's state leave the scroll position alone.
        epoxyController.addModelBuildListener { diffResult ->
            diffResult.dispatchTo(object : SimpleListUpdateCallback() {
                override fun onInserted(position: Int, count: Int) {
                    scrollToBottom()
                }
            })
        }
    }

    private fun observeState() {
        // The send button doubles as a stop button while a reply is loading. The selected flag
        // lets its background show that mode.
        viewModel.onEach(AIChatState::messageIsLoading) { isLoading ->
            binding.tvSend.setText(
                if (isLoading) R.string.aichat_button_stop else R.string.aichat_button_start
            )
            binding.tvSend.isSelected = isLoading
        }

        viewModel.onEach(AIChatState::currentEngine) { engine ->
            if (engine != null && engine.id != 0) {
                binding.tvAiEngine.text = engine.name
                ImgLoader.loadUrlImage(context ?: return@onEach, engine.icon, binding.ivAiEngine)
            }
        }

        // The text is replaced only when the stored draft differs from the trimmed field text.
        // Otherwise every save that echoes back while typing would reset the text and move the
        // cursor to the end.
        viewModel.onEach(AIChatState::draft, uniqueOnly("chat draft")) { draft ->
            if (draft != binding.etContent.text.toString().trim()) {
                binding.etContent.setText(draft)
                binding.etContent.setSelection(draft?.length ?: 0)
            }
        }

        viewLifecycleOwner.lifecycle.addObserver(WatermarkClearObserver(this))
    }

    override fun onStop() {
        super.onStop()
        // The draft is saved right away here, because the debounced save may still be waiting.
        viewModel.updateDraft(binding.etContent.text.toString().trim())
        viewModel.stopLoadingMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.stopLoadingMessage()
        mPanelHelper = null
    }

    /**
     * The panel is closed before any navigation, so the keyboard does not stay up over the next
     * screen.
     */
    override fun navigate(navController: NavController, navDirections: NavDirections) {
        mPanelHelper?.resetState()
        super.navigate(navController, navDirections)
    }

    /**
     * Checks run in this order: the custom chip only opens settings; an action without permission
     * opens the plan screen; a running reply is stopped. Tapping "chat" while loading only stops
     * the reply, but any other action stops it and then sends. Empty or sensitive text shows a
     * toast and is kept in the field; otherwise the text is sent and the field is cleared.
     */
    private fun onActionClick(actionCode: String) {
        if (actionCode == "ChatCustomAction") {
            toRoute<IChatProvider>("/chat/default")?.startChatSettingActivity(requireContext(), IChatProvider.Action.AIChatActionSetting)
            return
        }
        if (!viewModel.hasPermission(actionCode)) {
            gotoPlan()
            return
        }
        val messageIsLoading = withState(viewModel) { it.messageIsLoading }
        if (messageIsLoading) {
            viewModel.stopLoadingMessage()
        }
        if (messageIsLoading && actionCode == "chat") {
            return
        }
        val content = binding.etContent.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            toast(R.string.aichat_toast_pleaseentercontent)
            return
        }
        if (SensitiveChecker.hasSensitiveWords(content)) {
            toast(R.string.contacts_toast_sensitivewords)
            return
        }
        viewModel.sendMessage(content, actionCode)
        binding.etContent.setText(null)
    }

    /**
     * Builds the chip row from state.actions, plus a local "ChatCustomAction" chip that is always
     * last and marked free. Nothing is built while actions is null. Model ids are action codes, so
     * each code has to be distinct within one build.
     */
    private fun promptsEpoxyController() = stateController(viewModel) { state ->
        val actions = state.actions ?: return@stateController
        val actionNormalColor = requireContext().getColor(R.color.b66)
        val actionSelectedColor = requireContext().getColor(R.color.primary_color)
        val actionNormalBKColor = Color.WHITE
        val actionSelectedBKColor = Color.parseColor("#14066FFF")
        val actionCodeCustom =
            AIChatAction.newBuilder()
                .setCode("ChatCustomAction")
                .setIcon("drawable://${R.drawable.ic_assist_custom}")
                .setFree(true)
                .build()
        (actions + actionCodeCustom).forEach { action ->
            add(AIChatTypeItemModel_().apply {
                id(action.code)
                name(action.name)
                icon(action.icon)
                free(action.free)
                normalColor(actionNormalColor)
                highlightColor(actionSelectedColor)
                normalColorBkg(actionNormalBKColor)
                highlightColorBkg(actionSelectedBKColor)
                actionClickListener {
                    onActionClick(action.code)
                }
            })
        }
    }

    /**
     * Both records and actions must be non-null before anything shows, the guide bubbles included.
     * Each record finds its action by code for the name and icon on sent bubbles; a missing action
     * leaves them null. Sent and received records use different models but share click,
     * double-click and long-click handling keyed by index and time.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        val records = state.records ?: return@stateController
        val actions = state.actions ?: return@stateController
        // Only the last received record whose state is not 1 shows state.usage; every other
        // received bubble gets null.
        val lastRecord = records.findLast { it.state != 1 && it.fromOthers }

        defaultGuideRecord(this)
        records.forEachIndexed { index, record ->
            val action = actions.find { it.code == record.actionCode }

            if (record.sendToOthers) {
                add(AiChatSendTextModel_().apply {
                    id(record.index)
                    content(record.content)
                    actionName(action?.name)
                    actionIcon(action?.icon)
                    clickListener {
                        onRecordClick(record.index, record.time)
                    }
                    doubleClickListener { view ->
                        onRecordDoubleClick(record.index, record.time, view)
                    }
                    longClickListener { view ->
                        onRecordLongClick(record.index, record.time, view)
                        true
                    }
                })
            } else {
                add(AiChatReceiveTextModel_().apply {
                    id(record.index)
                    content(record.content)
                    state(record.state)
                    // Marks only the final record of the list as last, whichever side sent it.
                    last(index == records.size - 1)
                    usage(if (record === lastRecord) state.usage else null)
                    unlimitedUsageClick {
                        toRoute<IPlanProvider>("/plan/default")?.startPlan(requireActivity(), 0, 0L)
                    }
                    copyClickListener {
                        copyContent(record.index, record.time)
                    }
                    clickListener {
                        onRecordClick(record.index, record.time)
                    }
                    doubleClickListener { view ->
                        onRecordDoubleClick(record.index, record.time, view)
                    }
                    longClickListener { view ->
                        onRecordLongClick(record.index, record.time, view)
                        true
                    }
                })
            }
        }
    }

    // default description model
    private fun defaultGuideRecord(epoxyController: EpoxyController) {
        var id = 0L
        fun addGuideRecord(description: CharSequence, longClickListener: View.OnLongClickListener?) {
            epoxyController.add(AiChatReceiveTextModel_().apply {
                id(id++)
                content(description)
                state(0)
                usage(null)
                longClickListener(longClickListener)
            })
        }

        // "guide" is only placeholder text under the span, and the centred image is drawn in its
        // place.
        addGuideRecord(SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.aichat_description_entertextboxclick))
            append(" ")
            inSpans(CenterImageSpan(requireContext(), R.drawable.img_assist_guide_start)) {
                append("guide")
            }
            append(" ")
            append(getString(R.string.aichat_description_talktinygassistant))
        }), null)

        addGuideRecord(getString(R.string.aichat_description_clickamessage), null)

        // The bubble shows the example label followed by the examples, but the copy action copies
        // only the examples string.
        addGuideRecord(getString(R.string.aichat_description_example) + getString(R.string.aichat_description_examples)) { view ->
            val topY = IntArray(2).also {
                binding.recyclerView.getLocationInWindow(it)
            }[1]
            ChatPopupMenu(
                requireContext(),
                listOf(R.drawable.ic_chat_popup_copy to R.string.aichat_text_copy)
            ) {
                val examples = getString(R.string.aichat_description_examples)
                ClipboardUtils.copyToClipboard(requireContext(), "ai chat", examples)
                toast(R.string.aichat_toast_copied)
            }.show(view, topY)
            true
        }
    }

    private fun onRecordClick(index: String, time: Long) {
        mPanelHelper?.resetState()
        // Records in state 6 or 8 open the plan screen when tapped. An unknown index or time does
        // nothing.
        val state = getRecordByIndex(index, time)?.state ?: return
        if (state == 6 || state == 8) {
            gotoPlan()
        }
    }

    private fun onRecordDoubleClick(index: String, time: Long, view: View) {
        mPanelHelper?.resetState()
        val record = getRecordByIndex(index, time) ?: return
        if (record.state == 1) return
        // The view's own text is preferred, so spans shown in the bubble reach the full-text
        // screen. The record's raw content is used when the view is not a TextView.
        val content =  (view as? TextView)?.text ?: record.content
        findNavController().navigate(R.id.fullTextFragment,
            Bundle().also {
                // Forwards this fragment's "mavericks:arg" long, or 0 when it is missing, together
                // with the content to show.
                it.putLong("mavericks:arg",
                    arguments?.getLong("mavericks:arg") ?: 0L)
                it.putCharSequence("raw_content", content)
            }
        )
    }

    private fun gotoPlan() {
        val activity = activity ?: return
        toRoute<IPlanProvider>("/plan/default")?.startPlan(activity, 0, 0L)
    }

    /**
     * Records in state 1 get no menu. Copy appears only for non-empty content, and the menu is not
     * shown when it would have no entries. The chosen entry is matched by its string resource, not
     * by its position.
     */
    private fun onRecordLongClick(index: String, time: Long, view: View) {
        val record = getRecordByIndex(index, time) ?: return
        if (record.state == 1) return
        val content = record.content
        val data = mutableListOf<Pair<Int, Int>>()
        if (content.isNotEmpty()) {
            data.add(R.drawable.ic_chat_popup_copy to R.string.aichat_text_copy)
        }
        if (id >= 0) {
            data.add(R.drawable.ic_chat_popup_delete to R.string.delete)
        }
        if (data.isEmpty()) return

        val topY = IntArray(2).also {
            binding.recyclerView.getLocationInWindow(it)
        }[1]
        ChatPopupMenu(requireContext(), data) {
            when (data[it].second) {
                R.string.aichat_text_copy -> {
                    ClipboardUtils.copyToClipboard(requireContext(), "ai chat", content)
                    toast(R.string.aichat_toast_copied)
                }
                R.string.delete -> {
                    // Deletes by index only; time is used just to look up the record.
                    viewModel.deleteRecord(index)
                }
            }
        }.show(view, topY)
    }

    private fun copyContent(index: String, time: Long) {
        val record = getRecordByIndex(index, time) ?: return
        if (record.state == 1) return
        val content = record.content ?: return
        ClipboardUtils.copyToClipboard(requireContext(), "ai chat", content)
        toast(R.string.aichat_toast_copied)
    }

    /**
     * A binary search over state.records: it returns 0 when the index matches, and otherwise
     * steers by time, so the list has to be in ascending time order. For times [10, 20, 30],
     * looking for 30 first probes 20, gets -1, moves right and matches. A miss gives a negative
     * result, and getOrNull turns that into null.
     */
    private fun getRecordByIndex(index: String, time: Long): AIChatRecord? {
        return withState(viewModel) { state ->
            val position = state.records?.binarySearch {
                if (it.index == index) return@binarySearch 0
                return@binarySearch if (it.time > time) 1 else if (it.time < time) -1 else 0
            } ?: -1
            state.records?.getOrNull(position)
        }
    }

    internal fun scrollToBottom() {
        // Scrolls to the last adapter item, which counts the three guide bubbles as well as the
        // records.
        recyclerView.getLinearLayoutManager()?.scrollToPosition(epoxyController.adapter.itemCount - 1)
    }

    override fun onBackPressed(): Boolean {
        // The helper consumes back while the keyboard or panel is open; otherwise false lets the
        // back press through.
        return mPanelHelper?.hookSystemBackByPanelSwitcher() ?: false
    }

    override fun invalidate() {
        super.invalidate()
        // The chip row has its own controller, which only rebuilds when asked, so it is asked on
        // every state change here.
        binding.rvPrompts.requestModelBuild()
    }
}
