/*
 * A row view that shows either a directory or a file using one VaultFileItemBinding layout.
 * setFileType picks the look: a non-null type gives that type's icon and a visible switcher, and
 * null gives the generic folder icon with the switcher gone. setupFileType may then replace the
 * icon based on dirType or icon. It has to run after setFileType, because setFileType always
 * resets the icon.
 */
package com.renvitro.ime.inputmethod.view.file.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.VaultFileItemBinding

class VaultDirOrFile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: VaultFileItemBinding =
        VaultFileItemBinding.inflate(LayoutInflater.from(context), this)
    var dirType = 0
    @DrawableRes
    var icon: Int =0

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setFileType(fileType: InnerFileType?) {
        binding.ivFileType.setImageResource(fileType?.let { getImageRes(it) } ?: R.drawable.ic_file_dir)
        // isVisible = false makes the switcher GONE, so unlike in CheckableFile it frees its
        // space.
        binding.switcher.isVisible = fileType != null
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

    // dirType 1 is an image directory, 2 a video directory; otherwise the custom icon is used if set
    fun setupFileType() {
        if (dirType == 1) {
            binding.ivFileType.setImageResource(R.drawable.ic_file_dir_image)
        } else if (dirType == 2) {
            binding.ivFileType.setImageResource(R.drawable.ic_file_dir_video)
        } else if (icon != 0){
            binding.ivFileType.setImageResource(icon)
        }
    }



}
