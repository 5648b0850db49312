/*
 * Runs a camera screen inside an ImeDialog where a tap takes a photo and a long press records a
 * video, then shows the result in a preview panel whose encrypt button passes the file to the
 * caller. display stores the contact, snap flag and callback, inflates the layout and calls
 * displayTakePhoto, which binds a LifecycleCameraController and wires up the buttons. A capture
 * stores its file in tempFile and calls displayPreview, which swaps the two stubs and installs the
 * back and encrypt handlers. These callbacks share state through mutable fields, and whenDismiss
 * stops recording, unbinds the camera and resets those fields.
 */
package com.renvitro.ime.inputmethod.view.photo.camera

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraControl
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.common.extensions.dp2px
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.preview.view.PreviewAVPlayer
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.LoadingView
import com.renvitro.ime.common.view.TitleBar
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.view.popup.ImeDialog
import com.renvitro.ime.inputmethod.view.widget.TakePhotoView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.io.File
import timber.log.Timber

internal class TakePhotoDialog {

    /**
     * Root of the preview panel. Every place in this class that changes the stubs sets one of
     * previewStub and takePhotoStub VISIBLE and the other GONE.
     */
    private var previewStub: View? = null
    private var takePhotoStub: View? = null

    /**
     * Set in display and nulled on dismiss, so the capture callbacks that reach it through ?. do
     * nothing once the dialog is gone.
     */
    private var imeDialog: ImeDialog? = null

    private var cameraControl: CameraControl? = null

    /**
     * Created after camera initialization completes and dropped on dismiss. checkFlashPop and
     * showChooseFlashModePop do nothing while it is null, for example before the initialization
     * future finishes.
     */
    private var mFlashManager: FlashManager? = null
    /**
     * Non-null means the user pressed encrypt before the photo file existed.
     * autoEncryptPhotoIfNeed uses it as the signal to repeat that click once the file is saved.
     */
    private var loadingView: LoadingView? = null

    /**
     * Active video recording returned by startRecording. It is null when RECORD_AUDIO is not
     * granted, and the ?.stop() calls then do nothing.
     */
    private var recording: Recording? = null
    private var cameraController: LifecycleCameraController? = null

    /**
     * Assigned in display before the dialog is built. displayPreview reads its name, so
     * displayPreview must not run before display.
     */
    private lateinit var targetContact: Contactable
    private var isSnapMsgEnable = false
    /**
     * Receives the file type, the captured file and the video duration, which is 0L for photos,
     * when the user confirms.
     */
    private var onEncrypt: ((FileType, File, Long) -> Unit)? = null

    /**
     * Returns the dialog to the caller. whenDismiss nulls the field, but the caller's reference
     * stays as it is.
     */
    fun display(
        context: Context, inputView: View, targetContact: Contactable, isSnapMsgEnable: Boolean,
        onEncrypt: (FileType, File, Long) -> Unit
    ): ImeDialog? {
        this.targetContact = targetContact
        this.isSnapMsgEnable = isSnapMsgEnable
        this.onEncrypt = onEncrypt
        // The content-view callback receives the inflated layout. It is cast to ConstraintLayout,
        // which the loading view's ConstraintSet centering relies on.
        imeDialog = ImeDialog(context, inputView)
            .setWaterMarkEnabled(false)
            .setContentView(R.layout.ime_dialog_take_photo, true) { contentView, dialog ->
                takePhotoStub = contentView.findViewById(R.id.takeStub)
                previewStub = contentView.findViewById(R.id.previewStub)
                displayTakePhoto(context, inputView, contentView as ConstraintLayout, dialog)
            }
            .setDismissListener { whenDismiss() }
        imeDialog?.show()
        return imeDialog
    }

