/*
 * Runs a CameraX preview through a LifecycleCameraController, takes a photo or records a video
 * into temp files from CameraViewModel, then hands the result on according to the state's action:
 * an avatar path, a vault import or a chat message. onStart asks for the camera permission, and
 * the camera is created only once both that grant and the enter animation have arrived. Clicks
 * dispatch on viewModel.cameraStatus, and onEach subscriptions turn state changes back into icons,
 * visibility and navigation. The fragment shares cameraController and recording across these
 * paths, and it uses the loading dialog as a marker that a confirm is waiting for the photo file
 * to be saved.
 */
package com.renvitro.ime.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.AudioConfig
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.camera.databinding.FragmentCameraBinding
import com.renvitro.ime.camera.view.OnTouchCallback
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.datasource.extensions.systemLocale
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.onEach as flowOnEach
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

class CameraFragment : BaseViewInitFragment<FragmentCameraBinding>() {
    /**
     * The formatter uses UTC so that a duration read as epoch milliseconds formats as elapsed time
     * with no zone offset. For example, 65000 gives "01:05". The "mm" field wraps after 59
     * minutes.
     */
    private val durationFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("mm:ss", systemLocale).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    val viewModel: CameraViewModel by fragmentViewModel()

    /**
     * startCamera returns early until onEnterAnimationComplete sets this flag, so a permission
     * grant that arrives during the animation does nothing. The camera then starts from
     * onEnterAnimationComplete itself.
     */
    private var isEnterTransitionEnd = false
    /**
     * This stays null until startCamera runs. Being non-null is also what stops startCamera from
     * creating and binding a second controller.
     */
    private var cameraController: CameraController? = null
    /**
     * This holds the handle of the active video recording, which stopRecordVideo stops. While it
     * is null, stopping is a no-op.
     */
    private var recording: Recording? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarEnable(false)
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            previewView.keepScreenOn = true
            // tvAlert gets its text here but is shown only once the duration reaches
            // RECORDING_ALERT_TIME. It is hidden again whenever the status is anything other than
            // VideoRecording.
            tvAlert.text = binding.getString(
                R.string.filevault_text_takevideomaxtime,
                5
            )
            tabMode.setNormalTextColor(Color.parseColor("#80FFFFFF"))
            tabMode.setSelectedTextColor(Color.parseColor("#FFFFFF"))
            tabMode.setTextSize(14)
            // The tabs are built in CameraMode.values() order, so the index the listener receives
            // maps back to the same enum entry.
            tabMode.setTabs(CameraMode.values().map { TabItem(binding.getString(it.titleRes)) })
            tabMode.setOnSelectedChangedListener { index, _ ->
                viewModel.switchCameraMode(CameraMode.values()[index])
            }
            cameraTouch.setTouchCallback(object : OnTouchCallback {
                override fun moveLeft() {
                    tabMode.moveToLeft()
                }

                override fun moveRight() {
                    tabMode.moveToRight()
                }
            })

