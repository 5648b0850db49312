/*
 * Grid cell view for a vault file or folder. Callers store the folder flag, folder type, file
 * count and file size through plain setters, then call setTypeIcon and setSizeOrCount, which read
 * those stored values to choose the icon and the caption. The name is both displayed and kept,
 * because file icons are derived from it. The check state drives a check icon that can be hidden,
 * selected or shown unselected, and it has its own click listener apart from the cell's.
 */
package com.renvitro.ime.vault.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.extensions.formatDecimalSeparator
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.vault.R
import com.renvitro.ime.vault.databinding.VaultGridItemBinding

class VaultGridItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These values change no view when set, so setFolder, setDirType, setFileCount and setFileSize
     * must run before setTypeIcon and setSizeOrCount, or those two render stale data.
     */
    private var isFolder = false
    private var name: CharSequence = ""
    private var dirType = 0
    private var fileCount = 0
    private var fileSize = 0L
    /**
     * Starts as Gone, so the check icon is hidden until a state is given.
     */
    private var checkState: CheckState = CheckState.Gone
    private val binding = VaultGridItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The background is applied once, when the view is created.
        binding.root.setBackgroundResource(R.drawable.shape_color_new_r8)
    }

    fun setName(name: CharSequence) {
        // Kept for setTypeIcon, which derives a file's icon from its name.
        this.name = name
        binding.tvName.text = name
    }

    /**
     * Folders pick an icon by dirType: 1 gives the image-folder icon, 2 the video-folder icon, and
     * any other value, including the default 0, the plain folder icon. Files map their name to a
     * file type, then to that type's icon.
     */
    fun setTypeIcon() {
        if (isFolder) {
            val icon = when (dirType) {
                1 -> R.drawable.ic_file_dir_image
                2 -> R.drawable.ic_file_dir_video
                else -> R.drawable.ic_file_dir
            }
            binding.ivType.setImageResource(icon)
        } else {
            val iconRes = name.toString().fileNameToFileType().getImageRes()
            binding.ivType.setImageResource(iconRes)
        }
    }

    /**
     * For dirType 1 or 2 the caption is just the formatted count. For any other type the count is
     * placed into the file-item string resource. Files show their size as formatted by FileUtils
     * instead.
     */
    fun setSizeOrCount() {
        if (isFolder) {
            val countTip = when (dirType) {
                1, 2 -> fileCount.formatDecimalSeparator()
                else -> context.getString(R.string.filevault_text_fileitem, fileCount.formatDecimalSeparator())
            }
            binding.tvSizeOrCount.text = countTip
        } else {
            binding.tvSizeOrCount.text = FileUtils.formatFileSize(context, fileSize)
        }
    }

    fun setFileSize(fileSize: Long) {
        this.fileSize = fileSize
    }

    fun setDirType(dirType: Int) {
        this.dirType = dirType
    }

    fun setFileCount(fileCount: Int) {
        this.fileCount = fileCount
    }

    fun setClickListener(listener: View.OnClickListener?) {
        this.singleClick(listener)
    }

    fun setFolder(isFolder: Boolean) {
        this.isFolder = isFolder
    }

    fun setCheckClickListener(listener: View.OnClickListener?) {
        // Only the check icon receives this listener, separate from the listener on the whole
        // cell.
        binding.ivCheck.singleClick(listener)
    }

    fun setCheckState(type: CheckState) {
        checkState = type
        // Both Checked and UnChecked show the icon. Only Checked marks it selected, so the
        // drawable can show the ticked look.
        binding.ivCheck.visibility = if (type != CheckState.Gone) View.VISIBLE else View.GONE
        binding.ivCheck.isSelected = type == CheckState.Checked
    }

    /**
     * These getters return the values last stored, not anything read back from the views.
     */
    fun getCheckState() = checkState

    fun getFileCount() = fileCount

    fun getDirType() = dirType

    fun getFileSize() = fileSize

    fun isFolder() = isFolder

    fun getName() = name
}