    /**
     * Resets the stubs to the camera state, creates the camera controller and attaches the tap,
     * long-press and record-finish handlers to the shutter view.
     */
    private fun displayTakePhoto(
        context: Context, inputView: View, contentView: ConstraintLayout, dialog: ImeDialog
    ) {
        takePhotoStub?.visibility = View.VISIBLE
        previewStub?.visibility = View.GONE
        // The record-finish listener writes this value, and startRecording's Finalize callback
        // reads it through a lambda. The callback therefore sees the duration set when recording
        // stopped, not the 0 present when recording began.
        var videoDuration = 0L
        val captureIv = contentView.findViewById<ImageView>(R.id.captureIv)
        val toastTv = contentView.findViewById<TextView>(R.id.toastTv)
        val previewView = contentView.findViewById<PreviewView>(R.id.previewView)

        val coverIv = contentView.findViewById<ImageView>(R.id.coverIv)
        val titleBar = contentView.findViewById<TitleBar>(R.id.title_bar)
        val flashIv = contentView.findViewById<ImageView>(R.id.flashIv)
        val switchCameraIv = contentView.findViewById<ImageView>(R.id.switchCameraIv)
        val takePhotoIv = contentView.findViewById<TakePhotoView>(R.id.takePhotoIv)
        val takeCameraTipTv = contentView.findViewById<TextView>(R.id.takeCameraTipTv)

        val controller = LifecycleCameraController(context)
        cameraController = controller

        // Casts the input view to LifecycleOwner and binds the camera to that lifecycle. unbind in
        // whenDismiss releases it.
        controller.bindToLifecycle(inputView as LifecycleOwner)
        // Which lenses exist is known only after initialization. Lens choice, preview attachment
        // and flash setup therefore wait for this future and run on the main executor.
        controller.initializationFuture.addListener({
            // Prefers the back camera, and shows the switch button only if a front camera also
            // exists. With neither lens, the dialog is dismissed and a toast is sent.
            if (controller.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                switchCameraIv.isVisible = controller.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                controller.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            } else if (controller.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                controller.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                dialog.dismiss()
                EventCenter.sendToast(R.string.camera_not_support)
            }
            previewView.controller = controller
            // FlashManager is created once per displayed dialog and keeps the controller and
            // views it was given.
            if (mFlashManager == null)  mFlashManager = FlashManager(
                context,
                flashIv,
                contentView as ViewGroup,
                controller
            )
        }, ContextCompat.getMainExecutor(context))

        /****************** title bar **********************/
        titleBar.setBackClickListener { view ->
            checkFlashPop()
            dialog.dismiss()
        }

        /******************  flash **********************/
        flashIv.singleClick {
            showChooseFlashModePop(context)
        }

        /******************  switch camera Iv **********************/
        switchCameraIv.singleClick {
            checkFlashPop()
            // Covers the preview with a blurred snapshot of the current frame for 1000 ms while
            // the lens changes. If no frame is available, the cover is shown without an image.
            coverIv.visibility = View.VISIBLE
            val bitmap = previewView.bitmap
            if (bitmap != null) {
                val loadColor = ContextCompat.getColor(context, R.color.white_10)
                ImgLoader.loadBitmapWithBlur(context, bitmap, 100f, loadColor, coverIv)
            }
            it.postDelayed({ coverIv.visibility = View.GONE }, 1000)
            controller.cameraSelector =
                if (controller.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
            // The flash manager was built with this controller, so it is notified after the
            // selector changes.
            mFlashManager?.updateCameraController()
        }

        /****************** take photo *********************/
        takePhotoIv.singleClick {
            takeCameraTipTv.isVisible = false
            checkFlashPop()
            val tempPhotoFile = File(
                FileUtils.getPhotoFileDir(context), "${System.currentTimeMillis()}.jpeg"
            )
            val output = ImageCapture.OutputFileOptions.Builder(tempPhotoFile)
                .setMetadata(ImageCapture.Metadata())
                .build()

            // Clears the previous capture so an encrypt press during this capture cannot send the
            // old file. Such a press shows the loading view until onImageSaved sets the new file.
            tempFile = null
            // Shows the current preview frame at once. displayPreview continues because a bitmap
            // is given even though tempFile is null. If no frame exists, the panel is not
            // switched.
            val bitmap = previewView.bitmap
            bitmap?.let {
                displayPreview(contentView, bitmap) {}
            }

            // On failure the camera panel returns, the loading view is removed and the back
            // handler goes back to returning false.
            val imageSavedCallback = object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    takeCameraTipTv.isVisible = true
                    removeLoadingView(contentView)
                    takePhotoStub?.visibility = View.VISIBLE
                    previewStub?.visibility = View.GONE
                    imeDialog?.setInterceptBack { false }
                    Timber.e(exc)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    takeCameraTipTv.isVisible = true
                    // A missing or empty file leaves tempFile null and removes any pending loading
                    // view. A later encrypt press then shows the loading view again.
                    if (!isPhotoSaved(tempPhotoFile)) {
                        takeCameraTipTv.isVisible = true
                        removeLoadingView(contentView)
                        return
                    }
                    // tempFile is set before autoEncryptPhotoIfNeed runs, so the repeated encrypt
                    // click finds the file.
                    this@TakePhotoDialog.tempFile = tempPhotoFile
                    // Replaces the preview-frame snapshot with the saved file.
                    updatePreviewPhoto(contentView, tempPhotoFile)
                    autoEncryptPhotoIfNeed(contentView)
                }
            }

            // Switching use cases can throw. The finally block still takes the picture if image
            // capture is enabled afterwards, and does nothing otherwise.
            try {
                controller.setEnabledUseCases(
                    CameraController.IMAGE_CAPTURE or CameraController.IMAGE_ANALYSIS
                )
            } catch (e: Exception) {
                Timber.e(e)
                EventCenter.sendToast(R.string.camera_not_support)
            } finally {
                if (controller.isImageCaptureEnabled) {
                    controller.takePicture(
                        output, ContextCompat.getMainExecutor(context), imageSavedCallback
                    )
                }
            }
        }

