/*
 * Supplies the pages of a full-screen preview pager for chat images and videos. Each entry in
 * items chooses its holder by type. Image pages load a blur-hash placeholder and then the
 * decrypted local file into a zoomable view. Every other entry is cast to BigVideoEntry and gets a
 * player set up with the decrypted path and a thumbnail. Taps on a page call onItemClick, and the
 * attached RecyclerView is kept so that onPageChanged can pause the video at a given position.
 */
package com.renvitro.ime.chat.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.getViewScope
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.github.panpf.sketch.zoom.SketchZoomImageView
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import kotlinx.coroutines.launch

class BigImagePreviewPagerAdapter(
    private val onItemClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and null until then, so onPageChanged does nothing before
     * the adapter is attached.
     */
    var recyclerView: RecyclerView? = null

    companion object {
        const val IMAGE_TYPE = 0
        const val VIDEO_TYPE = 1
    }

    /**
     * Assigning a new list calls no notify method here, so the shown rows only change when a
     * refresh is triggered elsewhere.
     */
    var items: List<BigPreViewEntry> = emptyList()

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a BigImageEntry counts as video, so binding succeeds only if every
        // non-image entry is a BigVideoEntry.
        return when (items[position]) {
            is BigImageEntry -> IMAGE_TYPE
            else -> VIDEO_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IMAGE_TYPE -> {
                val imageView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_big_image, parent, false)
                ImageViewHolder(imageView)
            }

            else -> {
                val videoView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_big_video, parent, false)
                VideoViewHolder(videoView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is BigImageEntry) {
            holder as ImageViewHolder
            holder.rootView.singleClick {
                onItemClick.invoke()
            }
            // The loading runs in a coroutine scope obtained from the holder's root view.
            // Decryption of item.path is handed to loadWithBlurHash as a lambda rather than done
            // before the call.
            getViewScope(holder.rootView).launch {
                ImgLoader.loadWithBlurHash(
                    item.blurHash,
                    item.width,
                    item.height,
                    holder.photoIv
                ) {
                    decryptLocalEncryptedFile(item.path, holder.rootView.context)
                }
            }
            holder.photoIv.singleClick {
                onItemClick.invoke()
            }
        } else {
            val videoEntry = item as BigVideoEntry
            holder as VideoViewHolder
            holder.rootView.singleClick {
                onItemClick.invoke()
            }
            val context = holder.previewPlayer.context
            // A new ImageView is created on each bind to act as the player's thumbnail. It first
            // shows the blur hash and is then replaced by the cover taken from the decrypted file.
            val imageView = ImageView(context)
            getViewScope(holder.rootView).launch {
                ImgLoader.loadBlurHashImage(
                    holder.rootView.context,
                    videoEntry.blurHash,
                    videoEntry.width,
                    videoEntry.height,
                    imageView
                )

                // Decryption must finish before loadCover and setUrl, because both of them use the
                // returned path.
                val realPath = decryptLocalEncryptedFile(videoEntry.path, holder.rootView.context)
                ImgLoader.loadCover(
                    context,
                    realPath,
                    imageView
                )
                // Turns off the Wi-Fi tip, the touch widget and caching while playing, then
                // applies these options to this holder's player.
                GSYVideoOptionBuilder()
                    .setThumbImageView(imageView)
                    .setNeedShowWifiTip(false)
                    .setIsTouchWiget(false)
                    .setUrl(realPath)
                    .setCacheWithPlay(false)
                    .build(holder.previewPlayer)
            }
            // The thumbnail also gets a click listener, so taps that land on it still reach
            // onItemClick.
            imageView.singleClick {
                onItemClick.invoke()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only the page at position is paused, and only if it is a video page. If that holder is not
     * currently laid out, the lookup returns null and nothing happens.
     */
    fun onPageChanged(position: Int) {
        recyclerView?.let { recyclerView ->
            recyclerView.findViewHolderForAdapterPosition(position)?.let {
                if (it is VideoViewHolder) {
                    it.previewPlayer.onVideoPause()
                }
            }
        }
    }

    /**
     * The inflated layout must contain views with the ids rootView and player.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.rootView)
        val previewPlayer: PreviewVideoPlayer = itemView.findViewById(R.id.player)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.rootView)
        val photoIv: SketchZoomImageView = itemView.findViewById(R.id.photoIv)
    }
}
