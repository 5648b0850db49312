/*
 * RecyclerView with a vertical LinearLayoutManager whose adapter renders each PDF page into a new
 * bitmap when it is bound. load opens the file through PdfRenderer, which owns the descriptor from
 * then on. close drops the adapter and closes the renderer, and it runs on every load and on
 * detach. Scrolling and the first layout after a load both call notifyPage.
 */
package com.renvitro.ime.common.view.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/**
 * The pages of a PDF file one under the other, each drawn by Android's PdfRenderer at the list's
 * width when it scrolls into view. [onPageChange] hears the first visible page (from 1) and the
 * page count.
 */
class PdfViewerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var renderer: PdfRenderer? = null
    var onPageChange: ((currentPage: Int, pageCount: Int) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = notifyPage()
        })
    }

    /**
     * Opens [file]; throws when it is not a readable PDF.
     */
    fun load(file: File) {
        close()
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If PdfRenderer rejects the file, the descriptor is closed here before the exception
        // reaches the caller.
        val pdf = try { PdfRenderer(fd) } catch (e: Exception) { fd.close(); throw e }
        renderer = pdf
        adapter = PageAdapter(pdf)
        // Posted so the page is reported after the new adapter has been laid out.
        post { notifyPage() }
    }

    fun close() {
        // The adapter is dropped before the renderer closes, so no bind can run against a closed
        // renderer.
        adapter = null
        renderer?.close()
        renderer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        close()
    }

    private fun notifyPage() {
        val count = renderer?.pageCount ?: return
        // With no visible item the position is -1, which is reported as page 1.
        val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().coerceAtLeast(0)
        onPageChange?.invoke(first + 1, count)
    }

    private inner class PageAdapter(private val pdf: PdfRenderer) : Adapter<PageHolder>() {
        override fun getItemCount(): Int = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(ImageView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
                setBackgroundColor(Color.WHITE)
            })

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // The list's width is 0 before it has been measured, so the screen width is used
            // instead.
            val targetWidth = width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            // use closes the page after rendering, since PdfRenderer allows only one open page at
            // a time.
            pdf.openPage(position).use { page ->
                val bitmap = Bitmap.createBitmap(targetWidth, (targetWidth.toLong() * page.height / page.width).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                // Areas the page does not paint show white rather than transparent.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }

    private class PageHolder(view: ImageView) : ViewHolder(view)
}
