/*
 * A directory row view, inflated from SelectDirItemBinding into itself on a white background, that
 * shows a directory name and a count text. Clicks are passed to the singleClick extension. The
 * fileDirectory builder adds it to an Epoxy collector through FileDirectoryModel_.
 */
package com.renvitro.ime.inputmethod.view.file.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.databinding.SelectDirItemBinding

class FileDirectory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SelectDirItemBinding =
        SelectDirItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(Color.WHITE)
    }

    fun setDirName(dirName: String?) {
        binding.tvDirName.text = dirName
    }

    /**
     * Takes a CharSequence, so formatted or styled count text can be passed as is.
     */
    fun setDirCount(dirCount: CharSequence?) {
        binding.tvCount.text = dirCount
    }

    fun setClickListener(
        listener: OnClickListener?
    ) {
        singleClick(listener)
    }
}
