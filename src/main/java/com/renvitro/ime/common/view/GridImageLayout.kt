/*
 * Arranges up to nine images in a grid of three square columns. setData rebuilds the children and
 * records the row count. onMeasure derives the cell size from the measured width and sets the
 * height from the rows. onLayout places each child by its index.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

import com.renvitro.ime.common.extensions.dp2px
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader

class GridImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

    companion object {
        private const val MAX_IMAGE_COUNT = 9
        private const val COLUMN_COUNT = 3
    }

    private val boundPadding = dp2px(context, 8)
    private val lineSpace = dp2px(context, 5)
    /**
     * The 113dp value is only used for the child LayoutParams when setData runs before the first
     * measure. onMeasure overwrites it.
     */
    private var gridWidth = dp2px(context, 113)
    private var rows = 1

    var onImageClick: (Int, String) -> Unit = { _, _ -> }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: with a 360px width, 16px boundPadding and 10px lineSpace, each cell is
        // (360-32-20)/3 = 102px.
        gridWidth = (measuredWidth - boundPadding * 2 - lineSpace * 2) / COLUMN_COUNT
        // The height ignores heightMeasureSpec. For two rows with the values above, it is 102*2 +
        // 10 + 32 = 246px.
        this.setMeasuredDimension(measuredWidth, gridWidth * rows + lineSpace * (rows - 1) + boundPadding * 2)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        (0 until childCount).forEach { index ->
            val child = getChildAt(index)
            // Index 4 lands in column 1, row 1.
            val column = index % COLUMN_COUNT
            val row = index / COLUMN_COUNT
            child.layout(
                boundPadding + (gridWidth + lineSpace) * column,
                boundPadding + (gridWidth + lineSpace) * row,
                boundPadding + (gridWidth + lineSpace) * column + gridWidth,
                boundPadding + (gridWidth + lineSpace) * row + gridWidth
            )
        }
    }

    fun setData(paths: List<String>) {
        // An empty list returns early, keeping the previous images and row count.
        if (paths.isEmpty()) return
        val imagePaths = if (paths.size > MAX_IMAGE_COUNT) paths.subList(0, MAX_IMAGE_COUNT) else paths
        // Ceiling division: 3 images give 1 row and 4 give 2.
        rows = (imagePaths.size - 1) / COLUMN_COUNT + 1
        removeAllViews()
        imagePaths.forEachIndexed { index, path ->
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                singleClick {
                    onImageClick(index, path)
                }
            }
            // onLayout positions children from gridWidth alone, so these params only describe the
            // initial size.
            addView(imageView, LayoutParams(gridWidth, gridWidth))
            ImgLoader.loadUrlImage(context, path, imageView)
        }
    }
}
