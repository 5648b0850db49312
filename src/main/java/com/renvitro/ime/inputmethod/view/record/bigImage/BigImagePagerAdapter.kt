/*
 * Shows a swipeable list of encrypted local images and videos, one RecyclerView item per entry,
 * with a separate holder and layout for each kind. When an item is bound, a coroutine shows a
 * blur-hash placeholder, decrypts the local file and then loads it into a zoomable image or a
 * video player. Every tap on an item ends in the single onItemClick callback. The adapter keeps
 * the RecyclerView it is attached to so that onPageChanged can look up a video holder by position
 * and pause it.
 */
package com.renvitro.ime.inputmethod.view.record.bigImage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.viewScope
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.widget.TakeVideoPreviewPlayer
import com.github.panpf.sketch.zoom.SketchZoomImageView
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import kotlinx.coroutines.launch

class BigImagePagerAdapter(
    private val onItemClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and null before that, in which case onPageChanged does
     * nothing.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Every callback reads this by position, and assigning it does not notify the adapter, so the
     * caller must request a refresh.
     */
    var items: List<BigPreViewEntry> = emptyList()


    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.rootView)
        val photoIv: SketchZoomImageView = itemView.findViewById(R.id.photoIv)
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.rootView)
        val previewPlayer: TakeVideoPreviewPlayer = itemView.findViewById(R.id.player)
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a BigImageEntryEntry gets VIDEO_TYPE, and binding then casts it to
        // BigVideoEntryEntry, so the list must hold only these two kinds.
        return if (items[position] is BigImageEntryEntry) IMAGE_TYPE else VIDEO_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IMAGE_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ime_item_big_image, parent, false)
                ImageViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ime_item_big_video, parent, false)
                VideoViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (item is BigImageEntryEntry) {
            val imageHolder = holder as ImageViewHolder
            // Single clicks on both the root and the zoom view are forwarded to onItemClick.
            imageHolder.rootView.singleClick {
                onItemClick()
            }
            // launch does not wait, so binding returns before decryption and loading finish.
            imageHolder.rootView.viewScope.launch {
                // Shows the blur hash placeholder, then the decrypted local file
                ImgLoader.loadWithBlurHash(
                    item.blurHash,
                    item.width,
                    item.height,
                    imageHolder.photoIv
                ) {
                    decryptLocalEncryptedFile(item.path, imageHolder.rootView.context)
                }
            }

            imageHolder.photoIv.singleClick {
                onItemClick()
            }

        } else {
            item as BigVideoEntryEntry
            val videoHolder = holder as VideoViewHolder

            videoHolder.rootView.singleClick {
                onItemClick()
            }

            val context = videoHolder.previewPlayer.context
            // A new cover view is made on every bind, so each new configuration gets a fresh
            // thumbnail view.
            val cover = ImageView(context)

            videoHolder.rootView.viewScope.launch {
                ImgLoader.loadBlurHashImage(
                    videoHolder.rootView.context,
                    item.blurHash,
                    item.width,
                    item.height,
                    cover
                )
                // The decrypted path is used for both the cover frame and the player URL, so the
                // player is only configured after decryption returns.
                val realPath =
                    decryptLocalEncryptedFile(item.path, videoHolder.rootView.context)

                ImgLoader.loadCover(context, realPath, cover)

                GSYVideoOptionBuilder()
                    .setThumbImageView(cover)
                    .setNeedShowWifiTip(false)
                    .setIsTouchWiget(false)
                    .setUrl(realPath)
                    .setCacheWithPlay(false)
                    .build(videoHolder.previewPlayer)
            }

            // These settings sit outside the coroutine and are applied on every bind, whether or
            // not loading has finished.
            videoHolder.previewPlayer.controlOutSound(true)

            videoHolder.previewPlayer.autoHideStartButton = false

            // Taps on the player's blank area, on the cover and on the root all end in
            // onItemClick.
            videoHolder.previewPlayer.onTouchBlank = onItemClick

            cover.singleClick {
                onItemClick()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun onPageChanged(position: Int) {
        // This returns null when no holder is laid out for that position, and then nothing is
        // paused; image holders are also skipped.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder is VideoViewHolder) {
            holder.previewPlayer.onVideoPause()
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * These are the view types returned by getItemViewType and switched on in
         * onCreateViewHolder.
         */
        const val IMAGE_TYPE = 0
        const val VIDEO_TYPE = 1
    }
}
