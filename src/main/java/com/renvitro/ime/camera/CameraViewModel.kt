/*
 * Holds the state of a capture screen: flash mode, a camera status that moves through photo and
 * video capture, a recording-duration ticker, and the temporary file the camera writes to. The
 * companion factory reads the navigation arguments into static fields, and each new instance
 * copies them in its constructor, so `initialState` has to run before an instance is built. A
 * typical path is `createTempFile`, then `startPhotoTaking` or `startVideoRecording`, then
 * `setFinish`, and at the end either `importFileTask` or `sendMessage` hands the file to
 * `CryptoTaskManager`. `discard` and `cancelTakePicture` move the status back to a ready state,
 * and `onCleared` deletes files that were left behind.
 */
package com.renvitro.ime.camera

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.data.cryptotask.entity.UploadFileEncryptTask
import com.renvitro.ime.data.cryptotask.entity.withTag
import com.renvitro.ime.datasource.extensions.systemLocale
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.function.cipher.CryptoTaskManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * The initial state indexes `Action.values()` with the companion's `action`, which is the value
 * stored by the most recent `initialState` call.
 */
class CameraViewModel(
    private val context: Context,
    private val cryptoTaskRepo: CryptoTaskRepo,
    private val cryptoTaskManager: CryptoTaskManager,
) : MarvelViewModel<CameraState>(CameraState(Action.values()[action])) {
    /**
     * Cancelled by `setFinish`, `discard` and `onCleared`, and replaced on every
     * `startVideoRecording` call.
     */
    private var countDownJob: Job? = null
    private var importFileJob: Job? = null
    /**
     * These are copied once, so a later `initialState` call for another screen does not change
     * values already held by this instance.
     */
    private val contactable = Companion.contactable
    private val vaultFolderId = Companion.vaultFolderId
    private val isLocalVault = Companion.isLocalVault

    private val timeFormatter = SimpleDateFormat("yyyyMMdd_HHmmss", systemLocale)

    var tempFile: File? = null // 缓存、临时文件
        private set
    /**
     * Files the user cancelled; `isFileCancel` checks against this list, and `onCleared` deletes
     * every file in it.
     */
    private val cancelFiles = mutableListOf<File>()

    init {
        // Mirrors the status into the plain field declared at the end of the class so it can be
        // read without `withState`; reading that field before the first value arrives throws
        // `UninitializedPropertyAccessException`.
        onEach(CameraState::cameraStatus) {
            cameraStatus = it
        }
    }

    fun nextFlashMode() = setState {
        // Steps through the enum in order and wraps from the last ordinal back to 0.
        val next = if (flashMode.ordinal + 1 < FlashMode.values().size) flashMode.ordinal + 1 else 0
        copy(flashMode = FlashMode.values()[next])
    }

    fun resetFlashMode() = setState { copy(flashMode = FlashMode.Off) }

    private var isTaskSuccess: Boolean = false

    fun onCameraInitialized() = setState {
        // Only the first call changes anything, so a later call does not override a mode the user
        // has already chosen.
        if (cameraStatus == CameraStatus.UnInitialized) copy(cameraStatus = CameraStatus.PhotoReady) else this
    }

    fun switchCameraMode(cameraMode: CameraMode) = setState {
        copy(
            cameraStatus = when (cameraMode) {
                CameraMode.TakePhoto -> CameraStatus.PhotoReady
                CameraMode.RecordVideo -> CameraStatus.VideoReady
            }
        )
    }

    fun startPhotoTaking() = setState {
        copy(cameraStatus = CameraStatus.PhotoTaking)
    }

    fun startVideoRecording() {
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            flow {
                val startTime = currentTimeMills
                var time = 0L
                // Emits the elapsed milliseconds about every 200 ms. For example, if a tick
                // measures 300,150 ms, the value is clamped to MAX_RECORDING_TIME (300,000), and
                // the loop then ends because `time` is no longer below the limit.
                while (coroutineContext.isActive && time < MAX_RECORDING_TIME) {
                    // 支持单个ui组件更新进度
                    emit(time)
                    delay(200)
                    time = currentTimeMills - startTime
                    if (time >= MAX_RECORDING_TIME) emit(MAX_RECORDING_TIME)
                }
            }.collect {
                setState { copy(videoDuration = it) }
            }
        }
        setState { copy(cameraStatus = CameraStatus.VideoRecording) }
    }

    fun setFinish() {
        countDownJob?.cancel()
        setState {
            copy(
                cameraStatus = when (cameraStatus) {
                    // Photos need two calls: the first moves PhotoTaking to PhotoFinish and the
                    // second moves PhotoFinish to PhotoSaved, which is the only photo status that
                    // `importFileTask` and `sendMessage` accept.
                    CameraStatus.PhotoTaking -> CameraStatus.PhotoFinish
                    CameraStatus.VideoRecording -> CameraStatus.VideoFinish
                    CameraStatus.PhotoFinish -> CameraStatus.PhotoSaved
                    else -> cameraStatus
                }
            )
        }
    }

    fun cancelTakePicture() {
        // The file is recorded before `discard` deletes it, so `isFileCancel` still matches it
        // afterwards.
        tempFile?.let { cancelFiles.add(it) }
        discard()
    }

    fun discard(finishOnDiscard: Boolean = false) {
        // The field keeps pointing at the deleted file.
        tempFile?.delete()
        countDownJob?.cancel()
        setState {
            copy(
                cameraStatus = if (finishOnDiscard) {
                    CameraStatus.Released
                } else {
                    when (cameraStatus) {
                        CameraStatus.PhotoTaking, CameraStatus.PhotoFinish,
                        CameraStatus.PhotoSaved -> CameraStatus.PhotoReady

                        CameraStatus.VideoRecording, CameraStatus.VideoFinish,
                        -> CameraStatus.VideoReady
                        else -> cameraStatus
                    }
                }
            )
        }
    }

    /**
     * Names use second resolution, so two calls within the same second produce the same path.
     */
    fun createTempFile(isPhoto: Boolean): File {
        val temp = if (isPhoto) {
            File(
                FileUtils.getPhotoFileDir(context),
                "IMG_" + timeFormatter.format(currentTimeMills) + ".jpg"
            )
        } else {
            File(
                FileUtils.getVideoFileDir(context),
                "VID_" + timeFormatter.format(currentTimeMills) + ".mp4"
            )
        }
        // Deletes the previous capture, so only the newest temporary file is kept.
        tempFile?.delete()
        tempFile = temp
        return temp
    }

    /**
     * 将拍摄的照片、视频导入文件夹
     * 1、如果存在缓存文件
     * 2、根据拍摄的缓存文件，生成导入文件任务
     * 3、并监听任务状态
     */
    suspend fun importFileTask(): Boolean {
        val state = awaitState()
        val tempFile = tempFile
        // Returns false without committing anything when no file has been written yet.
        if (tempFile == null || tempFile.exists().not()) return false
        // 1：照片，2：视频
        val type = when (state.cameraStatus) {
            CameraStatus.PhotoSaved -> 1
            CameraStatus.VideoFinish -> 2
            else -> return false
        }
        val source = UploadFileEncryptTask(
            FileSource(tempFile),
            isLocalVault,
            vaultFolderId,
            type
        )
        // The random tag links the committed task to the flow that is observed below.
        val tag = UUID.randomUUID().toString()
        cryptoTaskManager.commitTask(
            source.withTag(tag),
            source.sources
        )

        // Only the most recent import keeps updating `vaultFileImportTask`.
        importFileJob?.cancel()
        importFileJob = execute(cryptoTaskRepo.getTagTaskFlow(tag)) {
            // Setting this flag on CRYPT_SUCCESS stops `onCleared` from deleting the temporary
            // file that was handed over.
            if (it()?.state == CryptoTaskState.CRYPT_SUCCESS) isTaskSuccess = true
            copy(vaultFileImportTask = it())
        }
        return true
    }

    suspend fun sendMessage(): Boolean {
        val state = awaitState()
        val tempFile = tempFile
        val cameraStatus = state.cameraStatus

        Timber.d("sendMessage tempFile$tempFile cameraStatus$cameraStatus")
        // Unlike `importFileTask`, this does not check that the file exists.
        if (tempFile == null) return false
        val type = when (state.cameraStatus) {
            CameraStatus.PhotoSaved -> FileType.IMAGE
            CameraStatus.VideoFinish -> FileType.VIDEO
            else -> return false
        }
        FileSource(tempFile, null, state.videoDuration).also {
            cryptoTaskManager.commitTask(EncryptTask(it, type, contactable), it)
        }
        // Marked as successful as soon as the task is committed, because the task state is not
        // observed here.
        isTaskSuccess = true
        return true
    }

    override fun onCleared() {
        super.onCleared()
        withState {
            countDownJob?.cancel()
            // The temporary file is deleted only when no task has succeeded and the launching
            // action asks for the deletion.
            if (!isTaskSuccess && it.action.shouldDeleteTempFile) tempFile?.delete()
        }
        // Cancelled files are deleted in every case.
        cancelFiles.forEach { it.delete() }
    }

    fun isFileCancel(file: File): Boolean {
        return cancelFiles.contains(file)
    }

    companion object : MavericksViewModelFactory<CameraViewModel, CameraState> {
        /**
         * 5 minutes, which is 300,000 ms.
         */
        internal val MAX_RECORDING_TIME = 5.minutes.inWholeMilliseconds

        /**
         * 1,000 ms.
         */
        internal val MIN_RECORDING_TIME = 1.seconds.inWholeMilliseconds

        /**
         * 5 × 0.9 = 4.5 minutes, which is 270,000 ms.
         */
        internal val RECORDING_ALERT_TIME = (5 * 0.9).minutes.inWholeMilliseconds

        internal const val MAX_RECORDING_MINUTES = 5

        /**
         * These are static, so all instances share them and each `initialState` call overwrites
         * them.
         */
        private var contactable = 0L
        private var vaultFolderId = 0L
        private var isLocalVault = false
        private var action = 0
        override fun initialState(viewModelContext: ViewModelContext): CameraState? {
            // Throws `ClassCastException` when the view model is not created from a fragment.
            val fragment: Fragment = (viewModelContext as FragmentViewModelContext).fragment
            val args = NavArgsLazy(CameraFragmentArgs::class) {
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }.value
            action = args.action
            contactable = args.contactable
            vaultFolderId = args.dirId
            isLocalVault = args.isLocalVault
            // An `action` value outside the range of the Action enum throws
            // `ArrayIndexOutOfBoundsException`.
            return CameraState(Action.values()[action])
        }
    }

    /**
     * Written only by the `onEach` observer in `init`.
     */
    lateinit var cameraStatus: CameraStatus

}
