/*
 * Chooses a viewer from the type derived from the file name and adds it to the preview container.
 * Images get a zoomable view, audio and video get a player, PDFs get an inflated layout with a
 * page counter, and text files get a text view. Any other type leaves the container empty. Audio
 * and video share one player field, which onPause and onResume use to pause and resume only
 * playback that was actually running.
 */
package com.renvitro.ime.vault.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.preview.view.PreviewAVPlayer
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.file.PdfPreviewView
import com.renvitro.ime.common.view.file.TxtPreviewView
import com.renvitro.ime.vault.R
import com.renvitro.ime.vault.databinding.FragmentVaultSimpleMediaPreviewBinding
import com.github.panpf.sketch.zoom.SketchZoomImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import java.io.File

/**
 * 简单的预览，使用自己封装的
 */
class VaultSimpleMediaPreviewFragment :
  BaseViewInitFragment<FragmentVaultSimpleMediaPreviewBinding>() {

  private val args: VaultSimpleMediaPreviewFragmentArgs by navArgs()
  /**
   * This is assigned only by the audio and video branches and stays null for images, PDFs and
   * text, so the lifecycle calls on it do nothing there.
   */
  private var player: PreviewAVPlayer? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.titleBar.title = args.fileName
    // The type is derived from the name string, not from reading the file at the path.
    val type = args.fileName.fileNameToFileType()
    when (type) {
      InnerFileType.IMAGE -> {
        displayImage(args.filePath, binding.previewContainer)
      }
      InnerFileType.AUDIO -> {
        displayAudio(args.filePath, binding.previewContainer)
      }
      InnerFileType.VIDEO -> {
        displayVideo(args.filePath, binding.previewContainer)
      }
      InnerFileType.PDF -> {
        displayPDF(args.filePath, binding.previewContainer)
      }
      InnerFileType.TXT -> {
        displayTxt(args.filePath, binding.previewContainer)
      }
      else -> {}

    }
  }

  /**
   * Audio reuses the video player with its cover shown and touch gestures off; the path is passed
   * as the URL, and caching during play is off.
   */
  private fun displayAudio(filePath: String, playerContainer: ViewGroup) {
    player = PreviewAVPlayer(requireContext())
    player?.apply {
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      setAudioCoverVisible(true)

    }
    playerContainer.addView(player)
    val gsyVideoOption = GSYVideoOptionBuilder()
      .setVideoAllCallBack(GSYSampleCallBack())
      .setIsTouchWiget(false)
      .setNeedShowWifiTip(false)
      .setUrl(filePath)
      .setCacheWithPlay(false)
    // build applies the options to the player, and the non-null assertion holds because player was
    // assigned just above.
    gsyVideoOption.build(player!!)
  }

  /**
   * This is true only between an onPause that paused a playing player and the next onResume.
   */
  private var isPauseInOnPause = false

  private fun displayVideo(filePath: String, previewContainer: ViewGroup) {
    player = PreviewAVPlayer(requireContext())
    player?.apply {
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
    previewContainer.addView(player)
    // The thumbnail view goes into the builder first, and ImgLoader fills it afterwards from the
    // same path.
    val coverView = ImageView(requireContext())
    val gsyVideoOption = GSYVideoOptionBuilder()
      .setVideoAllCallBack(GSYSampleCallBack())
      .setThumbImageView(coverView)
      .setNeedShowWifiTip(false)
      .setIsTouchWiget(false)
      .setUrl(filePath)
      .setCacheWithPlay(false)
    gsyVideoOption.build(player!!)
    ImgLoader.loadCover(requireContext(), filePath, coverView)
  }

  private fun displayImage(filePath: String, container: ViewGroup) {
    val imageView = SketchZoomImageView(requireContext())
    imageView.layoutParams = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    container.addView(imageView)
    ImgLoader.loadUriZoomImage(filePath, imageView)
  }

  private fun displayPDF(filePath: String, container: ViewGroup) {
    // attachToRoot is true, so the call returns the container itself and the lookups below search
    // inside it.
    val rootView: View = LayoutInflater.from(requireContext()).inflate(
      R.layout.common_file_preview_pdf, container, true
    )
    val pageCountTv: TextView = rootView.findViewById(R.id.tv_page_counter)
    val pdfView: PdfPreviewView = rootView.findViewById(R.id.pdf_view)
    val layoutParams = pageCountTv.layoutParams
    // The 20 dp top margin applies only when the counter's params support margins; otherwise the
    // params are set back unchanged.
    when (layoutParams) {
      is ViewGroup.MarginLayoutParams -> {
        layoutParams.topMargin = getDp(20)
      }
    }
    pageCountTv.layoutParams = layoutParams
    // The counter shows current/total, for example "3/10" for page 3 of 10, exactly as the view
    // reports them.
    pdfView.setOnPageChangeListener { currentPage, totalPage ->
      pageCountTv.text = "$currentPage/$totalPage"
    }
    pdfView.load(File(filePath))
  }

  private fun displayTxt(filePath: String, container: ViewGroup) {
    val txtView = TxtPreviewView(requireContext())
    container.addView(
      txtView,
      FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
    txtView.load(File(filePath))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The callback is detached before the container is cleared and all videos are released.
    player?.setVideoAllCallBack(null)
    binding.previewContainer.removeAllViews()
    GSYVideoManager.releaseAllVideos()
  }

  override fun onDestroy() {
    super.onDestroy()
    val context = context ?: return
    FileUtils.deleteTempPlainFiles(context)
  }

  override fun onResume() {
    if (isPauseInOnPause) {
      isPauseInOnPause = false
      player?.onVideoResume()
    }
    super.onResume()
  }

  override fun onPause() {
    // A null player compares as not playing, so the flag stays false and onResume resumes nothing.
    if (player?.isPlaying() == true) {
      isPauseInOnPause = true
      player?.onVideoPause()
    }
    super.onPause()
  }

}
