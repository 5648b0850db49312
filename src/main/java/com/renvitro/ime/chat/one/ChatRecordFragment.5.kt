package com.renvitro.ime.chat.one

import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.withState
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.chat.model.ChatRecordHint
import com.renvitro.ime.res.common.model.EmptyState
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import com.effective.android.panel.utils.PanelUtil
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent

class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    TriggerViewClickInterceptor,
    KoinComponent {

    private var isLatestContentExpand = false

    private fun FragmentChatRecordBinding.observeSnapMasPrivateMsg(
        isSnapMsgEnable: Boolean,
        isPrivateMsgEnable: Boolean
    ) {
        panelAudio.setSnapMsgEnable(isSnapMsgEnable)
        ivSnapMsg.apply {
            if (isSnapMsgEnable) {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func_using
                )
                setImageResource(R.drawable.ic_chat_record_snap_msg_enable)
            } else {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func
                )
                setImageResource(R.drawable.ic_chat_record_snap_msg)
            }
        }

        ivPrivateMsg.apply {
            if (isPrivateMsgEnable) {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func_using
                )
                setImageResource(R.drawable.ic_chat_record_private_msg_enable)
            } else {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func
                )
                setImageResource(R.drawable.ic_chat_record_private_msg)
            }
        }
    }

    /**
     * 处理消息已读回执
     */
    private fun sendMsgReceipt() {
        getMsgReceiptFlow()
            .onEach {
                // A receipt is sent only once the contact is loaded. Receipts arriving before that
                // are dropped.
                withState(viewModel) { state -> state.contactable?.id }
                    ?.let { contactId -> viewModel.sendMessageReceipt(contactId, it) }
            }.launchIn(lifecycleScope)
    }

    private fun updateBottomContentHint(hint: String) {
        // The hint is fitted only once, while none is set, so later calls leave the first hint in
        // place.
        if (binding.etContent.hint.isNullOrEmpty()) {
            val p = Paint()
            p.textSize = binding.etContent.textSize
            p.typeface = binding.etContent.typeface

            // Usable width is the screen width minus 32dp of margins, the field's horizontal
            // padding and 4dp of slack.
            val maxTextWidth = getScreenWidth().toFloat() -
                    getDp(32) -
                    binding.etContent.paddingStart -
                    binding.etContent.paddingEnd -
                    getDp(4)

            val endIndex = p.breakText(hint, true, maxTextWidth, null)
            if (endIndex >= hint.length) {
                binding.etContent.hint = hint
            } else {
                // Two more characters are dropped to make room for the ellipsis, but at least one
                // is kept. A fit of 20 characters gives the first 18 plus "…".
                val subEndIndex = (endIndex - 2).coerceAtLeast(1)
                binding.etContent.hint = hint.substring(0, subEndIndex) + "…"
            }
        }
    }

    private var mPanelHelper: PanelSwitchHelper? = null

    fun updateBottomContentHeight(isNeedExpand: Boolean = false) {
        // Collapsing twice is a no-op, but an expand request always runs again so padding and
        // height are recomputed when the keyboard or panel state changes.
        if (binding.ivContentExpand.isSelected == isNeedExpand && !isNeedExpand) return

        isLatestContentExpand = isNeedExpand
        binding.ivContentExpand.isSelected = isNeedExpand
        if (isNeedExpand) {
            binding.ivContentExpand.setImageResource(R.drawable.ic_chat_input_shrink)

            // The bottom padding keeps the last lines clear of whatever covers the bottom: the
            // keyboard height plus 10dp, a fixed 310dp for the panel, or 10dp when neither is
            // shown.
            val bottomPadding = when {
                mPanelHelper?.isKeyboardState() == true -> {
                    getDp(10) + PanelUtil.getKeyBoardHeight(requireContext())
                }

                mPanelHelper?.isPanelState() == true -> {
                    getDp(310)
                }

                else -> {
                    getDp(10)
                }
            }
            binding.etContent.setPadding(
                getDp(14), getDp(14),
                getDp(34), bottomPadding
            )

            val offset = (if (binding.clQuoteChat.visibility == View.VISIBLE) {
                binding.clQuoteChat.height + getDp(23)
            } else {
                getDp(16)
            })

            // The expanded height fills the space from the list top down to the function bar, less
            // room for the quote bar if it is shown, or 16dp if not.
            val end = binding.clBottomFunc.top -
                    binding.recyclerView.top -
                    offset

            val start = binding.etContent.height

            // Only the animated fraction is used, not the 0..100 value. For example, start 120 and
            // end 800 give a height of 460 at fraction 0.5.
            ValueAnimator.ofInt(0, 100).setDuration(200).apply {
                addUpdateListener {
                    binding.etContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = (start + (end - start) * it.animatedFraction).toInt()
                        goneTopMargin = getDp(16)
                    }

                    if (binding.clQuoteChat.visibility == View.VISIBLE) {
                        binding.clQuoteChat.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = getDp(16)
                        }
                    }
                }
            }.start()

            // There is no line limit when expanded, so the animated height alone sizes the box.
            binding.etContent.setMaxLines(Int.MAX_VALUE)
        } else {
            binding.ivContentExpand.setImageResource(R.drawable.ic_chat_input_expand)

            binding.etContent.setPadding(
                getDp(14),
                getDp(14),
                getDp(34),
                getDp(10)
            )

            binding.etContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                goneTopMargin = getDp(8)
            }

            if (binding.clQuoteChat.visibility == View.VISIBLE) {
                binding.clQuoteChat.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = getDp(8)
                }
            }
            // setLines pins the box to the current line count, capped at 6. Min lines are then
            // relaxed to 1 so it can shrink again as text is deleted.
            binding.etContent.setLines(binding.etContent.lineCount.coerceAtMost(6))
            binding.etContent.setMinLines(1)
            binding.etContent.setMaxLines(6)
        }
    }

    override fun onStop() {
        super.onStop()
        tryPauseAudio()
        withState(viewModel) { it.contactable }.apply {
            viewModel.readAllMessage(this)
            viewModel.noMuteNotification()

            // The draft is saved only while input is enabled. Otherwise the draft cleared for a
            // hidden input bar would be overwritten.
            if (binding.etContent.isEnabled) {
                viewModel.updateDraft(
                    this,
                    binding.etContent.content.trim().toString()
                )
            }
        }
    }

    override fun epoxyController(): EpoxyController = stateController(
        viewModel
    ) { state ->
        val contactable = state.contactable ?: return@stateController
        val chatRecords = state.chatRecords ?: return@stateController
        val isContactableDeleted = contactable.isDeleted
        binding.clBottomInput.isGone = isContactableDeleted
        binding.clBottomFunc.isGone = isContactableDeleted


        ChatRecordHint(getString(R.string.messages_title_leftteamcannotcall))
            .id("left team")
            .addIf(contactable.isNotInTeam(), this@stateController)

        ChatRecordHint(getString(R.string.messages_text_notexternal))
            .id("outer contact deleted")
            .addIf(
                contactable.isOuterContact && contactable.isDeleted,
                this@stateController
            )

        ChatRecordHint(getString(R.string.messages_text_leftgroup))
            .id("left group")
            .addIf(contactable.isGroup && contactable.isDeleted, this@stateController)

        // Reset the keyboard and panel state, because the input bars are hidden for a deleted
        // contact.
        if (contactable.isGroup && contactable.isDeleted) {
            mPanelHelper?.resetState()
        }

        generateMessage(
            chatRecords,
            contactable,
            state.curRetractRecord,
            state.groupState == 1
        )

        // The empty placeholder stays hidden while the keyboard is open.
        EmptyState(R.drawable.img_default_empty_chat, R.string.messages_placeholder_norecord)
            .id("empty chat")
            .addIf(chatRecords.isEmpty() && !state.isKeyboardOpen, this@stateController)

        // This relies on the isGone update above, so a deleted contact also disables input and
        // clears the quote and draft.
        if (!binding.clBottomInput.isVisible) {
            binding.etContent.isEnabled = false
            viewModel.quoteRecord(null)
            viewModel.updateDraft(contactable, "")
        }

        binding.showForbiddenStyle(state.groupState)
    }

}
