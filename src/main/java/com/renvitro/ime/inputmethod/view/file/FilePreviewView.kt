/*
 * Renders an in-place preview of one StorageFile inside the binding's previewContainer, choosing a
 * renderer by InnerFileType. Audio and video go through a PreviewAVPlayer driven by
 * GSYVideoPlayer, images through a zoomable Sketch view, PDF and text through dedicated views,
 * office files through SealOfficeManager, and archives or unknown types fall back to an info
 * panel. show expects an empty container, and closeAndRelease empties it and releases players, so
 * each show must be paired with a later close.
 */
package com.renvitro.ime.inputmethod.view.file

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.preview.view.PreviewAVPlayer
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.utils.sealofficeonline.SealOfficeManager
import com.renvitro.ime.common.view.file.PdfPreviewView
import com.renvitro.ime.common.view.file.TxtPreviewView
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.SelectFilePreviewBinding
import com.renvitro.ime.inputmethod.view.file.preview.ActivityForTbs
import com.github.panpf.sketch.zoom.SketchZoomImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

import java.io.File

class FilePreviewView(
  val binding: SelectFilePreviewBinding,
  private val closeCallback: () -> Unit
) {
  /**
   * True from show until close; callers can check it to decide whether a back press should close
   * the preview.
   */
  var isShown = false
  /**
   * Set only by the audio and video paths and never reset to null, so it can still point at an
   * earlier player after another file type is shown.
   */
  private var player: PreviewAVPlayer? = null

  init {
    binding.titleBar.apply {
      // The title bar's back button runs the same teardown as an external close.
      setBackClickListener {
        closeAndRelease()
      }
    }
  }

  /**
   * Adds views to previewContainer without clearing it first, so it relies on a prior
   * closeAndRelease having emptied it.
   */
  fun show(storageFile: StorageFile) {
    isShown = true
    binding.titleBar.title = storageFile.fileName
    // Resets the info-panel views a previous ZIP, APK or OTHER file may have shown; only
    // displayFileInfo turns them back on.
    fileInfoGone()
    when (storageFile.fileType) {
      InnerFileType.AUDIO -> displayAudio(storageFile.file, binding.previewContainer)
      InnerFileType.VIDEO -> displayVideo(storageFile.file, binding.previewContainer)
      InnerFileType.IMAGE -> displayImage(storageFile.file, binding.previewContainer)
      InnerFileType.PDF -> displayPDF(storageFile.file, binding.previewContainer)
      InnerFileType.TXT -> displayTxt(storageFile.file, binding.previewContainer)
      InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT -> {
        displayOffice(storageFile.file, storageFile.fileName, binding.previewContainer)
      }
      InnerFileType.ZIP, InnerFileType.APK, InnerFileType.OTHER -> {
        displayFileInfo(storageFile)
      }
      else -> {}
    }
  }

  private fun fileInfoGone() {
    binding.tvPreview.isVisible = false
    binding.fileInfoGroup.isVisible = false
    binding.tvUnknownFileType.isVisible = false
  }

  // 销毁
  // 1.关闭预览
  // 2.释放资源
  fun closeAndRelease() {
    // Teardown runs first, so isShown is false and the container is empty before the owner's
    // callback reacts.
    close()
    closeCallback()
  }

  private val requireContext: Context
    get() = binding.context

  private fun displayAudio(file: File, playerContainer: ViewGroup) {
    player = PreviewAVPlayer(requireContext)
    // Height wraps content so the audio player with its cover does not fill the container, unlike
    // the video path.
    player!!.layoutParams =
      FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    player!!.setAudioCoverVisible(true)
    playerContainer.addView(player)
    // Plays straight from the local file path with caching off, touch gestures off and no Wi-Fi
    // warning.
    GSYVideoOptionBuilder()
      .setVideoAllCallBack(GSYSampleCallBack())
      .setIsTouchWiget(false)
      .setNeedShowWifiTip(false)
      .setUrl(file.path)
      .setCacheWithPlay(false)
      .build(player!!)
  }


  private fun displayVideo(file: File, previewContainer: ViewGroup) {
    player = PreviewAVPlayer(requireContext)
    player!!.layoutParams =
      FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    previewContainer.addView(player)

    // The thumbnail view must exist before build so the player can host it; its image is filled in
    // after.
    val thumbImageView = ImageView(requireContext)
    GSYVideoOptionBuilder()
      .setVideoAllCallBack(GSYSampleCallBack())
      .setThumbImageView(thumbImageView)
      .setNeedShowWifiTip(false)
      .setIsTouchWiget(false)
      .setUrl(file.path)
      .setCacheWithPlay(false)
      .build(player!!)
    // Loads a cover frame from the video file into the thumbnail shown before playback starts.
    ImgLoader.loadCover(requireContext, file.path, thumbImageView)
  }

  private fun displayImage(file: File, container: ViewGroup) {
    val imageView = SketchZoomImageView(requireContext)
    imageView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    container.addView(imageView)
    ImgLoader.loadUriZoomImage(file.absolutePath, imageView)
  }

  private fun displayPDF(file: File, container: ViewGroup) {
    // With attachToRoot true, inflate returns the container itself, so the lookups below search
    // the whole container.
    val previewPdfLayout =
      LayoutInflater.from(requireContext).inflate(
        R.layout.common_file_preview_pdf,
        container,
        true
      )
    val pageCounter: TextView = previewPdfLayout.findViewById(R.id.tv_page_counter)
    val pdfView: PdfPreviewView = previewPdfLayout.findViewById(R.id.pdf_view)
    // Shows progress as "page/pageCount", for example "3/10".
    pdfView.setOnPageChangeListener { page, pageCount ->
      pageCounter.text = "$page/$pageCount"
    }
    pdfView.load(file)
  }

  private fun displayTxt(file: File, container: ViewGroup) {
    val txtPreviewView = TxtPreviewView(requireContext)
    val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    container.addView(txtPreviewView, layoutParams)
    txtPreviewView.load(file)
  }

  /**
   * The office reader renders into the container through an ActivityForTbs wrapping this view's
   * context.
   */
  private fun displayOffice(file: File, fileName: String, frameLayout: FrameLayout) {
    SealOfficeManager.openFileReader(
      ActivityForTbs(requireContext),
      file,
      fileName,
      frameLayout
    )
  }

  private fun displayFileInfo(storageFile: StorageFile) {
    binding.fileInfoGroup.isVisible = true
    binding.ivFileType.setImageResource(storageFile.fileType.getImageRes())
    binding.tvFileName.text = storageFile.fileName
    binding.tvFileSize.text =
      requireContext.getString(
        R.string.file_size,
        FileUtils.formatFileSize(requireContext, storageFile.sizeOrCount)
      )
    // Invisible rather than gone, so the preview label keeps its layout space while hidden.
    binding.tvPreview.isInvisible = true
    binding.tvUnknownFileType.isVisible = true
    binding.tvPreview.singleClick(null)
  }

  private fun close() {
    isShown = false
    // Drops the player callback before its views are removed and playback is released.
    player?.setVideoAllCallBack(null)
    binding.previewContainer.removeAllViews()
    // GSYVideoManager is shared, so this releases every GSY video, not only this preview's player.
    GSYVideoManager.releaseAllVideos()
  }
}
