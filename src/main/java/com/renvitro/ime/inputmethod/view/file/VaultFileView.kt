/*
 * Shows one vault directory in a four-column grid inside the keyboard area and lets the user
 * browse folders, preview files, import files and send the selected file. State comes from
 * VaultFileViewModel: initViewModel loads the root directory and follows loading and import
 * progress, while epoxyController rebuilds the grid and the button states from each new state.
 * Clicking a directory asks the view model for that directory, clicking a file opens a preview
 * dialog, and checking a file stores it as the selected file. The shared dialog field keeps at
 * most one dialog open and is cleared on close and on detach.
 */
package com.renvitro.ime.inputmethod.view.file

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.GuideUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.distinctId
import com.renvitro.ime.datasource.network.entity.toDecryptTask
import com.renvitro.ime.datasource.network.entity.toEncryptTask
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.VaultFilesBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.addSpacingDecorator
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor
import com.renvitro.ime.inputmethod.view.file.model.VaultDirOrFileModel_
import com.renvitro.ime.inputmethod.view.model.EmptyIndicator
import com.renvitro.ime.inputmethod.view.popup.ImeDialog
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

/**
 * Keyboard-area view that also handles the back event; initViewModel must run before the grid
 * shows anything, because it sets isLocalVault and starts the first directory load.
 */
class VaultFileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulSkbArea<VaultFilesBinding, VaultFileViewModel>(context, attrs, defStyleAttr),
    OnBackEventListener {

    override val binding = VaultFilesBinding.inflate(LayoutInflater.from(context), this,)

    /**
     * Created on first use and tied to this view's lifecycle, keyed by the view model's qualified
     * class name.
     */
    @OptIn(InternalMavericksApi::class)
    override val viewModel: VaultFileViewModel by lifecycleAwareLazy(this) {
        val model = getOrCreate(
            VaultFileViewModel::class,
            this,
            VaultFileViewModel::class.qualifiedName!!,
        )
        // Runs invalidateState on every state change, which rebuilds the grid through
        // epoxyController.
        model._internal(this) {
            invalidateState()
        }
        model
    }

    /**
     * Non-null while a select or preview dialog is open; both show methods return early while it
     * is set.
     */
    private var dialog: ImeDialog?= null
    /**
     * Watches the task flow of the most recent send; replaced, after cancelling the old job, on
     * each send.
     */
    private var bkgTaskObserver: Job? = null
    /**
     * Set from inputMode.args in initViewModel and passed to every directory load and import.
     */
    private var isLocalVault = false

    init {
        setBackgroundColor(SkbPool.currentPalette.bkgColor)
        // The encrypt controls start disabled and are enabled by epoxyController only once a file
        // is selected.
        binding.tvEncrypt.isEnabled = false
        binding.btnEncrypt.isEnabled = false
        val gridLayoutManager = GridLayoutManager(context, 4)
        // Without an item animator, items rebuilt after a state change are swapped in with no
        // change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addSpacingDecorator(getDp(15))
        binding.btnEncrypt.singleClick {
            forwardVaultFile()
        }
        binding.tvImport.singleClick {
            // From API 30 on, import needs all-files access; without it the system settings page
            // and a guide are shown and no picker opens, so the user has to tap again after
            // granting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent().apply {
                        action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                    }
                    GuideUtils.guideToOpenAllFile(context)
                } else {
                    showSelectFileDialog()
                }
            } else {
                // 低版本检查是否有文件存储权限
                if (this@VaultFileView.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showSelectFileDialog()
                } else {
                    showPermissionDialog(101)
                }
            }
        }

        // After each model build, when selectFileAfterImport is set, scrolls to the row just past
        // the directories: at the root with 3 sub-directories this is position 3, and inside a
        // sub-directory it is 4, because row 0 there is the parent entry.
        epoxyController.addModelBuildListener {
            val (isImportDone, storage) = withState(viewModel) {
                Pair(it.selectFileAfterImport, it.vaultStorage)
            }
            if (isImportDone && storage != null) {
                val subDirSize = storage.subDirs?.size ?: 0
                val path = if (storage.id == storage.pid) {
                    subDirSize
                } else {
                    subDirSize + 1
                }
                binding.recyclerView.smoothScrollToPosition(path)
            }
        }
    }

    override fun initViewModel() {
        // The input mode's args must be a Boolean; the cast throws for anything else, including
        // null.
        isLocalVault = inputMode.args as Boolean
        if (isLocalVault) {
            binding.titleBar.setTitle(R.string.filevault_button_localspace)
        } else {
            binding.titleBar.setTitle(R.string.filevault_button_myspace)
        }
        // Directory id 0 is loaded as the starting directory.
        viewModel.getVaultDirectory(0L, isLocalVault)
        if (viewModel.isSnapMsgEnable()) {
            binding.tvEncrypt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_snap_msg_indicator, 0, 0, 0)
        } else {
            // setCompoundDrawables with all nulls removes the indicator drawable.
            binding.tvEncrypt.setCompoundDrawables(null, null, null, null)
        }

        // UniqueOnly with the "vault" key delivers each distinct value once; Loading shows the
        // spinner, any other value hides it, and a Fail shows its error as a toast before the view
        // model is asked to reset the value.
        viewModel.onEach(VaultFileState::vaultAsync, UniqueOnly("vault")) {
            if (it is Loading) {
                showLoading()
            } else {
                dismissLoading()
            }
            if (it is Fail) {
                EventCenter.sendToast(it.error,)
                viewModel.resetVaultAsync()
            }
        }

        viewModel.onEach(VaultFileState::vaultFileImportTask,) {
            // A null task and any other state fall through to the empty branch and change nothing.
            when (it?.state) {
                CryptoTaskState.WAITING, CryptoTaskState.ONGOING -> {
                    showLoading(R.string.vault_file_is_importing,)
                }

                CryptoTaskState.USER_CANCEL, CryptoTaskState.CANCEL,
                CryptoTaskState.CRYPT_FAIL, is CryptoTaskState.FailError,
                CryptoTaskState.TRANSMIT_FAIL -> {
                    dismissLoading()
                    EventCenter.sendToast(it.errorMsg,)
                }

                // Both crypt success and transmit success count as a finished import.
                CryptoTaskState.CRYPT_SUCCESS, CryptoTaskState.TRANSMIT_SUCCESS -> {
                    dismissLoading()
                    EventCenter.sendToast(R.string.import_file_success,)
                }

                else -> {}
            }
        }
    }

    /**
     * Called again on each invalidate, so the button states below are refreshed together with the
     * grid models.
     */
    override fun epoxyController(): EpoxyController {
        return stateController(viewModel,) { state ->
            binding.tvImport.isEnabled = (state.vaultStorage?.id ?: 0L) >= 0L
            binding.tvEncrypt.isEnabled = state.selectedFile != null
            binding.btnEncrypt.isEnabled = state.selectedFile != null
            if (binding.tvEncrypt.isEnabled) {
                binding.tvEncrypt.setTextViewDrawableColor(Color.WHITE)
            } else {
                // Grey drawable tint for the disabled encrypt label.
                binding.tvEncrypt.setTextViewDrawableColor(Color.parseColor("#5B5B5B"))
            }
            if (state.vaultStorage != null) {
                // id differing from pid means this is not the root, so a parent entry comes first,
                // and clicking it loads pid.
                if (state.vaultStorage.id != state.vaultStorage.pid) {
                    add(VaultDirOrFileModel_().apply {
                        id(state.vaultStorage.pid,)
                        name(R.string.back_to_parent_dir,)
                        fileType(null)
                        clickListener { _ ->
                            viewModel.getVaultDirectory(state.vaultStorage.pid, isLocalVault)
                        }
                    })
                }
                state.vaultStorage.subDirs?.forEach { file ->
                    add(VaultDirOrFileModel_().apply {
                        // The model id is built from distinctId and id; directory clicks load by
                        // distinctId.
                        id(file.distinctId, file.id,)
                        // dirType 0 shows the entry's own name, 1 and 2 the default image and video folders
                        when (file.dirType) {
                            0 -> {
                                name(file.name,)
                            }

                            1 -> {
                                name(R.string.filevault_text_defaultimage)
                            }

                            2 -> {
                                name(R.string.filevault_text_defaultvideo)
                            }
                        }
                        dirType(file.dirType,)
                        if (file.isDirectory) {
                            fileType(null)
                            clickListener { _ ->
                                viewModel.getVaultDirectory(file.distinctId, isLocalVault,)
                            }
                        } else {
                            fileType(file.name.fileNameToFileType())
                            clickListener { _ ->
                                showPreviewDialog(file,)
                            }
                            // An item shows as checked only when it equals the selected file;
                            // unchecking clears the selection, so at most one file is selected.
                            checked(file == state.selectedFile)
                            onCheckedChangeListener { isChecked ->
                                viewModel.selectFile(
                                    if (isChecked) {
                                        file
                                    } else {
                                        null
                                    },
                                )
                            }
                        }
                    })
                }
                // Sub-files get the same handling as sub-directories, so an entry here with
                // isDirectory set still opens as a folder.
                state.vaultStorage.subFiles?.forEach { file ->
                    add(VaultDirOrFileModel_().apply {
                        id(file.distinctId, file.id,)
                        when (file.dirType) {
                            0 -> {
                                name(file.name,)
                            }

                            1 -> {
                                name(R.string.filevault_text_defaultimage)
                            }

                            2 -> {
                                name(R.string.filevault_text_defaultvideo)
                            }
                        }
                        dirType(file.dirType,)
                        if (file.isDirectory) {
                            fileType(null)
                            clickListener { _ ->
                                viewModel.getVaultDirectory(file.distinctId, isLocalVault,)
                            }
                        } else {
                            fileType(file.name.fileNameToFileType())
                            clickListener { _ ->
                                showPreviewDialog(file,)
                            }
                            checked(file == state.selectedFile)
                            onCheckedChangeListener { isChecked ->
                                viewModel.selectFile(
                                    if (isChecked) {
                                        file
                                    } else {
                                        null
                                    },
                                )
                            }
                        }
                    })
                }
                // The empty indicator appears only at the root and only when both lists are null
                // or empty; the span override makes it take the full row of four columns.
                if (state.vaultStorage.id == state.vaultStorage.pid) {
                    EmptyIndicator(R.drawable.img_default_empty_file, R.string.vault_file_is_empty,)
                        .spanSizeOverride { totalSpanCount, _, _ ->
                            totalSpanCount
                        }
                        .id("empty",)
                        .addIf(
                            (state.vaultStorage.subFiles.isNullOrEmpty() &&
                                    state.vaultStorage.subDirs.isNullOrEmpty()),
                            this,
                        )
                }
            }
        }
    }

    /**
     * The picker's result is passed to importFileTask after the dialog is dismissed and the field
     * is cleared, so another dialog can open.
     */
    private fun showSelectFileDialog() {
        if (dialog != null) return
        val selectFileView = SelectFileView(context,)
        selectFileView.initView(true,)
        dialog = ImeDialog(context, this@VaultFileView)
            .setContentView(selectFileView, true,)
            .setStatusBarColor(Color.WHITE,)
            .setInterceptBack(selectFileView::onBackPress,)
        selectFileView.onClose = {
            dialog?.dismiss()
            dialog = null
            viewModel.importFileTask(it, isLocalVault,)
        }
        dialog?.show()
    }

    private fun showPreviewDialog(vaultFile: VaultFile,) {
        if (dialog != null) return
        // A decrypt task is queued under a fresh random id before the preview is built, and the
        // preview receives the same id.
        val taskId = UUID.randomUUID().toString().apply {
            EventCenter.encrypt(vaultFile.toDecryptTask(), this,)
        }
        val previewView = VaultFilePreviewView(context, vaultFile, taskId, viewModel,)
        dialog = ImeDialog(context, this@VaultFileView)
            .setContentView(previewView, true,)
            .setStatusBarColor(Color.WHITE,)
            .setInterceptBack(previewView::onBackPress,)
        // Closing with true sends the file currently selected in state, which may not be the
        // previewed file; with nothing selected the send does nothing.
        previewView.onClose = {
            if (it) {
                forwardVaultFile()
            }
            dialog?.dismiss()
            dialog = null
        }
        dialog?.show()
    }

    private fun forwardVaultFile() {
        // Returns at once when no file is selected.
        val file = withState(viewModel) { it.selectedFile } ?: return
        val tag = UUID.randomUUID().toString()
        EventCenter.encrypt(file.toEncryptTask(0L), tag,)
        // Cancelling first ensures only the newest tag's flow is being watched.
        bkgTaskObserver?.cancel()
        // Only CRYPT_SUCCESS switches back to the previous input; other states are ignored, and
        // the job runs until the next send or until lifecycleScope ends.
        bkgTaskObserver = Instances.cryptoTaskRepo.getTagTaskFlow(tag,)
            .onEach { task ->
                if (task != null && task.state == CryptoTaskState.CRYPT_SUCCESS) {
                    inputModeSwitcher.switchToPreviousInput()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * When the context is not a PinyinIME, the cast yields null and no dialog appears.
     */
    private fun showPermissionDialog(permissionCode: Int,) {
        (context as? PinyinIME)?.permissionDelegate?.showPermissionDialog(permissionCode,)
    }


    override fun onBackEvent(): Boolean {
        // Back always leaves this view for the previous keyboard and reports the event as
        // consumed.
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }

    /**
     * Read from resources on each access instead of being stored.
     */
    override val exactHeight get() = context.dimen(R.dimen.higher_skb_height,)

    override val showOverScroll = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses any open dialog when the view leaves the window and clears the field, so a
        // later attach can open dialogs again.
        dialog?.dismiss()
        dialog = null
    }

}
