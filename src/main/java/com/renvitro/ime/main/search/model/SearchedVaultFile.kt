/*
 * Custom row view for a vault file or folder in search results. Callers set isFolder, dirType and
 * topInfo, then call setTypeIcon, which reads all three to pick the icon. Changing them afterwards
 * does not update the icon until setTypeIcon is called again.
 */
package com.renvitro.ime.main.search.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.SearchedVaultFileItemBinding

class SearchedVaultFile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.slt_presse_bkg)
    }

    private val binding = SearchedVaultFileItemBinding.inflate(LayoutInflater.from(context), this)

    // 是否文件夹
    var isFolder = false

    // 文件夹类型:图片,视频
    var dirType = 0

    /**
     * The setter shows the name in tvName and keeps it, because setTypeIcon derives a file's type
     * from it.
     */
    var topInfo: CharSequence? = null
        set(value) {
            binding.tvName.text = value
            field = value
        }

    fun setBottomInfo(info: CharSequence?) {
        binding.tvSizeOrCount.visibility = if (info.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSizeOrCount.text = info
    }

    fun setTypeIcon() {
        // Folders pick an icon by dirType: 1 gives the image folder icon, 2 the video folder icon,
        // and anything else the plain folder icon.
        val iconRes = if (isFolder) {
            when (dirType) {
                1 -> R.drawable.ic_file_dir_image

                2 -> R.drawable.ic_file_dir_video

                else -> R.drawable.ic_file_dir
            }
        } else {
            // A null topInfo becomes the string "null" here, since Kotlin's toString on a null
            // reference returns that.
            fileNameToFileType(topInfo.toString()).getImageRes()
        }
        binding.ivType.setImageResource(iconRes)
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

}
