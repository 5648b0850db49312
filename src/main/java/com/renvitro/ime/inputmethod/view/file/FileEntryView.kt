/*
 * Shows a keyboard panel with five entries: take a photo, local images, local videos, local files
 * and the file vault. Each entry first checks the access its source needs. If access is there, it
 * switches the soft keyboard to the matching input mode or opens a dialog; if not, it passes a
 * numeric code to the IME's permission delegate. Captured media and picked files become encryption
 * tasks sent through EventCenter under a random UUID tag. The view then watches that tag and
 * returns to the previous input when the task reports CRYPT_SUCCESS. At most one dialog and one
 * task observer are held at a time.
 */
package com.renvitro.ime.inputmethod.view.file

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.common.utils.GuideUtils
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.ImeFilesBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.Func
import com.renvitro.ime.inputmethod.view.photo.camera.TakePhotoDialog
import com.renvitro.ime.inputmethod.view.popup.ImeDialog
import com.renvitro.ime.inputmethod.view.setting.SettingLevel2Item
import com.renvitro.ime.inputmethod.view.setting.SettingModelGroup
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FileEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StatefulSkbArea<ImeFilesBinding, FileEntryViewModel>(context, attrs, defStyleAttr),
    OnBackEventListener {

    // Creates the view model keyed by its class name and redraws this view on every state change.
    private val viewModelDelegate: Lazy<FileEntryViewModel> = lifecycleAwareLazy(owner = this) {
        val viewModelClass = FileEntryViewModel::class
        getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).apply {
            _internal(this@FileEntryView, action = { invalidateState() })
        }
    }
    /**
     * Read through the delegate above, so the model is created on first access and from then on
     * redraws this view.
     */
    override val viewModel: FileEntryViewModel by viewModelDelegate

    /**
     * Passing this as the parent attaches the inflated layout directly under this view.
     */
    override val binding = ImeFilesBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds whichever dialog is open, camera or file picker, so that a file pick or detaching from
     * the window can dismiss it.
     */
    private var dialog: ImeDialog? = null

    /**
     * Watches only the latest encryption task; starting a new one cancels the earlier observer.
     */
    private var bkgTaskObserver: Job? = null

    init {
        // The panel fills the width, and its height follows the rows.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The background colour is read once here, while the row colours are read again each time
        // the controller builds.
        setBackgroundColor(SkbPool.currentPalette.bkgColor)
    }

    /**
     * Builds one group of five rows, each calling a private method below. The vault row switches
     * mode only inside the callback given to checkPin with Func.ViewVault, and does nothing if the
     * context is not PinyinIME.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) {

        SettingModelGroup(
            listOf(
                SettingLevel2Item(R.string.keyboard_button_shot, SkbPool.currentPalette.textColor2, R.drawable.ic_take_photo_entry, SkbPool.currentPalette.textColor)
                    .onClick { this@FileEntryView.takePhoto() },
                SettingLevel2Item(R.string.keyboard_button_localimages, SkbPool.currentPalette.textColor2, R.drawable.ic_photo_entry, SkbPool.currentPalette.textColor)
                    .onClick { this@FileEntryView.localPhotos() },
                SettingLevel2Item(R.string.keyboard_button_localvideos, SkbPool.currentPalette.textColor2, R.drawable.ic_video_entry, SkbPool.currentPalette.textColor)
                    .onClick { this@FileEntryView.localVideos() },
                SettingLevel2Item(R.string.keyboard_button_localfiles, SkbPool.currentPalette.textColor2, R.drawable.ic_local_file_entry, SkbPool.currentPalette.textColor)
                    .onClick { this@FileEntryView.localFiles() },
                SettingLevel2Item(R.string.keyboard_button_filevault, SkbPool.currentPalette.textColor2, R.drawable.ic_vault_file_entry, SkbPool.currentPalette.textColor)
                    .onClick {
                        (context as? PinyinIME)?.checkPinDelegate?.checkPin(Func.ViewVault) {
                            inputModeSwitcher.switchToSkb(InputMode.VAULT_SPACE_ENTRY)
                        }
                    },
            )
        ).addTo(this)
    }

    private fun localPhotos() {
        // On API 33+ both media-read permissions are checked. On API 30–32 either the legacy read
        // permission or all-files access is enough; for example, all-files access alone leads to
        // PHOTO. Below 30, only the legacy read permission counts.
        val isAllGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || Environment.isExternalStorageManager()
            } else {
                isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (isAllGranted) {
            inputModeSwitcher.switchToSkb(InputMode.PHOTO)
        } else {
            // Uses the same code 102 as localVideos.
            showPermissionDialog(102)
        }
    }

    /**
     * Runs the same checks as localPhotos and differs only in the target mode, VIDEO.
     */
    private fun localVideos() {
        val isAllGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || Environment.isExternalStorageManager()
            } else {
                isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (isAllGranted) {
            inputModeSwitcher.switchToSkb(InputMode.VIDEO)
        } else {
            showPermissionDialog(102)
        }
    }

    private fun localFiles() {
        // On API 30+ this needs all-files access rather than a runtime permission. When that
        // access is missing, it opens the system settings screen and a guide instead of the
        // picker, so the user has to tap again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent().apply {
                    action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.let {
                    context.startActivity(it)
                }
                GuideUtils.guideToOpenAllFile(context)
            } else {
                showSelectFileDialog()
            }
        } else {
            if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Uses code 101, which differs from the media entries' 102.
                showPermissionDialog(101)
            } else {
                showSelectFileDialog()
            }
        }
    }

    private fun takePhoto() {
        // Camera and audio are checked together. When no contactable is selected, the method
        // returns without opening the camera.
        if (isPermissionGranted(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            val contactable = withState(viewModel) { it.selectedContactable } ?: return
            // In the capture callback, a video reported with a duration of zero or less is
            // measured from its file. Images are encrypted with no duration, and any other type is
            // ignored.
            dialog = TakePhotoDialog().display(context, this, contactable, viewModel.isSnapMsgEnable()) { type, file, duration ->
                if (type == FileType.VIDEO) {
                    var videoDuration = duration
                    if (duration <= 0) {
                        videoDuration = getDuration(file.absolutePath)
                    }
                    encryptPhotoOrVideo(file, type, videoDuration)
                }
                if (type == FileType.IMAGE) {
                    encryptPhotoOrVideo(file, type)
                }
            }
        } else {
            // Uses code 110 for missing camera or audio access.
            showPermissionDialog(110)
        }
    }

    /**
     * Returns milliseconds, or 0 on any failure, including a missing duration key, because the
     * `!!` throw is caught too. The finally block releases the retriever on both paths, and the
     * null check covers a failing constructor.
     */
    private fun getDuration(path: String): Long {
        var metadata: MediaMetadataRetriever? = null
        return try {
            metadata = MediaMetadataRetriever()
            metadata.setDataSource(path)
            metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } catch (e: Exception) {
            0L
        } finally {
            metadata?.release()
        }
    }

    private fun showSelectFileDialog() {
        val view = SelectFileView(context).also { it.initView(false) }
        // Back presses are handed to view::onBackPress.
        dialog = ImeDialog(context, this)
            .setContentView(
                view, true
            )
            .setStatusBarColor(Color.WHITE)
            .setInterceptBack(view::onBackPress)
        // The picker reports the chosen file or null. The dialog is cleared before encryptFile
        // runs, and a null result only closes it.
        view.onClose = {
            dialog?.dismiss()
            dialog = null
            encryptFile(it)
        }
        dialog?.show()
    }

    private fun encryptPhotoOrVideo(file: File, type: FileType, durationInMilli: Long = 0L) {
        // Each task gets a fresh tag, so the observer sees only this task's updates.
        val tag = UUID.randomUUID().toString()
        EventCenter.encrypt(EncryptTask(FileSource(file, durationInMilli = durationInMilli), type, 0L), tag)
        observeCryptoTask(tag)
    }

    private fun encryptFile(storageFile: StorageFile?) {
        // A null file means nothing was chosen. A directory makes require throw
        // IllegalArgumentException.
        storageFile ?: return
        require(!storageFile.isDirectory)
        // The limit is 1024 × 1024 × 200 = 209,715,200. A value of 209,715,201 shows a toast,
        // while exactly 209,715,200 is still encrypted.
        if (storageFile.sizeOrCount > 1024 * 1024 * 200) {
            EventCenter.sendToast(R.string.file_size_reach_limitation)
        } else {
            val tag = UUID.randomUUID().toString()
            EventCenter.encrypt(storageFile.toCryptoTask(false), tag)
            observeCryptoTask(tag)
        }
    }

    private fun observeCryptoTask(tag: String) {
        // Cancelling first means an earlier task's success can no longer switch input once a newer
        // task starts.
        bkgTaskObserver?.cancel()
        // Only CRYPT_SUCCESS acts; other states leave the keyboard as it is. Collection runs in
        // lifecycleScope, so it stops with this view's lifecycle.
        bkgTaskObserver = Instances.cryptoTaskRepo.getTagTaskFlow(tag).onEach { task ->
            if (task?.state == CryptoTaskState.CRYPT_SUCCESS) {
                inputModeSwitcher.switchToPreviousInput()
            }
        }.launchIn(lifecycleScope)
    }

    private fun showPermissionDialog(permissionCode: Int) {
        (context as? PinyinIME)?.permissionDelegate?.showPermissionDialog(permissionCode)
    }

    /**
     * Always consumes back and returns to the previous keyboard.
     */
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses any open camera or picker dialog so it does not outlive the panel.
        dialog?.dismiss()
        dialog = null
    }
}
