/*
 * Pages through every image path of one chat record in a ViewPager2, showing each as a zoomable
 * image, with a "current/total" label. displayImage first sets the label to page one, then
 * installs an adapter that reads the record's filePaths list directly. It then registers a
 * callback that rewrites the label whenever a page is selected. The optional lifecycle goes to the
 * image loader for each page.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupMultiImagePreviewBinding
import com.github.panpf.sketch.zoom.SketchZoomImageView

/**
 * The page label is built from numbers in code rather than from a string resource.
 */
@SuppressLint("SetTextI18n")
class MultiImagePreview @JvmOverloads constructor(
    context: Context,
    private val lifecycle: Lifecycle? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewParent(context, attrs, defStyleAttr) {

    private val binding = DecryptPopupMultiImagePreviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.ivClosePreview.setImageResource(R.drawable.ic_ime_preview_close_round)
    }

    override fun tvPreviewCountDown(): TextView {
        return binding.tvPreviewCountDown
    }

    fun displayImage(chatRecord: ChatRecord) {
        // With an empty path list the label reads "1/0".
        showPosition(0, chatRecord.filePaths.size)
        // 加载中间页左右两侧的布局
        binding.images.offscreenPageLimit = 1
        // The count and the paths are read from the record's list on each call, so the pager shows
        // that list as it currently is.
        binding.images.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // A new zoom view is created for each holder, and MATCH_PARENT makes every page
                // fill the pager.
                val imageView = SketchZoomImageView(parent.context)
                imageView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                // The holder keeps no fields; onBindViewHolder casts itemView back to the zoom
                // view.
                return object : RecyclerView.ViewHolder(imageView) {}
            }
            override fun getItemCount(): Int {
                return chatRecord.filePaths.size
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val imageView = holder.itemView as SketchZoomImageView
                // Recycled pages load the path for their new position into the same view.
                ImgLoader.loadUriZoomImage(chatRecord.filePaths[position], imageView, lifecycle)
            }
        }

        // Each displayImage call adds another callback, while the adapter is replaced.
        binding.images.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions start at 0, so selecting position 2 of 5 paths shows "3/5".
                showPosition(position, chatRecord.filePaths.size)
            }
        })
    }

    private fun showPosition(position: Int, count: Int) {
        // 更新当前页码
        binding.tvPosition.text = "${position + 1}/$count"
    }
}
