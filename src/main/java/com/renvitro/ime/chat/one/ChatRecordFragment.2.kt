package com.renvitro.ime.chat.one

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.epoxy.DiffResult
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.toStateList
import com.renvitro.ime.chat.ChatSettingActivity
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.chat.one.panel.RecordingListener
import com.renvitro.ime.common.extensions.getTextFlow
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.SimpleListUpdateCallback
import com.renvitro.ime.common.view.mention.OnRichNotifyListener
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener
import com.renvitro.ime.res.chat.entity.ChatRecordQuote
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs
import org.koin.core.component.KoinComponent

class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(), TriggerViewClickInterceptor,KoinComponent {

    private var mPanelHelper: PanelSwitchHelper? = null

    private var isForceUpdateEditText = false
    private var isNeedFilterOptEditText = false

    private var isLatestContentExpand = false

    // drawable resources for actionViews, paired by position
    private val actionViewDrawables: List<Int>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the text flow is collected, so content applied to etContent during setup is
        // not taken as a user edit.
        isForceUpdateEditText = true

        binding.apply {
            etContent.setPrivateImeOptions("${context?.packageName}.chatFragment")
            etContent.setContactShownInfoProvider(viewModel.contactShownInfoProvider)
            etContent.setNeedFilterOpt(isNeedFilterOptEditText)
            etContent.setRichNotifyListener(object : OnRichNotifyListener {
                override fun notifyMention() {
                    // Mention picking only happens for groups; with no contactable nothing opens.
                    val contactable = withState(viewModel) { it.contactable } ?: return
                    if (!contactable.isGroup) return

                    toRoute<IMainProvider>("/main/default")?.startContactMention(
                        requireContext(), contactable.id, notifyMentionCallback(this@apply, this@ChatRecordFragment)
                    )
                }
            })

            val activeColor = requireContext().getColor(R.color.primary_color)
            val inactiveColor = Color.parseColor("#cccccc")
            val inactiveTextColor = Color.parseColor("#666666")

            // zip stops at the shorter list, so any view without a drawable at the same position
            // keeps its current image.
            actionViews.zip(actionViewDrawables).forEach { (view, resId) ->
                val drawable = AppCompatResources.getDrawable(requireContext(), resId)
                // Order matters: the first matching state wins, so disabled must come first to
                // override pressed or selected, and the empty set matches every state, so it must
                // stay last.
                val stateDrawable = drawable?.toStateList(
                    intArrayOf(-android.R.attr.state_enabled) to inactiveColor,
                    intArrayOf(android.R.attr.state_pressed) to activeColor,
                    intArrayOf(android.R.attr.state_selected) to activeColor,
                    intArrayOf() to inactiveTextColor
                )
                if (stateDrawable != null) {
                    view.setImageDrawable(stateDrawable)
                }
            }

            setListeners()
            observeState()

           lifecycleScope.launch {
                delay(300)
                updateBottomContentHeight(isLatestContentExpand)
            }
        }
    }

    override fun modelBuildListener(diffResult: DiffResult) {
        diffResult.dispatchTo(object : SimpleListUpdateCallback() {
            override fun onInserted(position: Int, count: Int) {
                // Scrolls to the latest item only when the insert flag is set or the first visible
                // position is 0; otherwise the user's scroll position is kept.
                if (withState(viewModel) { it.insertedFlagState } == true || firstVisibleItemPosition == 0) {
                    scrollToLatestItem()
                }
            }
        })
    }

    private fun setListeners() = binding.run {
        this@ChatRecordFragment.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            private var startY = 0f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> startY = event.y
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        // On move, cancel or up, a vertical travel beyond autoResetTouchSlop from
                        // the down point resets the panel; smaller movements leave it open.
                        if (abs(event.y - startY) > autoResetTouchSlop) {
                            mPanelHelper?.resetState()
                        }
                    }
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling still works
                // while the panel is reset.
                return false
            }
        })

        etContent.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // custom editor action id that opens the AI chat settings
            if (actionId == 872072351) {
                toRoute<IChatProvider>("/chat/default")?.startChatSettingActivity(
                    requireContext(),
                    IChatProvider.Action.AIChatActionSetting
                )
                handled = true
            }
            // Other action ids return false and fall through to the default editor handling.
            handled
        }

        ivContentExpand.singleClick {
            // Passes the opposite of the current selected state, so each tap toggles expand and
            // collapse.
            updateBottomContentHeight(!ivContentExpand.isSelected)
        }

        ivAvatar.singleClick {
            val contactable = withState(viewModel) { it.contactable } ?: return@singleClick
            // Checks run in order: groups always open group detail, and leaving the team is
            // reported before the deleted external contact case.
            if (contactable.isGroup) {
                withRoute("/group/groupDetailActivity").withString("mavericks:arg", contactable.id).withBoolean("fromChatRecord", true).navigation()
            } else if (contactable.isNotInTeam) {
                toast(R.string.messages_text_leftteamtext)
            } else if (contactable.isDeleted && contactable.isOuterContact) {
                toast(R.string.messages_toast_notexternal)
            } else {
                withRoute("/contact/contactDetailActivity")
                    .withString("user_id", contactable.id)
                    .withLong("user_team_id", contactable.contactableTeamId)
                    .navigation()
            }
        }

        ivCall.singleClick {
            ensureBizPermission(callPermission) {
                callAction()
            }
        }

        ivMore.singleClick {
            val contactable = withState(viewModel) { it.contactable } ?: return@singleClick
           if (contactable.isGroup) {
                withRoute("/group/groupDetailActivity").withString("mavericks:arg", contactable.id).withBoolean("fromChatRecord", true).navigation()
            } else {
                ChatSettingActivity.start(
                    requireContext(), IChatProvider.Action.ContactInfoManage, contactableNumber
                )
            }
        }

       tvSend.singleClick {
            // Trimmed empty input returns early, so whitespace alone never sends.
            val text = etContent.getContent().trim().toString().takeIf { it.isNotEmpty() }?: return@singleClick
            ensureValidContactable {
                sendTextMessage(text)
            }
        }

       // The first onEach runs on every edit so the send button follows the input at once;
       // contentChangedStateAction runs only after 3000 ms without further edits.
       etContent
            .getTextFlow()
            .onEach { content ->
                tvSend.isEnabled = !content.isBlank()
            }
            .debounce(3000)
            .onEach {
                // While this flag is true, debounced edits are not reported to
                // contentChangedStateAction.
                if (isForceUpdateEditText) return@onEach
                if (!binding.etContent.isEnabled) return@onEach
                withState(viewModel) { contentChangedStateAction(this@ChatRecordFragment, it) }
            }.launchIn(lifecycleScope)
        ivMention.singleClick {
            etContent.appendContent("@")
        }

       ivSnapMsg.singleClick { viewModel.toggleSnapMsg() }

       ivPrivateMsg.singleClick { viewModel.togglePrivateMsg() }

       panelAudio.setRecordingListener(object : RecordingListener {
          override fun onStopRecording() {
              super.onStopRecording()
          }

          // Recording is refused whenever the call UI state is anything other than Idle.
          override fun isDisableRecording(): Boolean = viewModel.callUIState != UIState.Idle

          override fun onStartRecording() {
                // Audio playback is paused before recording starts.
                tryPauseAudio()
          }

          override fun onSendRecordMsg(cryptoTask: CryptoTask) {
              viewModel.sendMessage(cryptoTask)
              // The bottom content collapses after a voice message is sent.
              updateBottomContentHeight(false)
          }
      })

      panelMore.setItemClickListener(itemClickListener())

      tvSendContactApply.singleClick {
          showSendContactApplyDialog()
      }

      clQuoteChat.setContactShownInfoProvider(viewModel.contactShownInfoProvider)
      clQuoteChat.setOnQuoteRecordClickListener(object : OnChatRecordQuoteClickListener{
          override fun clickContent(quoteRecord: ChatRecordQuote?) {
              // A null quote or a null index is ignored.
              quoteRecord?.index?.let {
                  clickQuoteRecord(it)
              }
          }

          override fun clickClose() {
              // Passing null clears the current quote.
              viewModel.quoteRecord(null)
          }
      })
   }


}
