/*
 * Shows a text file as a scrolling list where each row holds one page of up to fifty lines.
 * Calling load on the view installs a fresh adapter. The adapter's own load reads the whole file
 * off the main thread using a detected charset, stores the lines, works out the page count, then
 * shows the content and refreshes the list. Each row builds its page text only when it is bound.
 * Any failure while reading or decoding shows a toast and the error state instead.
 */
package com.renvitro.ime.common.view.file

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.LayoutTxtRecyclerviewBinding
import com.renvitro.ime.common.extensions.viewScope
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.view.BaseFilePreviewView
import java.io.File
import java.nio.charset.Charset
import kotlin.io.readLines
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * TXT文件预览
 * TxtPreviewView.
 *
 */
class TxtPreviewView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseFilePreviewView(context, attrs, defStyleAttr) {

  /**
   * Inflated without attaching, so init passes the root to addContainer.
   */
  private val containerBinding = LayoutTxtRecyclerviewBinding.inflate(LayoutInflater.from(context), this, false)

  init {
    addContainer(containerBinding.root)
  }

  fun load(file: File) {
    containerBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    // Each call builds a new adapter, so the previous file's lines and page count are dropped.
    containerBinding.recyclerView.adapter = TxtAdapter().apply {
      load(file)
    }
  }


  inner class TxtAdapter(private val pageSize: Int = 50) : RecyclerView.Adapter<TxtAdapter.TxtViewHolder>() {

    private var file: File? = null
    private lateinit var lines: List<String>
    private var pageCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TxtViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_preview_txt, parent, false)
      return TxtViewHolder(view)
    }

    /**
     * This stays 0 until the read finishes, so rows are never bound while lines is still unset.
     */
    override fun getItemCount(): Int = pageCount

    override fun onBindViewHolder(holder: TxtViewHolder, position: Int) {
      holder.bind(position)
    }

    inner class TxtViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
      fun bind(position: Int) {
        view.findViewById<TextView>(R.id.tv_txt).text = loadTxtByPage(position + 1)
      }
    }

    fun load(file: File) {
      if (!checkFileExists(file)) {
        return
      }
      this.file = file
      // Catches exceptions from the launched coroutine, including those from the IO read or from
      // Charset.forName given an unknown name.
      val handler = CoroutineExceptionHandler { _, _ ->
        context.toast(R.string.decrypt_toast_previewfailed)
        showError()
      }
      showLoading(true)
      viewScope.launch(handler) {
        val fileLines = withContext(Dispatchers.IO) {
          val charset = FileUtils.getCharset(file)
          file.readLines(charset = Charset.forName(charset))
        }
        lines = fileLines
        // Rounds up so a partial last page gets its own row: 120 lines with pageSize 50 give 2.4,
        // which becomes 3 pages.
        pageCount = ceil(lines.size.toFloat() / pageSize).toInt()
        showContent()
        notifyDataSetChanged()
      }
    }

    fun loadTxtByPage(page: Int): String {
      // Pages count from 1: page 3 of 120 lines covers indexes 100 until min(150, 120) = 120, and
      // each line is followed by a newline.
      val startIndex = if (page == 0) 0 else (page - 1) * pageSize
      val endIndex = page * pageSize
      val end =  min(endIndex, lines.size)
      val sb = StringBuilder()
      for (i in startIndex until end) {
        sb.append(lines[i]).append('\n')
      }
      return sb.toString()
    }
  }
}