            ivFlash.singleClick {
                // Taps are ignored on the front camera, even though the icon's visibility depends
                // only on PhotoReady. switchCamera resets the flash mode whenever the lens
                // changes.
                if (cameraController?.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA)
                    return@singleClick
                viewModel.nextFlashMode()
            }
            ivSwitchCamera.singleClick {
                switchCamera()
            }
            ivAction.singleClick {
                // What the main button does depends on the status. PhotoReady shoots, VideoReady
                // starts recording and VideoRecording stops it. Every other status ignores the
                // tap.
                when (viewModel.cameraStatus) {
                    CameraStatus.PhotoReady -> takePhoto()
                    CameraStatus.VideoReady -> recordVideo()
                    CameraStatus.VideoRecording -> stopRecordVideo()
                    else -> {}
                }
            }
            ivDelete.singleClick {
                // In PhotoFinish the snapshot is shown but the file may not be written yet, so the
                // pending capture is cancelled and onImageSaved later drops it through
                // isFileCancel. PhotoSaved discards directly, and a finished video asks for
                // confirmation first.
                when (viewModel.cameraStatus) {
                    CameraStatus.PhotoFinish -> viewModel.cancelTakePicture()
                    CameraStatus.PhotoSaved -> {
                        viewModel.discard()
                    }
                    CameraStatus.VideoFinish -> showDeleteVideoDialog()
                    else -> {}
                }
            }
            ivConfirm.singleClick {
                onConfirm()
            }
        }

        // Each subscription gets its own uniqueOnly key, so a value that has already been handled
        // under that key is not delivered again.
        viewModel.onEach(CameraState::flashMode, uniqueOnly("flash")) { flashMode ->
            binding.ivFlash.setImageResource(flashMode.icon)
            // The flash mode reaches the camera only if a controller exists. Before that, only the
            // icon changes.
            cameraController?.setImageCaptureFlashMode(
                when (flashMode) {
                    FlashMode.On -> ImageCapture.FLASH_MODE_ON
                    FlashMode.Off -> ImageCapture.FLASH_MODE_OFF
                    FlashMode.Auto -> ImageCapture.FLASH_MODE_AUTO
                }
            )
        }

        viewModel.onEach(
            CameraState::action,
            CameraState::cameraStatus,
            uniqueOnly("status")
        ) { action, status ->
            binding.ivAction.setImageResource(
                when (status) {
                    CameraStatus.VideoReady, CameraStatus.VideoFinish -> R.drawable.ic_camera_record_video
                    CameraStatus.VideoRecording -> R.drawable.ic_camera_stop
                    CameraStatus.UnInitialized, CameraStatus.PhotoReady, CameraStatus.PhotoTaking, CameraStatus.PhotoSaved, CameraStatus.PhotoFinish -> R.drawable.ic_camera_take_photo
                    // Released leaves the screen and skips the visibility update below. This
                    // fragment's onBackPressed returns false for Released.
                    CameraStatus.Released -> {
                        requireActivity().onBackPressed()
                        return@onEach
                    }
                }
            )

            // If confirm was tapped during PhotoFinish, the loading dialog is still up. Once the
            // status becomes PhotoSaved, onConfirm runs again and the layout update is skipped.
            if (autoConfirmIfUserConfirmed(status = status)) return@onEach

            binding.apply {
                groupTab.isVisible = action.shouldShowTabMode && status.isReady()
                ivAction.isVisible = !status.isFinish()
                groupFinish.isVisible = status.isFinish()
                ivFlash.isVisible = status == CameraStatus.PhotoReady
                ivSwitchCamera.isVisible = status.isReady()
                tvDuration.isVisible = status == CameraStatus.VideoRecording
                // tvAlert is only ever set visible by the duration observer. Leaving
                // VideoRecording hides it, so each new recording starts with the alert hidden.
                if (status != CameraStatus.VideoRecording)
                    tvAlert.isVisible = false
            }
        }

        viewModel.onEach(CameraState::videoDuration, uniqueOnly("duration")) { duration ->
            binding.tvDuration.text = durationFormat.format(duration)

            // The alert and the automatic stop are both threshold checks on every duration update.
            // Reaching MAX_RECORDING_TIME stops the recording, and the saved result then arrives
            // through the Finalize event.
            if (duration >= CameraViewModel.RECORDING_ALERT_TIME) {
                binding.tvAlert.isVisible = true
            }

            if (duration >= CameraViewModel.MAX_RECORDING_TIME)
                stopRecordVideo()
        }

        viewModel.onEach(
            CameraState::vaultFileImportTask,
            uniqueOnly("import file")
        ) { task ->
            when (task?.state) {
                // A waiting or ongoing import shows loading. Each failure state shows the task's
                // errorMsg, and success sets RESULT_OK and finishes the activity. When there is no
                // task, loading is only dismissed.
                CryptoTaskState.WAITING, CryptoTaskState.ONGOING -> {
                    showLoading(getString(R.string.filevault_toast_addencrypting))
                }
                CryptoTaskState.USER_CANCEL, CryptoTaskState.CANCEL, CryptoTaskState.CRYPT_FAIL, is CryptoTaskState.FailError, CryptoTaskState.TRANSMIT_FAIL -> {
                    toast(task.errorMsg)
                    dismissLoading()
                }

                CryptoTaskState.CRYPT_SUCCESS, CryptoTaskState.TRANSMIT_SUCCESS -> {
                    dismissLoading()
                    toast(R.string.filevault_toast_addsaved)
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }

                null -> {
                    dismissLoading()
                }

                else -> {}
            }
        }
    }

    private fun onConfirm() {
        // If the photo is not saved yet, confirm is postponed here and replayed later by
        // autoConfirmIfUserConfirmed.
        if (dealWithPrematurePhotoConfirm()) return
        // withState reads the current action synchronously at click time.
        when (withState(viewModel) { it.action }) {
            Action.Avatar -> {
                // A path is returned only if the temp file still exists. Otherwise the result is
                // RESULT_CANCELED, and the activity finishes in both cases.
                val path = viewModel.tempFile?.takeIf { it.exists() }?.absolutePath
                if (path.isNullOrEmpty()) {
                    activity?.setResult(Activity.RESULT_CANCELED)
                } else {
                    val result = Intent().apply {
                        putExtra("path", path)
                    }
                    activity?.setResult(Activity.RESULT_OK, result)
                }
                activity?.finish()
            }
            Action.Vault -> {
                lifecycleScope.launch {
                    // Only a failure to start the import is reported here. Progress, errors and
                    // finishing are handled by the vaultFileImportTask observer.
                    if (!checkNetwork()) return@launch
                    if (!viewModel.importFileTask())
                        toast(R.string.decrypt_toast_operationfailed)
                }
            }
            Action.Chat -> {
                lifecycleScope.launch {
                    // sendMessage suspends, and its Boolean result alone decides between finishing
                    // with RESULT_OK and showing a toast.
                    if (viewModel.sendMessage()) {
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    } else {
                        toast(R.string.decrypt_toast_operationfailed)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * It returns true when confirm must wait. PhotoFinish means the preview snapshot is showing
     * but the capture may still be writing, so loading is shown as the pending marker. PhotoSaved
     * clears that marker and lets confirm proceed.
     */
    private fun dealWithPrematurePhotoConfirm():Boolean{
        return when(viewModel.cameraStatus){
            CameraStatus.PhotoFinish ->{
                showLoading()
                true
            }
            CameraStatus.PhotoSaved ->{
                dismissLoading()
                false
            }
            else ->false
        }
    }

    private fun autoConfirmIfUserConfirmed(status: CameraStatus): Boolean {
        // An open loading dialog is read as "confirm was tapped early". With any other status,
        // confirm is not replayed.
        return if (isLoading() && status == CameraStatus.PhotoSaved) {
            onConfirm()
            true
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // The request is made on every start. A grant calls startCamera, whose guards prevent
        // double initialisation.
        requestPermission(Manifest.permission.CAMERA)
    }

    /**
     * This is called from outside the fragment once the enter animation ends. It is the second
     * trigger, alongside the permission grant, that startCamera waits for.
     */
    fun onEnterAnimationComplete() {
        isEnterTransitionEnd = true
        startCamera()
    }

    private fun startCamera() {
        if (!isEnterTransitionEnd) return
        if (!isPermissionGranted(Manifest.permission.CAMERA)) return
        if (cameraController != null) return
        // The controller is bound to the fragment's lifecycle, so the camera opens and closes with
        // it.
        val controller = LifecycleCameraController(requireContext()).apply {
            bindToLifecycle(this@CameraFragment)
        }
        // The listener runs on the main thread once the controller has initialised, and the back
        // camera is preferred. The switch button is shown only when a front camera exists as well.
        // Even with no camera, the preview is attached and the view model is notified.
        controller.initializationFuture.addListener({
            when {
                controller.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> {
                    binding.ivSwitchCamera.isVisible =
                        controller.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                    controller.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                }
                controller.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> {
                    controller.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                }
                else -> {
                    toast(R.string.camera_not_support)
                }
            }
            binding.previewView.controller = controller
            viewModel.onCameraInitialized()
        }, ContextCompat.getMainExecutor(requireContext()))
        // The controller is assigned synchronously, before initialisation completes, so repeated
        // startCamera calls return at the null check.
        cameraController = controller
    }

    private fun switchCamera() {
        // A blurred snapshot of the current frame covers the preview for 1000 ms while the lens
        // changes. If the preview has no bitmap yet, no placeholder appears.
        binding.previewView.bitmap?.let { bitmap ->
            ImgLoader.loadBitmapWithBlur(
                requireContext(),
                bitmap,
                100f,
                ContextCompat.getColor(requireContext(), R.color.white_10),
                binding.ivSwitchPlaceholder
            )
            binding.ivSwitchPlaceholder.isVisible = true
            mainHandler.postDelayed({
                binding.ivSwitchPlaceholder.isGone = true
            }, 1000)
        }
        cameraController?.let { controller ->
            controller.cameraSelector =
                if (controller.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA)
                    CameraSelector.DEFAULT_FRONT_CAMERA
                else CameraSelector.DEFAULT_BACK_CAMERA
            viewModel.resetFlashMode()
        }
    }

    private fun takePhoto() {
        if (!ensurePermission(CameraMode.TakePhoto)) return
        val controller = cameraController ?: return
        // The photo is taken only while the preview is actually streaming. Otherwise the tap
        // silently does nothing.
        if (binding.previewView.previewStreamState.value != PreviewView.StreamState.STREAMING) return

        viewModel.startPhotoTaking()
        // The temp file comes from the view model, so isFileCancel can match this capture later.
        val tempFile = viewModel.createTempFile(true)
        val outputFileOptions = ImageCapture.OutputFileOptions
            .Builder(tempFile)
            .setMetadata(ImageCapture.Metadata())
            .build()

        // The preview frame is shown and setFinish is called at once, before the file is written;
        // this is the window in which confirm waits. setFinish is called again in onImageSaved
        // once the file is non-empty.
        binding.previewView.bitmap?.let { bitmap ->
            ImgLoader.loadBitmapImage(
                requireContext(),
                bitmap,
                binding.ivCapture
            )
            viewModel.setFinish()
        }

        val onImageSavedCallback = object : ImageCapture.OnImageSavedCallback {
            override fun onError(error: ImageCaptureException) {
                Timber.e(error)
                dismissLoading()
                toast(error.message)
                viewModel.discard()
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                val isCancel = viewModel.isFileCancel(tempFile)
                // If the capture was cancelled with the delete button, the saved file's result is
                // ignored.
                if (isCancel) return
                // A missing or zero-length file counts as a failure.
                val saved = tempFile.exists() && tempFile.length() > 0
                if (saved) {
                    viewModel.setFinish()
                } else {
                    toast(R.string.operation_fail)
                    dismissLoading()
                }
            }
        }
        // The use cases are switched to image capture before shooting. The finally block runs even
        // if switching throws, so the capture is attempted only if image capture ended up enabled,
        // and discard resets the state otherwise.
        try {
            controller.setEnabledUseCases(CameraController.IMAGE_CAPTURE or CameraController.IMAGE_ANALYSIS)
        } catch (e: Exception) {
            Timber.e(e)
            toast(R.string.camera_not_support)
        } finally {
            if (controller.isImageCaptureEnabled)
                controller.takePicture(
                    outputFileOptions,
                    ContextCompat.getMainExecutor(requireContext()),
                    onImageSavedCallback
                )
            else viewModel.discard()
        }
    }

    private fun recordVideo() {
        if (!ensurePermission(CameraMode.RecordVideo)) return
        val controller = cameraController ?: return
        if (binding.previewView.previewStreamState.value != PreviewView.StreamState.STREAMING) return
        try {
            // Switching to VIDEO_CAPTURE alone leaves image capture disabled, and takePhoto
            // switches it back. A new recording is never started while one is running.
            controller.setEnabledUseCases(CameraController.VIDEO_CAPTURE)
        } catch (e: Exception) {
            Timber.e(e)
            toast(R.string.camera_video_not_support)
        } finally {
            if (controller.isVideoCaptureEnabled && !controller.isRecording)
                startRecording(controller)
        }
    }

    private fun startRecording(controller: CameraController) {
        val tmpFile = viewModel.createTempFile(false)
        // The temp file is created before this check. If RECORD_AUDIO is missing, nothing starts
        // and startVideoRecording is never called.
        if (!requireContext().isPermissionGranted(Manifest.permission.RECORD_AUDIO)) return
        recording = controller.startRecording(
            FileOutputOptions.Builder(tmpFile).build(),
            AudioConfig.create(true),
            ContextCompat.getMainExecutor(requireContext()),
        ) { event ->
            when (event) {
                is VideoRecordEvent.Start -> {
                    // Do nothing
                }
                is VideoRecordEvent.Pause -> {
                    // Do nothing
                }
                is VideoRecordEvent.Resume -> {
                    // Do nothing
                }
                is VideoRecordEvent.Finalize -> {
                    // On a clean finalize, awaitState reads the latest videoDuration. A clip
                    // shorter than MIN_RECORDING_TIME is discarded, and anything longer is marked
                    // finished.
                    if (event.error == VideoRecordEvent.Finalize.ERROR_NONE) {
                        lifecycleScope.launch {
                            if (viewModel.awaitState().videoDuration < CameraViewModel.MIN_RECORDING_TIME) {
                                toast(R.string.take_video_too_short)
                                viewModel.discard()
                                return@launch
                            }
                            // 检查完成，可执行下一步
                            viewModel.setFinish()
                        }
                    } else {
                        Timber.e("video recording error. code: " + event.error)
                        Timber.e(event.cause)
                        toast(R.string.decrypt_toast_operationfailed)
                        viewModel.discard()
                    }
                }
            }
        }
        // This is reached only after the recording handle has been stored, so stopRecordVideo can
        // reach it.
        viewModel.startVideoRecording()
    }

    private fun stopRecordVideo() {
        // Stopping is asynchronous and the outcome arrives in the Finalize event. The last preview
        // frame is shown straight away as the result image.
        recording?.stop()
        binding.previewView.bitmap?.let {
            ImgLoader.loadBitmapImage(
                requireContext(),
                it,
                binding.ivCapture
            )
        }
    }

    private fun ensurePermission(mode: CameraMode): Boolean {
        // Video needs both the camera and the microphone. If any permission is missing, a request
        // is sent and false is returned, and the grant only calls startCamera, so the user has to
        // tap again.
        val permissions = when (mode) {
            CameraMode.TakePhoto -> arrayOf(Manifest.permission.CAMERA)
            CameraMode.RecordVideo -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        }
        val permitted = isPermissionGranted(*permissions)
        if (!permitted) requestPermission(*permissions)
        return permitted
    }

    private fun requestPermission(vararg permissions: String) {
        val request = permissionsBuilder(*permissions).build()
        // The flow collects only the first result, while the lifecycle is at least started. It is
        // launched before send() so that result is not missed.
        request.flow().flowWithLifecycle(lifecycle).take(1)
            .flowOnEach { results ->
                if (results.allGranted()) startCamera()
            }
            .launchIn(lifecycleScope)
        request.send()
    }

    private fun showDeleteRecordingVideoDialog() {
        context?.showCommonDialogABTitle(
            getString(R.string.filevault_title_cloasecamera),
            getString(R.string.filevault_description_cloasecamera),
            getString(R.string.filevault_button_cloasecamera),
            getString(R.string.filevault_button_cloasecameracancel),
            {
                // Discarding from the recording dialog passes true, the same flag
                // showDeleteVideoDialog passes when called from the back press.
                viewModel.discard(true)
            },
            {},
            false,
        )
    }

    private fun showDeleteVideoDialog(fromBackPressed: Boolean = false) {
        context?.showCommonDialogABTitle(
            getString(R.string.filevault_title_deletevideo),
            getString(R.string.filevault_description_deletevideo),
            getString(R.string.filevault_button_deletevideodelete),
            getString(R.string.filevault_button_deletevideocancel),
            {
                viewModel.discard(fromBackPressed)
            },
        )
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press. Only an active recording or a finished video
        // asks for confirmation; every other status lets the default back behaviour run.
        return when (viewModel.cameraStatus) {
            CameraStatus.PhotoReady,
            CameraStatus.VideoReady,
            CameraStatus.UnInitialized,
            CameraStatus.PhotoTaking,
            CameraStatus.PhotoFinish,
            CameraStatus.PhotoSaved,
            CameraStatus.Released -> false
            CameraStatus.VideoRecording -> {
                showDeleteRecordingVideoDialog()
                true
            }
            CameraStatus.VideoFinish -> {
                showDeleteVideoDialog(true)
                true
            }
        }
    }

    /**
     * This is left empty because every UI update comes from the onEach subscriptions in
     * onViewCreated.
     */
    override fun invalidate() {
    }
}
