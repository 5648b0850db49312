/*
 * A popup preview view that plays a chat record's video or audio file through the GSY player in
 * its inflated layout. displayVideo maps the record to an inner file type, rejects anything but
 * video or audio, and configures the player with the record's file path. For video it adds a
 * loaded cover thumbnail, and for audio it shows the player's audio cover. Detaching from the
 * window clears the player callback and releases the GSY manager's videos, so playback stops along
 * with the popup.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupVideoPreviewBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

@SuppressLint("ViewConstructor")
class AudioVideoPreview(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PreviewParent(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the layout's children are attached when the view is
     * constructed.
     */
    private val binding = DecryptPopupVideoPreviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.ivClosePreview.setImageResource(R.drawable.ic_ime_preview_close_round)
    }

    /**
     * Supplies the label that preview managers drive from their countdown.
     */
    override fun tvPreviewCountDown(): TextView = binding.tvPreviewCountDown

    /**
     * 显示视频/音频
     */
    fun displayVideo(chatRecord: ChatRecord) {
        // FILE records are typed by their file name, so a file named like audio plays as audio;
        // every other chat type throws IllegalStateException before the player is configured.
        val fileType = when (chatRecord.type) {
            FileType.VIDEO -> InnerFileType.VIDEO
            FileType.FILE -> chatRecord.fileName.orEmpty().fileNameToFileType()
            FileType.TEXT,
            FileType.VOICE,
            FileType.VIDEO_CALL,
            FileType.IMAGE,
            FileType.VOIP,
            FileType.JSON,
            FileType.CRYPTO_TASK,
            FileType.UNKNOWN -> throw IllegalStateException("Illegal file type.")
        }
        // A FILE whose name maps to any type other than video or audio fails here with
        // IllegalArgumentException.
        require(fileType == InnerFileType.VIDEO || fileType == InnerFileType.AUDIO)

        GSYVideoOptionBuilder().apply {
            setVideoAllCallBack(GSYSampleCallBack())
            setIsTouchWiget(false)
            // Plays directly from the path without caching a copy.
            setCacheWithPlay(false)
            setNeedShowWifiTip(false)
            setUrl(chatRecord.filePath)
            if (fileType == InnerFileType.VIDEO) {
                val thumbnailView = ImageView(context)
                setThumbImageView(thumbnailView)
                // The cover is loaded from the same path as the video, falling back to an empty
                // path when the record has none.
                ImgLoader.loadCover(context, chatRecord.filePath.orEmpty(), thumbnailView)
            } else {
                binding.player.setAudioCoverVisible(true)
            }
            build(binding.player)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.player.setVideoAllCallBack(null)
        // Releases every video held by the global GSY manager, not only this view's player.
        GSYVideoManager.releaseAllVideos()
    }
}
