/*
 * Shows a confirmation dialog for forwarding a chat record, vault files or a contact card to a
 * chosen contactable, then sends the forward and leaves the screen. onCreate asks the view model
 * to load the content described by the navigation args. showRecordForwardDialog requests a
 * Contactable, and when contactableAsync succeeds the subscriber in onViewCreated picks a dialog
 * builder by source type. The dialog's confirm action runs forwardContent. forwardDialog is shared
 * by the lifecycle callbacks, and isClickPreviewFile gates whether vault download updates drive
 * the loading indicator and the preview.
 */
package com.renvitro.ime.chat.forward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.DialogForwardThumbContactCardBinding
import com.renvitro.ime.chat.databinding.DialogForwardThumbFileBinding
import com.renvitro.ime.chat.databinding.DialogForwardThumbImageBinding
import com.renvitro.ime.chat.databinding.DialogForwardThumbTextBinding
import com.renvitro.ime.chat.databinding.DialogForwardThumbVideoBinding
import com.renvitro.ime.chat.databinding.FragmentChatRecordForwardBinding
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.getShownMemberType
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.OpenFileUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatRecordForwardFragment : BaseViewInitFragment<FragmentChatRecordForwardBinding>() {
    /**
     * Obtained with existingViewModel, so the host must already hold this view model; every
     * withState read in the dialog builders comes from its shared state.
     */
    private val viewModel: ChatRecordForwardViewModel by existingViewModel()
    private val navArgs: ChatRecordForwardFragmentArgs by navArgs()

    /**
     * Kept so onResume and onPause can re-show and hide the same dialog. Only the single-vault,
     * contact card and chat record paths assign it; the compact multi-file vault dialog is not
     * stored here.
     */
    private var forwardDialog: CommonDialog? = null
    /**
     * Set true only when the single vault file thumbnail is tapped, and reset in onViewCreated.
     * While it is false the download subscriber ignores task updates, so background progress
     * neither shows loading nor opens a preview.
     */
    private var isClickPreviewFile: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the content is requested once per
        // fragment instance and not again each time the view is recreated.
        viewModel.getForwardContentDetail(
            ForwardSourceType.fromNumber(navArgs.type),
            navArgs.content,
            navArgs.vaultFileIds
        )
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val navHost =
            childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // The nested host gets this fragment's own arguments, so destinations in
        // chat_forward_nav_graph receive the same type, content and vaultFileIds.
        navHost.navController.setGraph(
            R.navigation.chat_forward_nav_graph,
            arguments
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isClickPreviewFile = false
        // uniqueOnly stops a contactable that was already delivered from firing again when the
        // view is recreated and the subscription restarts, so the same dialog is not opened twice.
        viewModel.onAsync(
            ChatRecordForwardState::contactableAsync,
            uniqueOnly("contactable")
        ) { contactable ->
            if (contactable == null) return@onAsync
            showRecordForwardConfirmDialog(contactable)
        }
        // vault 文件下载
        viewModel.onEach(
            ChatRecordForwardState::previewVaultFileDownloadTask,
            uniqueOnly("vaultFile")
        ) { task ->
            if (!isClickPreviewFile) return@onEach
            // Waiting and ongoing show loading, and any cancel or failure state hides it. Success
            // hides it and then previews the file. A null task or any other state does nothing.
            when (task?.state) {
                CryptoTaskState.WAITING, CryptoTaskState.ONGOING -> {
                    showLoading()
                }
                CryptoTaskState.USER_CANCEL, CryptoTaskState.CANCEL, CryptoTaskState.CRYPT_FAIL,
                CryptoTaskState.TRANSMIT_FAIL, is CryptoTaskState.FailError -> {
                    dismissLoading()
                }
                CryptoTaskState.CRYPT_SUCCESS, CryptoTaskState.TRANSMIT_SUCCESS -> {
                    dismissLoading()
                    task?.let { previewDownloadVaultFile(it) }
                }
                else -> {

                }
            }
        }
    }

    /**
     * 下载任务完成后预览 vault 文件
     */
    private fun previewDownloadVaultFile(downloadTask: CryptoTask) {
        // States ordered before CRYPT_SUCCESS return early. A tap during a running download
        // therefore does nothing here, and the preview is left to the subscriber once the task
        // reaches a success state.
        if(downloadTask.state < CryptoTaskState.CRYPT_SUCCESS) return
        lifecycleScope.launch {
            // Only the first file of the download result is previewed; an empty result shows
            // nothing.
            val vaultList = viewModel.getVaultDownloadResult(downloadTask.id)
            if (vaultList.isNotEmpty()) {
                val vaultFile = vaultList.first()
                previewFile(vaultFile.name, vaultFile.path)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-shows the dialog that onPause dismissed, after 150 ms. It runs in the view lifecycle
        // scope, so it is cancelled if the view is destroyed before the delay ends.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(150)
            forwardDialog?.show()
        }
    }

    override fun onPause() {
        super.onPause()
        forwardDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        forwardDialog = null
        // The view model is held outside this fragment, so the selected contactable is reset here
        // instead of staying in its state after this fragment is destroyed.
        viewModel.resetContactable()
    }

    /**
     * Entry point for callers. It only requests the contactable; the dialog appears later, when
     * the onAsync subscriber in onViewCreated receives a non-null value.
     */
    fun showRecordForwardDialog(contactableId: ContactableId) {
        viewModel.getContactable(contactableId)
    }

    private fun showRecordForwardConfirmDialog(contactable: Contactable) {
        // AIChat and Chat share the chat record dialog; any other source type shows no dialog.
        when (ForwardSourceType.fromNumber(navArgs.type)) {
            ForwardSourceType.AIChat, ForwardSourceType.Chat -> {
                showChatRecordForwardConfirmDialog(contactable)
            }

            ForwardSourceType.Vault -> {
                showVaultRecordForwardConfirmDialog(contactable)
            }

            ForwardSourceType.ContactCard -> {
                showContactCardForwardConfirmDialog(contactable)
            }

            else -> {

            }
        }
    }

    private fun showVaultRecordForwardConfirmDialog(contactable: Contactable) {
        // Exactly one vault file id gets a thumbnail dialog with preview. Null counts as zero, and
        // zero or several ids get the compact dialog, which forwards without extra content.
        if ((navArgs.vaultFileIds?.size ?: 0) == 1) {
            // No dialog is shown until the view model has loaded vaultFileList. If the list is
            // empty, a null thumbnail builder is passed.
            val vaultFileList = withState(viewModel) { it.vaultFileList } ?: return
            forwardDialog = requireContext().showChatRecordForwardDialog(
                contactable,
                R.layout.dialog_forward_thumb_file,
                vaultFileList.firstOrNull()?.let { vaultFile ->
                    {
                        DialogForwardThumbFileBinding.bind(it).apply {
                            tvFileName.text = vaultFile.name
                            tvFileSize.text = FileUtils.formatFileSize(requireContext(), vaultFile.size)
                            ivFileType.setImageResource(
                                getImageRes(fileNameToFileType(vaultFile.name))
                            )
                            root.singleClick {
                                isClickPreviewFile = true
                                // Uses the download task already in state. If there is none the
                                // tap does nothing now, but isClickPreviewFile stays true, so a
                                // later task update in the subscriber can still open the preview.
                                val downloadTask = withState(viewModel) { state -> state.previewVaultFileDownloadTask } ?: return@singleClick
                                previewDownloadVaultFile(downloadTask)
                            }
                        }
                    }
                },
                doAction = {
                    forwardContent(contactable, it)
                    true
                }
            )
        } else {
            requireContext().showChatRecordForwardCompactDialog(contactable) {
                forwardContent(contactable)
                true
            }
        }
    }

    private fun showContactCardForwardConfirmDialog(contactable: Contactable) {
        forwardDialog = requireContext().showChatRecordForwardDialog(
            contactable,
            R.layout.dialog_forward_thumb_contact_card,
            {
                // The card is read from jsonContent at bind time; if it is not a ContactCard, the
                // thumbnail views are left unfilled.
                val contactCard = withState(viewModel) { state ->
                    state.jsonContent as? ContactCard
                }
                with(DialogForwardThumbContactCardBinding.bind(it)) {
                    if (contactCard != null) {
                        ivAvatar.loadAvatar(contactCard.avatar)
                        tvName.text = contactCard.name
                        // The shown member type is derived against the current user's team id from
                        // the view model.
                        tvMemberIdentity.setGroupMemberIdentityStyle(
                            contactCard.getShownMemberType(viewModel.getMyTeamId())
                        )
                    }
                }
            },
            doAction = {
                forwardContent(contactable, it)
                true
            }
        )
    }

    @Suppress("LongMethod", "ComplexMethod")
    private fun showChatRecordForwardConfirmDialog(contactable: Contactable) {
        val chatRecord = withState(viewModel) { it.chatRecord } ?: return
        // Voice, call, crypto task, hint and unknown records return here, so no dialog is built
        // and forwardDialog keeps its previous value.
        val layoutId = when (chatRecord.viewFileType) {
            ViewFileType.TEXT -> R.layout.dialog_forward_thumb_text
            ViewFileType.IMAGE -> R.layout.dialog_forward_thumb_image
            ViewFileType.VIDEO -> R.layout.dialog_forward_thumb_video
            ViewFileType.FILE -> R.layout.dialog_forward_thumb_file
            ViewFileType.CONTACT_CARD -> R.layout.dialog_forward_thumb_contact_card
            ViewFileType.VOICE,
            ViewFileType.VOIP,
            ViewFileType.VIDEO_CALL,
            ViewFileType.CRYPTO_TASK,
            ViewFileType.HINT_MSG,
            ViewFileType.UNKNOWN -> return
        }
        // Each branch must bind the same layout class that layoutId selected above, because the
        // builder receives the inflated view of that layout.
        val method: ((View) -> Unit)? = when (chatRecord.viewFileType) {
            ViewFileType.TEXT -> {
                {
                    DialogForwardThumbTextBinding.bind(it).apply {
                        // The preview shows the text with quote records filtered out, but a tap
                        // opens the full-text screen with the unfiltered chatRecord.text.
                        tvContent.setEnableEmoji(true)
                        tvContent.setContactShownInfoProvider(viewModel.contactShownInfoProvider)
                        tvContent.setContent(
                            chatRecord.text.filterQuoteRecord()
                        )
                        tvContent.singleClick {
                            navigate(
                                ChatRecordForwardFragmentDirections.actionChatRecordForwardFragmentToFullTextFragment(
                                    chatRecord.text
                                )
                            )
                        }
                    }
                }
            }

            ViewFileType.IMAGE -> {
                {
                    DialogForwardThumbImageBinding.bind(it).apply {
                        val imageBlur = chatRecord.imageBlur
                        // Without blur data the image loads from filePath (empty if null), with 4
                        // dp corners and a colour resource as placeholder; with blur data a
                        // blur-hash placeholder of the given size is drawn instead.
                        if (imageBlur == null) {
                            ImgLoader.loadWithMaxSizeAndCorners(
                                requireContext(),
                                chatRecord.filePath.orEmpty(),
                                4.dp,
                                ivImage,
                                R.color.b88,
                            )
                        } else {
                            ImgLoader.loadBlurHashImageWithCorners(
                                requireContext(),
                                imageBlur.blurHash,
                                imageBlur.width,
                                imageBlur.height,
                                4.dp,
                                ivImage,
                            )
                        }
                        // When cryptoTaskState is set, one entry of contents is excluded from the
                        // count; for example 4 contents with a task state give 3. The badge shows
                        // only for counts above 1.
                        val imgCount = if (chatRecord.cryptoTaskState == null) {
                            chatRecord.contents.size
                        } else {
                            chatRecord.contents.size - 1
                        }
                        tvCount.isVisible = imgCount > 1
                        tvCount.text = getString(R.string.decrypt_text_pages, imgCount)
                        ivImage.singleClick {
                            navigate(
                                ChatRecordForwardFragmentDirections.actionChatRecordForwardFragmentToSimpleMediaPreviewFragment(
                                    chatRecord.fileNames.toTypedArray(), chatRecord.filePaths.toTypedArray()
                                )
                            )
                        }
                    }
                }
            }

            ViewFileType.VIDEO -> {
                {
                    DialogForwardThumbVideoBinding.bind(it).apply {
                        val imageBlur = chatRecord.imageBlur
                        if (imageBlur == null) {
                            ImgLoader.loadWithMaxSizeAndCorners(
                                requireContext(),
                                chatRecord.filePath.orEmpty(),
                                4.dp,
                                ivImage,
                                R.color.b88
                            )
                        } else {
                            ImgLoader.loadBlurHashImageWithCorners(
                                requireContext(),
                                imageBlur.blurHash,
                                imageBlur.width,
                                imageBlur.height,
                                4.dp,
                                ivImage
                            )
                        }
                        // duration is treated as seconds and converted to milliseconds for the
                        // formatter; for example 75 becomes 75000.
                        tvDuration.text = CallTimeFormatter().format(chatRecord.duration * 1000L)
                        ivImage.singleClick {
                            navigate(
                                ChatRecordForwardFragmentDirections.actionChatRecordForwardFragmentToSimpleMediaPreviewFragment(
                                    chatRecord.fileNames.toTypedArray(), chatRecord.filePaths.toTypedArray()
                                )
                            )
                        }
                    }
                }
            }

            ViewFileType.FILE -> {
                {
                    DialogForwardThumbFileBinding.bind(it).apply {
                        tvFileName.text = chatRecord.fileName
                        // A non-positive fileSize falls back to the on-disk length of filePath;
                        // for a missing file File.length() returns 0.
                        tvFileSize.text = if (chatRecord.fileSize <= 0) {
                            FileUtils.formatFileSize(
                                requireContext(),
                                java.io.File(chatRecord.filePath).length()
                            )
                        } else {
                            FileUtils.formatFileSize(requireContext(), chatRecord.fileSize)
                        }
                        ivFileType.setImageResource(getImageRes(fileNameToFileType(chatRecord.fileName.orEmpty())))
                        root.singleClick {
                            previewFile(chatRecord.fileName.orEmpty(), chatRecord.filePath.orEmpty())
                        }
                    }
                }
            }

            ViewFileType.CONTACT_CARD -> {
                {
                    val contactCard = withState(viewModel) { state ->
                        state.jsonContent as? ContactCard
                    }
                    with(DialogForwardThumbContactCardBinding.bind(it)) {
                        // Unlike the contact card source path, this thumbnail sets no member
                        // identity style.
                        if (contactCard != null) {
                            ivAvatar.loadAvatar(contactCard.avatar)
                            tvName.text = contactCard.name
                        }
                    }
                }
            }

            ViewFileType.VOICE,
            ViewFileType.VOIP,
            ViewFileType.VIDEO_CALL,
            ViewFileType.CRYPTO_TASK,
            ViewFileType.HINT_MSG,
            ViewFileType.UNKNOWN -> null
        }
        if (method == null) return
        forwardDialog = requireContext().showChatRecordForwardDialog(
            contactable,
            layoutId,
            method,
            doAction = {
                forwardContent(contactable, it)
                true
            }
        )
    }

    /**
     * The forward uses the navigation args, not the dialog: quote markup is stripped from
     * navArgs.content, and vault ids are copied to a list. The dialog's content is sent afterwards
     * as a separate message only if it is not blank.
     */
    private fun forwardContent(contactable: Contactable, content: String? = null) {
        lifecycleScope.launch {
            viewModel.forwardRecord(
                ForwardSourceType.fromNumber(navArgs.type),
                contactable,
                navArgs.content?.filterQuoteRecord().orEmpty(),
                navArgs.vaultFileIds?.toList()
            )
            // Waits 100 ms after forwardRecord before the sent toast and any extra message.
            delay(100)
            toast(R.string.messages_toast_sent)
            if (!content.isNullOrBlank()) {
                viewModel.sendMessage(contactable, content)
            }
            // navigateUp returns false when there is no earlier destination to pop, so the whole
            // activity is closed instead.
            if (!findNavController().navigateUp()) {
                activity?.finish()
            }
        }
    }

    private fun previewFile(fileName: String, filePath: String) {
        // Audio, video, image, text and PDF open in the simple media preview, and Word, Excel and
        // PowerPoint files open in the Tbs preview. An APK is opened externally, and ZIP or other
        // types only show a cannot-preview toast.
        when (fileNameToFileType(fileName)) {
            InnerFileType.AUDIO,
            InnerFileType.VIDEO,
            InnerFileType.IMAGE,
            InnerFileType.TXT,
            InnerFileType.PDF -> {
                navigate(
                    ChatRecordForwardFragmentDirections.actionChatRecordForwardFragmentToSimpleMediaPreviewFragment(
                        arrayOf(fileName),
                        arrayOf(filePath)
                    )
                )
            }

            InnerFileType.APK -> {
                lifecycleScope.launch {
                    // The APK path is passed through decryptLocalEncryptedFile first, and the
                    // result, not the stored path, is handed to the opener.
                    val result = decryptLocalEncryptedFile(filePath, requireContext())
                    OpenFileUtils.openDocumentFile(
                        requireContext(),
                        result,
                        InnerFileType.APK
                    )
                }
            }

            InnerFileType.ZIP,
            InnerFileType.OTHER -> {
                toast(R.string.messages_toast_cannotpreview)
            }

            InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT -> {
                navigate(
                    ChatRecordForwardFragmentDirections.actionChatRecordForwardFragmentToTbsFilePreviewFragment(
                        fileName,
                        filePath
                    )
                )
            }
        }
    }

    /**
     * Left empty because this screen reacts to state through the onAsync and onEach subscriptions
     * instead of redrawing on every state change.
     */
    override fun invalidate() {
    }
}
