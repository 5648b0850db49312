/*
 * A full-screen white panel shows a vault file's name, type icon and size. The user can keep the
 * file selected for encryption to the current contact, or download and decrypt it for preview.
 * Selection and contact live in the viewModel: the switch writes the selection, and the bottom bar
 * mirrors the contact and selection state. Preview runs a crypto task found by
 * fileDownloadTaskTag, resumes it first if it had failed, then observes it until done and opens a
 * FilePreviewView on the decrypted file. Every exit goes through close, which reports to onClose
 * at most once.
 */
package com.renvitro.ime.inputmethod.view.file

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.crypto.isComplete
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.SelectFilePreviewBinding
import com.renvitro.ime.inputmethod.databinding.SendToContactableBottomBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.io.File

class VaultFilePreviewView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = SelectFilePreviewBinding.inflate(LayoutInflater.from(context), this)
    private val bottomBinding = SendToContactableBottomBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    private lateinit var vaultFile: VaultFile
    var onClose: ((Boolean) -> Unit)? = null
    internal var fileDownloadTaskTag = ""
    /**
     * The one active observation of the download task; it is replaced on each preview request and
     * cancelled once the task ends.
     */
    private var bkgTaskObserver: Job? = null
    private var filePreviewView: FilePreviewView? = null
    private lateinit var viewModel: VaultFileViewModel

    /**
     * These lateinit fields are set only after the primary constructor and init block have run, so
     * init must not read vaultFile or viewModel.
     */
    constructor(context: Context, vaultFile: VaultFile, fileDownloadTaskTag: String, viewModel: VaultFileViewModel) : this(context) {
        this.vaultFile = vaultFile
        this.fileDownloadTaskTag = fileDownloadTaskTag
        this.viewModel = viewModel
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )

        setBackgroundColor(Color.WHITE)
        initView()
    }

    private fun initView() {
        binding.titleBar.setBackClickListener {
            close()
        }
    }

    override fun initViewModel() {
        displayFileInfo()
        binding.switcher.setOnCheckedChangeListener {
            viewModel.selectFile(if (it) vaultFile else null)
        }
        // Turning the switch on without firing its listener, then selecting directly, makes the
        // initial selection happen exactly once.
        binding.switcher.setCheckedWithoutListener(true)
        viewModel.selectFile(vaultFile)

        viewModel.currentContactable.onEach {
            it?.let {
                bottomBinding.contactable.setContactableName(it)
                bottomBinding.contactable.setAvatar(it.avatar, it.isGroup())
            }
        }.launchIn(lifecycleScope)

        bottomBinding.tvEncrypt.setText(R.string.encrypt)
        if (viewModel.isSnapMsgEnable()) {
            bottomBinding.tvEncrypt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_snap_msg_indicator, 0, 0, 0)
        } else {
            bottomBinding.tvEncrypt.setCompoundDrawables(null, null, null, null)
        }

        // Encrypting is possible only while a file is selected, so switching off disables both the
        // label and the button.
        viewModel.onEach(VaultFileState::selectedFile) {
            bottomBinding.tvEncrypt.isEnabled = it != null
            bottomBinding.btnEncrypt.isEnabled = it != null
        }

        bottomBinding.btnEncrypt.singleClick {
            // Passing true asks the host to encrypt the selected file.
            close(true)
        }
    }

    private fun displayFileInfo() {
        binding.titleBar.title = vaultFile.name
        binding.fileInfoGroup.isVisible = true

        val fileType = vaultFile.name.fileNameToFileType()
        binding.ivFileType.setImageResource(fileType.getImageRes())
        binding.tvFileName.text = vaultFile.name
        binding.tvFileSize.text = context.getString(R.string.file_size, FileUtils.formatFileSize(context, vaultFile.size))
        // APK, ZIP and OTHER files get no preview: the link is hidden but keeps its space
        // (INVISIBLE), and its click handler is removed.
        when (fileType) {
            InnerFileType.APK, InnerFileType.ZIP, InnerFileType.OTHER -> {
                binding.tvPreview.visibility = View.INVISIBLE
                binding.tvUnknownFileType.isVisible = true
                binding.tvPreview.singleClick(null)
            }

            else -> {
                binding.tvPreview.isVisible = true
                binding.tvUnknownFileType.isVisible = false
                binding.tvPreview.singleClick {
                    // Stays disabled until the task finishes or returns no result, so taps cannot
                    // start overlapping downloads.
                    it.isEnabled = false
                    downloadAndPreview()
                }
            }
        }
    }

    private fun downloadAndPreview() {
        val cryptoTaskRepo = Instances.cryptoTaskRepo

        // Reads the tagged task once; if it is in CRYPT_FAIL, the task is continued and awaited
        // before observation begins.
        val resumeJob = lifecycleScope.launch {
            val task = cryptoTaskRepo.getTagTaskFlow(fileDownloadTaskTag).first()
            if (task != null && task.state == CryptoTaskState.CRYPT_FAIL) {
                Instances.cryptoTaskManager.continueTask(task.id).join()
            }
        }

        bkgTaskObserver?.cancel()
        // onStart waits for resumeJob, so the first state seen is after any resume rather than the
        // stale failure.
        bkgTaskObserver = cryptoTaskRepo.getTagTaskFlow(fileDownloadTaskTag).onStart { resumeJob.join() }.onEach { task ->
            binding.loading.isVisible = task?.state == CryptoTaskState.WAITING || task?.state == CryptoTaskState.ONGOING

            if (task != null && task.state == CryptoTaskState.CRYPT_SUCCESS) {
                val list = viewModel.getVaultDownloadResult(task.id)
                // A successful task with an empty result list re-enables the preview link and
                // stops observing without showing anything.
                if (list.isEmpty()) {
                    binding.tvPreview.isEnabled = true
                    bkgTaskObserver?.cancel()
                    return@onEach
                }

                val file = list.first()
                // Only the first downloaded file is used, decrypted to a local path that the
                // preview reads.
                val decryptFilepath = decryptLocalEncryptedFile(file.path, context)
                val decryptFile = File(decryptFilepath)
                // Closing the preview closes this whole panel too.
                filePreviewView = FilePreviewView(binding) {
                    close()
                }
                filePreviewView?.show(
                    StorageFile(
                        fileName = vaultFile.name,
                        path = decryptFilepath,
                        sizeOrCount = vaultFile.size,
                        isDirectory = false,
                        file = decryptFile,
                    ),
                )
            }

            // When isComplete reports the task done, the link is re-enabled so another tap can
            // retry, and observation stops.
            if (task?.state?.isComplete() == true) {
                binding.tvPreview.isEnabled = true
                bkgTaskObserver?.cancel()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * An open preview is closed first; otherwise the panel closes. Back is always consumed.
     */
    fun onBackPress(): Boolean {
        filePreviewView?.let {
            if (it.isShown) {
                it.closeAndRelease()
                return true
            }
        }
        close()
        return true
    }

    /**
     * Temp plain files are deleted on every exit; clearing onClose after invoking keeps a later
     * back press from reporting again.
     */
    private fun close(encryptVaultFile: Boolean = false) {
        FileUtils.deleteTempPlainFiles(context)
        onClose?.invoke(encryptVaultFile)
        onClose = null
    }
}
