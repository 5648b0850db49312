/*
 * Shows one Epoxy row per chat record in the view model's state, under a header that follows the
 * view model's selected contactable. stateController rebuilds the list from each state. A
 * team-closed permission shows only an error indicator, and an empty record list shows a
 * placeholder. A row click calls selectContactable before switchToPrevious, so the mode switched
 * back to finds the new choice already made. shownContent turns each record's first
 * non-crypto-task content into a short line.
 */
package com.renvitro.ime.inputmethod.view.record

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.ChatLastTimeFormatter
import com.renvitro.ime.data.chat.entity.GroupHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.HintContent
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.ContentJsonType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.db.entity.getContactType
import com.renvitro.ime.datasource.db.entity.getCryptoTaskContent
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.AllChatRecordBinding
import com.renvitro.ime.inputmethod.marvel.parentViewModel
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.res.chat.model.ContactableLastChatRecordModel_
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Extension area over the chat records of the selected contact, listing the latest message of
 * every contact and group, newest first. A tap on one selects it and goes back to the chat
 * records, which then show that one's; a tap on the name goes back without a change.
 */
class AllChatRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulExtensionArea<AllChatRecordBinding, AllChatRecordViewModel>(context, attrs, defStyleAttr) {

    /**
     * The binding inflates with this view as its parent, so the layout's views are attached as
     * this view's children.
     */
    override val binding: AllChatRecordBinding = AllChatRecordBinding
        .inflate(LayoutInflater.from(context), this)

    override val viewModel: AllChatRecordViewModel by parentViewModel()

    /**
     * The formatter is created on first use, when a row first needs a time.
     */
    private val timeFormatter by lazy { ChatLastTimeFormatter(context) }

    init {
        // A cover view hides the chat records beneath it.
        setBackgroundColor(SkbPool.currentPalette.bkgColor)
        binding.apply {
            divider.setBackgroundColor(SkbPool.currentPalette.dividerColor)
            close.singleClick {
                funcModeSwitcher.close()
            }
            contactable.singleClick {
                funcModeSwitcher.switchToPrevious()
            }
        }
    }

    override fun initViewModel() {
        // Each new selection refreshes the header for as long as lifecycleScope is active.
        viewModel.selectedContactable.onEach(binding.contactable::showContactable).launchIn(lifecycleScope)
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        if (state.functionPermission is FunctionPermission.TeamClose) {
            addEmptyIndicatorItem(R.drawable.img_default_error, R.string.team_closed)
            return@stateController
        }
        // Nothing is added until both the contacts' and the groups' records have come.
        val chatRecords = state.chatRecords ?: return@stateController
        // Each row's id is record.other, so Epoxy can match a row across rebuilds. A time of 0 or
        // less shows as empty text, and senderName is set only for a GroupHeadlineChatRecord.
        chatRecords.forEach { extra ->
            val record = extra.contactableChatRecord
            ContactableLastChatRecordModel_()
                .id(record.other)
                .name(record.name)
                .avatar(record.avatar)
                .group(record.contactableType == ContactableType.GROUP)
                .contactType(record.getContactType())
                .muteImMsg(record.isMuteImMsg)
                .unreadMsgCount(extra.unreadMsgCount)
                .atMeUnread(extra.isAtMeUnread)
                .msgState(record.getMsgState())
                .snapMsg(record.isSnapMsg)
                .senderName((record as? GroupHeadlineChatRecord)?.senderShownName)
                .content(shownContent(extra))
                .time(if (record.time > 0L) timeFormatter.format(record.time) else "")
                .clickListener { _ ->
                    viewModel.selectContactable(record.other)
                    funcModeSwitcher.switchToPrevious()
                }
                .addTo(this)
        }
        // A non-null but empty list gets the placeholder; a null list returned earlier with no
        // items at all.
        if (chatRecords.isEmpty())
            addEmptyIndicatorItem(R.drawable.img_default_empty_chat, R.string.messages_placeholder_nochat)
    }

    /**
     * A text shows as written; other kinds, and the text of a snap message, by their type's word.
     */
    private fun shownContent(extra: HeadlineChatRecordExtra): CharSequence? {
        val record = extra.contactableChatRecord
        // The first content that isn't a crypto task decides the line. If there is none, the
        // crypto task's own content is shown, and that may be null.
        val chatContent = record.contents.find { it.type != FileType.CRYPTO_TASK }
            ?: return record.getCryptoTaskContent()?.content
        return when (chatContent.type) {
            FileType.TEXT -> if (record.isSnapMsg) context.getString(R.string.messages_text_messagetypetext) else chatContent.content
            FileType.FILE -> context.getString(R.string.messages_text_messagetypefile)
            FileType.VOICE -> context.getString(R.string.messages_text_messagetypevoice)
            FileType.IMAGE -> context.getString(R.string.messages_text_messagetypeimage)
            FileType.VIDEO -> context.getString(R.string.messages_text_messagetypevideo)
            FileType.VOIP -> context.getString(R.string.messages_text_messagetypeencryptedcall)
            FileType.VIDEO_CALL -> context.getString(R.string.messages_text_messagetypeencryptedvideocall)
            // A contact card shows its type word. Other JSON content shows the msg of jsonContent
            // when that is a HintContent, and null otherwise.
            FileType.JSON -> if (chatContent.contentJsonType == ContentJsonType.CONTACT_CARD) {
                context.getString(R.string.messages_text_messagetypecontact)
            } else (extra.jsonContent as? HintContent)?.msg
            else -> context.getString(R.string.messages_text_unknownmessage)
        }
    }
}
