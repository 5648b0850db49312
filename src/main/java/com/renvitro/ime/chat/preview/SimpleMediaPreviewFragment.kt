/*
 * Shows a full-screen preview of one or more locally encrypted files. It decrypts them, picks a
 * renderer from the type of the first file name, and can start a countdown that closes the screen
 * when it ends. onViewCreated runs the decrypt-and-dispatch flow in a coroutine, and each display
 * method adds its own view into previewContainer. The player field links the audio and video
 * branches to onPause, onResume and onDestroyView, and isPauseInOnPause carries state from onPause
 * to onResume. onDestroyView releases the players and onDestroy deletes the temporary plain files.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentSimpleMediaPreviewBinding
import com.renvitro.ime.chat.databinding.LayoutImageFilePreviewBinding
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.setMarginTop
import com.renvitro.ime.common.preview.view.PreviewAVPlayer
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.file.PdfPreviewView
import com.renvitro.ime.common.view.file.TxtPreviewView
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.github.panpf.sketch.zoom.SketchZoomImageView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

import kotlinx.coroutines.launch

import java.io.File

class SimpleMediaPreviewFragment : BaseViewInitFragment<FragmentSimpleMediaPreviewBinding>() {

    /**
     * Supplies the parallel lists fileNames and filePaths plus countDown; the image pager reads
     * fileNames by the same index as the decrypted paths.
     */
    private val args by navArgs<SimpleMediaPreviewFragmentArgs>()

    private val previewViewManager = PreviewViewManager()

    /**
     * Set only when onPause paused a player that was playing, so onResume restarts playback only
     * in that case and leaves a video the user paused alone.
     */
    private var isPauseInOnPause = false

    /**
     * Text and PDF previews get a light navigation bar; every other type, media included, gets
     * black.
     */
    override fun navigationColor(): Int {
        return when (firstFileType) {
            InnerFileType.TXT -> R.color.white
            InnerFileType.PDF -> R.color.f5
            else -> R.color.black
        }
    }

    /**
     * Document types keep the base immersion setup with the bars shown, while media hides the
     * status bar for a full-screen view.
     */
    override fun initImmersionBar() {
        if (firstFileType == InnerFileType.PDF || firstFileType == InnerFileType.TXT) {
            super.initImmersionBar()
        } else {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        }
    }

    /**
     * Computed once from the first name; fileNames must be non-empty, or first() throws.
     */
    private val firstFileType by lazy {
        args.fileNames.first().fileNameToFileType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in lifecycleScope so the suspending decrypt calls are cancelled along with the
        // fragment.
        lifecycleScope.launch {
            // When exactly one path is given, it is decrypted here under a loading dialog. With
            // several paths the result is an empty string, and only the image branch below
            // decrypts them. For example, three image paths give "" and lead to the multi-image
            // branch.
            val filePaths = if (args.filePaths.size == 1) {
                showLoading(getString(R.string.decrypt_description_decrypting))
                val filePath = decryptLocalEncryptedFile(args.filePaths.first(), requireContext())
                dismissLoading()
                filePath
            } else {
                ""
            }
            // The title starts as the first name; the image pager updates it on scroll.
            binding.titleBar.title = args.fileNames.first()
            binding.ivClosePreview.setOnClickListener {
                goBack()
            }
            when (firstFileType) {
                InnerFileType.AUDIO -> {
                    showFullscreenStyle(binding)
                    displayAudio(filePaths, binding.previewContainer)
                }
                InnerFileType.VIDEO -> {
                    showFullscreenStyle(binding)
                    displayVideo(filePaths, binding.previewContainer)
                }
                InnerFileType.IMAGE -> {
                    // An empty filePaths string marks the multi-file case. The paths are then
                    // decrypted one after another before the pager is built.
                    if (filePaths.isNotEmpty()) {
                        showFullscreenStyle(binding)
                        displayImage(filePaths, binding.previewContainer)
                    } else {
                        showLoading(getString(R.string.decrypt_description_decrypting))
                        val imageFilePaths = args.filePaths.map {
                            decryptLocalEncryptedFile(it, requireContext())
                        }
                        dismissLoading()
                        binding.tvPreviewCountDown.setMarginTop(96.getDp())
                        showFullscreenStyle(binding)
                        displayImages(imageFilePaths, binding.previewContainer)
                    }
                }
                InnerFileType.TXT -> {
                    displayTxt(filePaths, binding.previewContainer)
                }
                InnerFileType.PDF -> {
                    displayPDF(filePaths, binding.previewContainer)
                }
                else -> {}
            }

            // Called after the content is displayed, so decryption time does not count against the
            // countdown.
            initPreviewCountDown()
        }
    }

    /**
     * Media types swap the title bar for the floating close button.
     */
    private fun showFullscreenStyle(binding: FragmentSimpleMediaPreviewBinding) {
        binding.titleBar.isVisible = false
        binding.ivClosePreview.isVisible = true
    }

    private suspend fun initPreviewCountDown() {
        // A countDown of zero or less means no time limit. When the timer fires, a toast is shown
        // and the screen is left through goBack.
        if (args.countDown>0) {
            val textView = binding.tvPreviewCountDown
            previewViewManager.setPreviewCountDown(textView)
            previewViewManager.timeCountDown(args.countDown){
                requireContext().toast(R.string.decrypt_description_snapchatburned)
                goBack()
            }
        }
    }

    /**
     * Shared by the audio and video branches and the lifecycle callbacks; it stays null for image,
     * text and PDF, so those calls do nothing.
     */
    private var player: PreviewAVPlayer? = null

    /**
     * Shows the audio cover, disables touch gestures and the Wi-Fi tip, and plays the decrypted
     * path without a cache copy.
     */
    private fun displayAudio(filePath: String, playerContainer: ViewGroup) {
        player = PreviewAVPlayer(requireContext())
        player?.let {
            it.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setAudioCoverVisible(true)
            playerContainer.addView(it)
            GSYVideoOptionBuilder()
                .setVideoAllCallBack(GSYSampleCallBack())
                .setIsTouchWiget(false)
                .setNeedShowWifiTip(false)
                .setUrl(filePath)
                .setCacheWithPlay(false)
                .build(it)
        }
    }

    /**
     * The thumbnail ImageView is handed to the player first, then filled by loadCover from the
     * same file.
     */
    private fun displayVideo(filePath: String, previewContainer: ViewGroup) {
        player = PreviewAVPlayer(requireContext())
        player?.let {
            it.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            previewContainer.addView(it)
            val imageView = ImageView(requireContext())
            GSYVideoOptionBuilder()
                .setVideoAllCallBack(GSYSampleCallBack())
                .setThumbImageView(imageView)
                .setNeedShowWifiTip(false)
                .setIsTouchWiget(false)
                .setUrl(filePath)
                .setCacheWithPlay(false)
                .build(it)
            ImgLoader.loadCover(requireContext(), filePath, imageView)
        }
    }

    /**
     * A zoomable image view over a black background, filling the container.
     */
    private fun displayImage(filePath: String, container: ViewGroup) {
        val imageView = SketchZoomImageView(requireContext())
        imageView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        container.addView(imageView)
        ImgLoader.loadUriZoomImage(filePath, imageView)
    }

    private fun displayImages(filePaths: List<String>, container: ViewGroup) {
        // attachToRoot is true, so the inflated layout is already added to container.
        val binding = LayoutImageFilePreviewBinding.inflate(
            LayoutInflater.from(
                requireContext()
            ),
            container,
            true
        )
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        // PagerSnapHelper makes the horizontal list stop on one full image per swipe.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.withModels {
            filePaths.forEach {
                // Each model is keyed by its file path.
                add(PreviewImageItemModel_().apply {
                    id(it)
                    imagePath(it)
                })
            }
        }
        binding.tvPosition.text = "1/${filePaths.size}"
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The counter is updated both while a fling settles and at rest. Because the pages
                // are full-width, the first visible item is the current page: after swiping to the
                // third of five, position 2 shows "3/5".
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                    newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    val position: Int = linearLayoutManager.findFirstVisibleItemPosition()
                    binding.tvPosition.text = "${position + 1}/${filePaths.size}"
                    // If the position is -1 or falls outside fileNames, the lookup throws and the
                    // title keeps its previous value.
                    try {
                        // Qualified so that it reaches the fragment's binding; the local binding
                        // of the inflated layout shadows it.
                        this@SimpleMediaPreviewFragment.binding.titleBar.title = args.fileNames[position]
                    } catch (e: Exception) {

                    }
                }
            }
        })
    }

    private fun displayPDF(filePath: String, container: ViewGroup) {
        val inflate = LayoutInflater.from(
            requireContext()
        ).inflate(R.layout.common_file_preview_pdf, container, true)
        val tvPageCounter = inflate.findViewById<TextView>(R.id.tv_page_counter)
        val pdfPreviewView = inflate.findViewById<PdfPreviewView>(R.id.pdf_view)
        // Gives the page counter a 20dp top margin when its layout params support margins. The
        // listener then writes page/pageCount exactly as PdfPreviewView reports them.
        val layoutParams = tvPageCounter.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = 20.getDp()
        }
        tvPageCounter.layoutParams = layoutParams
        pdfPreviewView.setOnPageChangeListener { page, pageCount ->
            tvPageCounter.text = "${page}/${pageCount}"
        }
        pdfPreviewView.load(File(filePath))
    }

    private fun displayTxt(filePath: String, container: ViewGroup) {
        val view = TxtPreviewView(requireContext())
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(view, lp)
        view.load(File(filePath))
    }

    /**
     * The callbacks are detached before the views are removed; then every GSY player is released,
     * not only this one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player?.setVideoAllCallBack(null)
        binding.previewContainer.removeAllViews()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        // context?.run skips the cleanup when the fragment is detached. Running it in onDestroy
        // rather than onDestroyView keeps the files across view recreation.
        context?.run(FileUtils::deleteTempPlainFiles)
    }

    private fun goBack() {
        // navigateUp returns false when there is nothing to go back to in the graph; in that case
        // the hosting activity is finished.
        if (!findNavController().navigateUp())
            requireActivity().finish()
    }

    override fun onResume() {
        // The flag is cleared before resuming, so one pause gives at most one automatic resume.
        if (isPauseInOnPause) {
            isPauseInOnPause = false
            player?.onVideoResume()
        }
        super.onResume()
    }

    override fun onPause() {
        // Only a player that is playing is paused and flagged; an idle or already paused player is
        // left untouched.
        player?.takeIf { it.isPlaying() }?.also {
            isPauseInOnPause = true
            it.onVideoPause()
        }
        super.onPause()
    }
}
