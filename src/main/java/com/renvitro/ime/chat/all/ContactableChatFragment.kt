/*
 * Shows the list of recent chats as an Epoxy list built from ContactableChatViewModel state, one
 * row per chat record, plus placeholders for an empty list or a closed team. State reaches the
 * screen by two routes: stateController rebuilds the rows on each state, and a lifecycle-bound
 * collector of the same stateFlow shows a decrypt guide overlay on the title bar whenever
 * showDecryptGuide is set. While that flag is set the list builds no rows. Tapping a row opens
 * ChatActivity; a long press offers deletion, which is confirmed in a dialog before
 * viewModel.deleteChatEntry runs.
 */
package com.renvitro.ime.chat.all

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.ChatActivity
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentContactableChatBinding
import com.renvitro.ime.chat.guide.DecryptComponent
import com.renvitro.ime.chat.guide.DecryptedCompleteComponent
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.time.ChatLastTimeFormatter
import com.renvitro.ime.common.view.ContactablePopupMenu
import com.renvitro.ime.common.view.IMainView
import com.renvitro.ime.common.view.guide.Component
import com.renvitro.ime.common.view.guide.Guide
import com.renvitro.ime.common.view.guide.GuideBuilder
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.chat.entity.AIHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.ContactHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.ContactableHeadlineEntry
import com.renvitro.ime.data.chat.entity.GroupHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import com.renvitro.ime.data.chat.entity.HintContent
import com.renvitro.ime.data.chat.entity.SystemHeadlineMessage
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.ContentJsonType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.db.entity.getContactType
import com.renvitro.ime.datasource.db.entity.getCryptoTaskContent
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.res.chat.model.ContactableLastChatRecordModelBuilder
import com.renvitro.ime.res.chat.model.ContactableLastChatRecordModel_
import com.renvitro.ime.res.common.model.EmptyState
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ContactableChatFragment : MarvelFragment<FragmentContactableChatBinding, ContactableChatViewModel>() {

    override val viewModel: ContactableChatViewModel by fragmentViewModel()
    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is in
     * the Epoxy build or in showGuide.
     */
    private val timeFormatter by lazy { ChatLastTimeFormatter(requireContext()) }
    /**
     * Holds the guide while it is on screen; a non-null value stops showGuide from building a
     * second one, and the dismissal callbacks set it back to null.
     */
    private var chatGuide: Guide? = null

    override fun navigationColor(): Int {
        return R.color.white_FBFCFE
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.main_status_bar_color)
            .navigationBarColor(navigationColor())
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The add popup is delegated to the parent fragment; if the parent does not implement
        // IMainView the tap does nothing.
        binding.ivSettingAdd.singleClick {
            val mainView = parentFragment as? IMainView
            mainView?.showAddPopup(it)
        }
        binding.ivSettingSearch.singleClick {
            "/main/searchContactableActivity".toRoute()
        }
        // Divider lines get a 76 dp margin on the left side only, since the Rect is (left, top,
        // right, bottom).
        binding.recyclerView.addSimpleLineDecoration(margin = Rect(76.dp, 0, 0, 0))

        // Collected only while the fragment is at least RESUMED. Repeated emissions with
        // showDecryptGuide true are harmless because showGuide returns early while chatGuide is
        // set. Posting to the title bar defers showGuide to that view's message queue instead of
        // running it inside the collector.
        viewModel.stateFlow
            .onEach {
                if (it.showDecryptGuide) {
                    binding.titleBar.post { showGuide() }
                }
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .launchIn(lifecycleScope)
    }

    /**
     * Builds no models while the guide is shown or while chatRecords is still null, so the list
     * stays blank in both cases.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        if (state.showDecryptGuide) return@stateController
        if (state.chatRecords == null) return@stateController

        // A closed team replaces the whole list with a single error placeholder, even if records
        // exist.
        if (state.functionPermission == FunctionPermission.TeamClose) {
            EmptyState(R.drawable.img_default_error, R.string.team_closed_hint)
                .id("team close")
                .addTo(this)
            return@stateController
        }

        // Shown only when the loaded list is empty; addIf skips the model otherwise.
        EmptyState(R.drawable.img_default_empty_chat, R.string.messages_placeholder_nochat)
            .id("empty chat")
            .addIf(state.chatRecords.isEmpty(), this)

        state.chatRecords.forEach { extra ->
            val (record) = extra
            val model = ContactableLastChatRecordModel_()
            val builder: ContactableLastChatRecordModelBuilder = model
            with(builder) {
                val contactNumber = record.other
                // Rows are keyed by the counterpart number, so Epoxy can match a row across
                // rebuilds by that key.
                id(contactNumber)
                avatar(record.avatar)
                contactType(record.getContactType())
                bkgRes(R.drawable.bg_chat_record)
                // Picks the badge by record type. For a ContactableHeadlineEntry the outer-contact
                // check runs after the groupType check, so its badgeText call is the last one
                // made; for example groupType 1 with OUTER_CONTACT ends with the external badge.
                // groupType values other than 1 and 3 set no badge from that check.
                when (record) {
                    is ContactHeadlineChatRecord -> badgeText(R.string.messages_text_external)
                    is ContactableHeadlineEntry -> {
                        when (record.groupType) {
                            1 -> badgeText(R.string.messages_text_all)
                            3 -> badgeText(R.string.messages_text_external)
                        }
                        if (record.contactableType == ContactableType.OUTER_CONTACT) {
                            badgeText(R.string.messages_text_external)
                        }
                    }
                    is GroupHeadlineChatRecord -> {
                        when (record.groupType) {
                            1 -> badgeText(R.string.messages_text_all)
                            3 -> badgeText(R.string.messages_text_external)
                        }
                    }
                    is AIHeadlineChatRecord, is SystemHeadlineMessage -> badgeText(R.string.aichat_text_tinygelfofficial)
                }
                msgState(record.getMsgState())
                muteImMsg(record.isMuteImMsg)
                unreadMsgCount(extra.unreadMsgCount)
                atMeUnread(extra.isAtMeUnread)
                group(record.contactableType == ContactableType.GROUP)
                snapMsg(record.isSnapMsg)

                // The crypto task part is optional; when absent, encryptTask is not set and the
                // preview uses the normal branch below.
                val cryptoTaskContent = record.getCryptoTaskContent()
                cryptoTaskContent?.let {
                    encryptTask(it.isEncrypt)
                }
                // first content that is not the crypto task itself
                val chatContent =
                    record.contents.find { it.type != FileType.CRYPTO_TASK }
                fileType(chatContent?.type ?: FileType.TEXT)
                // Normal preview path: the record is not a snap message and no decrypt task is
                // attached. Otherwise the else branch shows a type label or the crypto task text
                // instead.
                if (!record.isSnapMsg && cryptoTaskContent?.isDecrypt != true) {
                    val content = when (chatContent?.type) {
                        FileType.TEXT -> chatContent.content
                        // File preview is the file label followed by the file name; when fileName
                        // is null the last path segment of content is used, so "/a/b/report.pdf"
                        // gives the label plus "report.pdf".
                        FileType.FILE -> "${getString(R.string.messages_text_messagetypefile)}${chatContent.fileName ?: File(chatContent.content).name}"
                        FileType.VOICE -> getString(R.string.messages_text_messagetypevoice)
                        FileType.IMAGE -> getString(R.string.messages_text_messagetypeimage)
                        FileType.VIDEO -> getString(R.string.messages_text_messagetypevideo)
                        FileType.VOIP -> getString(R.string.messages_text_messagetypeencryptedcall)
                        FileType.VIDEO_CALL -> getString(R.string.messages_text_messagetypeencryptedvideocall)
                        FileType.JSON -> when (chatContent.contentJsonType) {
                            ContentJsonType.CONTACT_CARD -> getString(R.string.messages_text_messagetypecontact)
                            // Hint-style JSON messages show the message text precomputed on the
                            // list item; if jsonContent is not a HintContent the preview is an
                            // empty string.
                            ContentJsonType.GROUP_CREATE -> (extra.jsonContent as? HintContent)?.msg ?: ""
                            ContentJsonType.GROUP_NAME_MODIFY -> (extra.jsonContent as? HintContent)?.msg ?: ""
                            ContentJsonType.GROUP_AVATAR_MODIFY -> (extra.jsonContent as? HintContent)?.msg ?: ""
                            ContentJsonType.TEAM_TRANSFERRED -> (extra.jsonContent as? HintContent)?.msg ?: ""
                            ContentJsonType.UNKNOWN -> getString(R.string.messages_text_unknownmessage)
                        }
                        // A record with no non-crypto part gets a null preview.
                        null -> null
                        FileType.CRYPTO_TASK -> getString(R.string.messages_text_unknownmessage)
                        FileType.UNKNOWN -> getString(R.string.messages_text_unknownmessage)
                    }
                    // System messages ignore the computed preview and show their title under a
                    // fixed name; AI records also use a fixed name resource.
                    when (record) {
                        is ContactHeadlineChatRecord, is ContactableHeadlineEntry -> {
                            content(content)
                            name(record.name)
                        }
                        is AIHeadlineChatRecord -> {
                            content(content)
                            name(R.string.aichat_text_tinygelf)
                        }
                        is GroupHeadlineChatRecord -> {
                            content(content)
                            name(record.name)
                            senderName(record.senderShownName)
                        }
                        is SystemHeadlineMessage -> {
                            content(record.title)
                            name(R.string.messages_text_systemnotification)
                        }
                        else -> {}
                    }


                } else {
                    // A snap message with a content part shows only its type label; in every other
                    // case, including a snap with no content part, the crypto task text is shown,
                    // which is null when there is no crypto task.
                    if (record.isSnapMsg && chatContent != null) {
                        content(getSnapContent(record))
                    } else {
                        content(cryptoTaskContent?.content)
                    }
                    name(record.name)
                    if (record is GroupHeadlineChatRecord) {
                        senderName(record.senderShownName)
                    }
                }
                // A time of zero or less shows a blank time.
                time(if (record.time > 0L) timeFormatter.format(record.time) else "")
                draft(extra.draft)
                // Opens the conversation using the counterpart number and its contactable type.
                clickListener { _ ->
                    ChatActivity.start(
                        requireActivity(),
                        record.other,
                        record.contactableType
                    )
                }
                // AI records consume the long press without a menu; all other records open the
                // delete menu. Both return true, so the long press never falls through to the
                // click.
                longClickListener { clickView ->
                    when (record) {
                        is AIHeadlineChatRecord -> true
                        else -> {
                            showPopupMenu(record.other, clickView)
                            true
                        }
                    }
                }
            }
            add(model)
        }
    }

    /**
     * Gives only a type label for snap messages so their text is not shown in the list. Calls,
     * non-card JSON and unknown types all map to the unknown-message string, as does a record with
     * no non-crypto part.
     */
    private fun getSnapContent(chatRecord: HeadlineChatRecord): CharSequence {
        val chatContent = chatRecord.contents.find { it.type != FileType.CRYPTO_TASK }
            ?: return getString(R.string.messages_text_unknownmessage)
        return when (chatContent.type) {
            FileType.TEXT -> getString(R.string.messages_text_messagetypetext)
            FileType.FILE -> getString(R.string.messages_text_messagetypefile)
            FileType.VOICE -> getString(R.string.messages_text_messagetypevoice)
            FileType.IMAGE -> getString(R.string.messages_text_messagetypeimage)
            FileType.VIDEO -> getString(R.string.messages_text_messagetypevideo)
            FileType.JSON -> when (chatContent.contentJsonType) {
                ContentJsonType.CONTACT_CARD -> getString(R.string.messages_text_messagetypecontact)
                else -> getString(R.string.messages_text_unknownmessage)
            }
            FileType.VIDEO_CALL -> getString(R.string.messages_text_unknownmessage)
            FileType.VOIP -> getString(R.string.messages_text_unknownmessage)
            FileType.CRYPTO_TASK -> getString(R.string.messages_text_unknownmessage) // never happen
            FileType.UNKNOWN -> getString(R.string.messages_text_unknownmessage)
        }
    }

    /**
     * Chooses the guide variant from GuideConfig. The complete variant records that it was shown
     * and asks the view model to refresh guide state when dismissed. The decrypt variant opens the
     * guide screen and then dismisses. Both pass the last login time, formatted for display.
     * Auto-dismiss is off, so only these callbacks close the overlay, which is drawn over the
     * window's decor view around the title bar.
     */
    private fun showGuide() {
        if (chatGuide == null) {
            val component: Component = if (GuideConfig.shouldShowDecryptedCompleteGuide()) {
                DecryptedCompleteComponent(timeFormatter.format(commonPreference.lastLoginTime)) {
                    chatGuide?.dismiss()
                    chatGuide = null
                    GuideConfig.setDecryptedGuideCompleteShowed(true)
                    viewModel.updateGuideState()
                }
            } else {
                DecryptComponent(timeFormatter.format(commonPreference.lastLoginTime)) {
                    "/chat/chatGuideActivity".toRoute<Any?>()
                    chatGuide?.dismiss()
                    chatGuide = null
                }
            }
            chatGuide = GuideBuilder()
                .setOverlayView(requireActivity().window.decorView as ViewGroup)
                .setTargetView(binding.titleBar)
                .setAutoDismiss(false)
                .setOutsideTouchable(true)
                .addComponent(component)
                .setOverlayTarget(true)
                .createGuide()
                .show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so chat notifications are cleared each time this list becomes
        // visible.
        viewModel.cancelAllChatNotifications()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume; a state with showDecryptGuide set will hide the list and trigger
        // showGuide through the resumed collector.
        viewModel.updateGuideState()
    }

    /**
     * The callback receives the tapped index, which is mapped back to its string resource; delete
     * is the only entry.
     */
    private fun showPopupMenu(contactableNumber: Long, view: View) {
        val menu = listOf(R.string.delete)
        ContactablePopupMenu(requireContext(), menu) {
            when (menu[it]) {
                R.string.delete -> {
                    showDeleteContactableChatDialog(contactableNumber)
                }
            }
        }.show(view)
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back, and the chat entry is
     * deleted only from the confirm button.
     */
    private fun showDeleteContactableChatDialog(contactableNumber: Long) {
        requireContext().showCommonDialogABTitle(
            title = getString(R.string.messages_title_deletesession),
            content = getString(R.string.messages_description_deletesession),
            confirmText = getString(R.string.messages_button_popupdelete),
            cancelText = getString(R.string.messages_button_popupcancel),
            onConfirm = {
                viewModel.deleteChatEntry(contactableNumber)
            },
            cancelable = false
        )
    }
}
