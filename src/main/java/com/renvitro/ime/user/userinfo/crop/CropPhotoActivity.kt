/*
 * Runs a crop screen that loads an image from a source Uri and crop options taken from the
 * launching intent's bundle. Tapping the title bar's right text either finishes at once with no
 * output or starts an asynchronous crop. The completion listener is attached only between onStart
 * and onStop, so crop completion reaches this activity only while it is started. Every exit goes
 * through finish(): RESULT_CANCELED when there is no source, otherwise RESULT_OK or 204 with a
 * CropImage.ActivityResult stored under "CROP_IMAGE_EXTRA_RESULT".
 */
package com.renvitro.ime.user.userinfo.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.user.databinding.ActivityCropPhotoBinding
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class CropPhotoActivity : BaseViewInitActivity<ActivityCropPhotoBinding>(), CropImageView.OnCropImageCompleteListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cropImageView = binding.cropImageView
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        cropImageUri = bundle?.getParcelable("CROP_IMAGE_EXTRA_SOURCE")
        // Options fall back to defaults when the bundle or entry is missing, so cropImage() never
        // reads an uninitialised lateinit.
        cropImageOptions = bundle?.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") ?: CropImageOptions()

        // The source is loaded only on a fresh start, not on recreation; a null or Uri.EMPTY
        // source cancels and finishes before anything loads.
        if (savedInstanceState == null) {
            if (cropImageUri == null || cropImageUri == Uri.EMPTY) {
                setResultCancel()
            } else {
                cropImageView.setImageUriAsync(cropImageUri)
            }
        }

        binding.titleBar.setRightTextClickListener {
            cropImage()
        }
    }

    override fun onStart() {
        super.onStart()
        cropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        cropImageView.setOnCropImageCompleteListener(null)
    }

    /**
     * On crop image button click, crop the image via cropImageView.
     */
    private fun cropImage() {
        // With noOutputImage the crop is skipped and the activity finishes with no output Uri and
        // sample size 1, though the view's crop points and rect are still reported.
        if (cropImageOptions.noOutputImage) {
            setResult(null, null, 1)
        } else {
            // The outcome arrives later in onCropImageComplete, which calls setResult and
            // finishes.
            cropImageView.croppedImageAsync(
                cropImageOptions.outputCompressFormat,
                cropImageOptions.outputCompressQuality,
                cropImageOptions.outputRequestWidth,
                cropImageOptions.outputRequestHeight,
                cropImageOptions.outputRequestSizeOptions,
                cropImageOptions.customOutputUri
            )
        }
    }

    /**
     * Finish the activity with cancelled result.
     */
    private fun setResultCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun setResult(uri: Uri?, error: Exception?, sampleSize: Int) {
        // 204 is the crop error result code
        val resultCode = if (error == null) Activity.RESULT_OK else 204
        // For example, a null error gives RESULT_OK (-1), and any exception gives 204 with the
        // error carried inside the result extra.
        setResult(resultCode, getResultIntent(uri, error, sampleSize))
        finish()
    }

    private fun getResultIntent(uri: Uri?, error: Exception?, sampleSize: Int): Intent {
        val result = CropImage.ActivityResult(
            cropImageView.imageUri,
            uri,
            error,
            cropImageView.cropPoints,
            cropImageView.cropRect,
            cropImageView.rotatedDegrees,
            cropImageView.wholeImageRect,
            sampleSize)
        val intent = Intent()
        // Copies every extra of the launching intent, including the input bundle, into the reply
        // before the result is added.
        intent.putExtras(getIntent())
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result)
        return intent
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        setResult(result.uriContent, result.error, result.sampleSize)
    }

    /**
     * Assigned first in onCreate; onStart, onStop and every later method depend on that.
     */
    private lateinit var cropImageView: CropImageView

    /** the options that were set for the crop image*/
    private lateinit var cropImageOptions: CropImageOptions

    /** the image URI to load (if given in bundle) */
    private var cropImageUri: Uri? = null

}