        /****************** take video *********************/
        takePhotoIv.setOnLongClickListener {
            // Flash and lens switching are hidden for the whole recording. The record-finish
            // listener restores them.
            takeCameraTipTv.isVisible = false
            flashIv.isVisible = false
            switchCameraIv.isVisible = false
            checkFlashPop()
            try {
                controller.setEnabledUseCases(CameraController.VIDEO_CAPTURE)
            } catch (e: Exception) {
                Timber.e(e)
                EventCenter.sendToast(R.string.camera_video_not_support)
            } finally {
                // Starts only when video capture is enabled and no recording is running, so a long
                // press during a recording is ignored. Otherwise the last-frame image is hidden.
                if (controller.isVideoCaptureEnabled && !controller.isRecording) {
                    recording = startRecording(
                        context, { videoDuration }, captureIv,
                        this@TakePhotoDialog, contentView, toastTv, controller
                    )
                } else {
                    captureIv.isVisible = false
                }
            }
            // Returning true consumes the long press, so the tap handler does not also take a
            // photo.
            true
        }

        // Runs when the shutter reports the end of a recording. It stores the duration for the
        // Finalize callback, restores the buttons, then stops the recording, and the Finalize
        // event arrives afterwards.
        takePhotoIv.setOnRecordFinishListener { duration ->
            videoDuration = duration
            takeCameraTipTv.isVisible = true
            flashIv.isVisible = true
            switchCameraIv.isVisible = controller.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) &&
                controller.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
            recording?.stop()

