/*
 * A file row view that inflates SelectFileItemBinding into itself on a white background and shows
 * a name, a size, a type icon, optional from/to text and a check switcher. setFileType drives two
 * views together: for InnerFileType.OTHER the switcher turns invisible and the unsupported label
 * appears, and any other type does the reverse. The checkableFile builder in this package adds it
 * to an Epoxy ModelCollector through CheckableFileModel_.
 */
package com.renvitro.ime.inputmethod.view.file.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.inputmethod.databinding.SelectFileItemBinding

class CheckableFile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate places the item layout's views directly inside this
     * ConstraintLayout when it is constructed.
     */
    private val binding: SelectFileItemBinding =
        SelectFileItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(Color.WHITE)
    }

    fun setFileName(fileName: String?) {
        binding.tvFileName.text = fileName
    }

    fun setFileType(fileType: InnerFileType) {
        binding.ivFileType.setImageResource(getImageRes(fileType))
        // Unsupported files keep the switcher's space but hide it
        binding.switcher.isInvisible = fileType == InnerFileType.OTHER
        binding.unSupportFile.isVisible = fileType == InnerFileType.OTHER
    }

    fun setFileSize(fileSize: String?) {
        binding.tvFileSize.text = fileSize
    }

    fun setOtherName(otherName: CharSequence?) {
        binding.tvFromTo.text = otherName
        // A null value hides the from/to text, while an empty string leaves it visible but blank.
        binding.tvFromTo.isVisible = otherName != null
    }

    fun setChecked(isChecked: Boolean) {
        binding.switcher.setCheckedWithoutListener(isChecked)
    }

    fun setOnCheckedChangeListener(listener: ((isChecked: Boolean) -> Unit)?) {
        binding.switcher.setOnCheckedChangeListener(listener)
    }

    fun setClickListener(
        listener: OnClickListener?
    ) {
        singleClick(listener)
    }

}