            // Shows the last preview frame in captureIv until the video preview is prepared or the
            // recording is rejected.
            previewView.bitmap?.let {
                ImgLoader.loadBitmapImage(context, it, captureIv)
                captureIv.isVisible = true
            }
        }

        previewView.singleClick { checkFlashPop() }
    }

    /**
     * Shows the text in the given view and hides it again after 1000 ms.
     */
    private fun showToast(view: TextView, toastText: String) {
        view.text = toastText
        view.isVisible = true
        view.postDelayed({ view.isVisible = false }, 1000)
    }


    /**
     * Records to a new mp4 in the video directory with audio enabled, and reports the result
     * through the Finalize event on the main executor.
     */
    private fun startRecording(
        context: Context, videoDuration: () -> Long, captureIv: ImageView,
        dialog: TakePhotoDialog, contentView: ConstraintLayout, toastTv: TextView,
        controller: CameraController
    ): Recording? {
        // Audio is recorded, so without RECORD_AUDIO no recording starts and null is returned.
        if (!context.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            return null
        }
        val tempVideoFile =
            File(FileUtils.getVideoFileDir(context), "${System.currentTimeMillis()}.mp4")
        return controller.startRecording(
            FileOutputOptions.Builder(tempVideoFile).build(),
            AudioConfig.create(true),
            ContextCompat.getMainExecutor(context)
        ) { videoRecordEvent ->
            if (videoRecordEvent is VideoRecordEvent.Finalize) {
                if (videoRecordEvent.error == VideoRecordEvent.Finalize.ERROR_NONE) {
                    // Rejects durations below 1000. For example, 800 shows the too-short toast and
                    // leaves the file unused, while 1500 becomes tempFile and opens the video
                    // preview.
                    if (videoDuration() < 1000) {
                        showToast(toastTv, context.getString(R.string.take_video_too_short))
                        captureIv.isVisible = false
                    } else {
                        // Reads the output file back from the event's options.
                        dialog.tempFile = (videoRecordEvent.outputOptions as FileOutputOptions).file
                        displayPreview(contentView, videoDuration = videoDuration()) {
                            captureIv.isVisible = false
                        }
                    }
                } else {
                    Timber.e("video recording error. code: ${videoRecordEvent.error}")
                    Timber.e(videoRecordEvent.cause)
                    captureIv.isVisible = false
                }
            }
        }
    }

    /**
     * Current capture: the photo file after onImageSaved, or the video file after a long enough
     * recording. It is null while a photo is being saved.
     */
    private var tempFile: File? = null

    /**
     * Loads the saved file into the preview image, replacing the frame snapshot that
     * displayPreview showed.
     */
    internal fun updatePreviewPhoto(contentView: ConstraintLayout, tempPhotoFile: File) {
        contentView.findViewById<ImageView>(R.id.photo).also {
            ImgLoader.loadUrlImageNoFade(
                contentView.context, tempPhotoFile.absolutePath, it
            )
        }
    }

    /**
     * Repeats the encrypt click only if a loading view is present, which means the user pressed
     * encrypt before the file was ready.
     */
    internal fun autoEncryptPhotoIfNeed(contentView: ConstraintLayout) {
        if (loadingView == null) return
        contentView.findViewById<FrameLayout>(R.id.encryptPhoto).performClick()
    }

    /**
     * Switches to the preview panel and sets it up for video when videoDuration > 0 and tempFile
     * is set, and for the given bitmap otherwise. It then installs the back and encrypt handlers,
     * which keep this call's videoDuration.
     */
    private fun displayPreview(
        contentView: ConstraintLayout, bitmap: Bitmap? = null, videoDuration: Long = 0L,
        onPrepared: () -> Unit
    ) {
        // With neither a bitmap nor a file there is nothing to show, and the camera panel stays.
        if (bitmap == null && tempFile == null) return
        previewStub?.visibility = View.VISIBLE
        takePhotoStub?.visibility = View.GONE

        val photoCloseIv = contentView.findViewById<ImageView>(R.id.photoCloseIv)
        val photoBottomTv = contentView.findViewById<TextView>(R.id.photoBottomTv)

        contentView.findViewById<FrameLayout>(R.id.encryptPhoto).also { encryptPhoto ->
            val encryptPhotoTv = contentView.findViewById<TextView>(R.id.encryptPhotoTv)
            // Adds the snap indicator icon to the encrypt label only when snap messages are
            // enabled, and clears the label's drawables otherwise.
            if (isSnapMsgEnable) {
                encryptPhotoTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_snap_msg_indicator, 0, 0, 0
                )
            } else {
                encryptPhotoTv.setCompoundDrawables(null, null, null, null)
            }
        }

        val photoIv = contentView.findViewById<ImageView>(R.id.photo)
        val preview = contentView.findViewById<PreviewAVPlayer>(R.id.player)

        // Video takes priority when both a duration and a file exist. The thumbnail gets a cover
        // from the same file, playback starts at once, and onPrepared hides the last-frame image.
        if (videoDuration > 0L && tempFile != null) {
            photoIv.isVisible = false
            preview.isVisible = true
            photoCloseIv.setImageResource(R.drawable.ic_back_white)
            // 视频预览
            val context = contentView.context
            val ivThumb = ImageView(context)
            GSYVideoOptionBuilder()
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        onPrepared.invoke()
                    }
                })
                .setThumbImageView(ivThumb)
                .setNeedShowWifiTip(false)
                .setIsTouchWiget(false)
                .setUrl((tempFile as File).absolutePath)
                .setCacheWithPlay(false)
                .build((preview as StandardGSYVideoPlayer))
            ImgLoader.loadCover(context, (tempFile as File).absolutePath, ivThumb)
            preview.startPlayLogic()
        } else if (bitmap != null) {
            photoIv.isVisible = true
            preview.isVisible = false
            photoCloseIv.setImageResource(R.drawable.ic_close_photo)
            ImgLoader.loadBitmapImage(photoIv.context, bitmap, photoIv)
        }

        // 拦截返回事件
        val interceptBack: () -> Boolean = {
            GSYVideoManager.releaseAllVideos()
            takePhotoStub?.visibility = View.VISIBLE
            previewStub?.visibility = View.GONE
            imeDialog?.setInterceptBack { false }
            true
        }
        // The hardware back key and the close icon share one closure. It stops playback, returns
        // to the camera panel and replaces the back handler with one that returns false.
        imeDialog?.setInterceptBack(interceptBack)
        photoCloseIv.singleClick { interceptBack() }

        // Formats the to_someone string with the target contact's name.
        photoBottomTv.text = contentView.context.getString(R.string.to_someone)
            .format(targetContact.name)

        // Photo mode waits for a saved file, while video mode needs only a file. Both then call
        // onEncrypt and dismiss the dialog.
        contentView.findViewById<FrameLayout>(R.id.encryptPhoto).singleClick {
            if (videoDuration <= 0L) { // 加密图片
                // With no file yet, shows the loading view and returns. onImageSaved later calls
                // autoEncryptPhotoIfNeed to click again.
                tempFile ?: run { addLoadingView(contentView); return@singleClick }
                val photo = tempFile as File
                // A file that exists but is empty is handled the same way as no file.
                if (!isPhotoSaved(photo)) {
                    addLoadingView(contentView)
                    return@singleClick
                }
                onEncrypt?.invoke(FileType.IMAGE, photo, 0L)
            } else { // 加密视频
                // Without a file the click is ignored and the dialog stays open.
                tempFile ?: return@singleClick
                onEncrypt?.invoke(FileType.VIDEO, tempFile as File, videoDuration)
            }
            // Dismissal runs whenDismiss, which releases the camera and clears tempFile after
            // onEncrypt has received it.
            imeDialog?.dismiss()
        }
    }

    /**
     * Adds at most one loading view, centred in the content view.
     */
    private fun addLoadingView(contentView: ConstraintLayout) {
        if (loadingView != null) return
        loadingView = LoadingView(contentView.context)
        // ConstraintSet addresses views by id, so the new view needs a generated id before it can
        // be centred.
        loadingView!!.id = View.generateViewId()
        contentView.addView(loadingView)
        // 居中显示
        ConstraintSet().apply {
            // Cloning after addView includes the new child, so the centring constraints can target
            // it.
            clone(contentView)
            centerHorizontally(loadingView!!.id, ConstraintSet.PARENT_ID)
            centerVertically(loadingView!!.id, ConstraintSet.PARENT_ID)
            applyTo(contentView)
        }
    }

    /**
     * Does nothing when no loading view is shown.
     */
    internal fun removeLoadingView(contentView: ConstraintLayout) {
        val loadingView = loadingView ?: return
        contentView.removeView(loadingView)
        this.loadingView = null
    }

    /**
     * True only for a file that exists and is not empty.
     */
    internal fun isPhotoSaved(tempPhotoFile: File) =
        tempPhotoFile.exists() && tempPhotoFile.length() > 0

    /**
     * Closes the flash popup if it is open. It runs before most other actions.
     */
    private fun checkFlashPop() {
        mFlashManager?.run {
            if (popIsShowing()) dismissPop()
        }
    }

    /**
     * Toggles the flash popup, so a second tap closes it. The offsets are -86 dp and 12 dp,
     * converted with dp2px.
     */
    private fun showChooseFlashModePop(context: Context) {
        mFlashManager ?: return
        mFlashManager!!.run {
            if (popIsShowing()) {
                dismissPop()
                return
            }
            showPop(-context.dp2px(86), context.dp2px(12))
        }
    }

    /**
     * Resets all session state. Recording stops before the controller is unbound, and video
     * playback is released last.
     */
    private fun whenDismiss() {
        imeDialog = null
        recording?.stop()
        recording = null
        cameraController?.unbind()
        cameraController = null
        checkFlashPop()
        mFlashManager = null
        loadingView = null
        tempFile = null
        cameraControl?.enableTorch(false)
        GSYVideoManager.releaseAllVideos()
    }
}
