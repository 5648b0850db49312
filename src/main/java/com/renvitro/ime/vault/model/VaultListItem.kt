/*
 * List row view for a vault file or folder, like the grid cell but with an optional creation-time
 * line. The folder flag, folder type, file count and file size are stored through setters that
 * leave the views untouched. setTypeIcon and setSizeOrCount then read those stored values to set
 * the icon and the size or count caption, so the setters must come first. The check icon's
 * visibility and selection follow the check state, and it takes its own click listener apart from
 * the row's.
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
import com.renvitro.ime.vault.databinding.VaultListItemBinding

class VaultListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stored only for the render methods and the getters below, so changing one has no visible
     * effect until setTypeIcon or setSizeOrCount runs again.
     */
    private var isFolder = false
    private var name: CharSequence = ""
    private var dirType = 0
    private var fileCount = 0
    private var fileSize = 0L
    /**
     * Defaults to Gone, so the check icon stays hidden until a state is set.
     */
    private var checkState: CheckState = CheckState.Gone
    private val binding = VaultListItemBinding.inflate(LayoutInflater.from(context), this)

    fun setName(name: CharSequence) {
        // Kept because setTypeIcon maps the file name to a file type icon.
        this.name = name
        binding.tvName.text = name
    }

    fun setCreateTime(createTime: CharSequence?) {
        // A null or empty time hides the line entirely instead of leaving a blank gap.
        binding.tvCreateTime.visibility = if (!createTime.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvCreateTime.text = createTime
    }

    /**
     * For folders, dirType 1 selects the image-folder icon, 2 the video-folder icon, and anything
     * else the plain folder icon. For files, the icon comes from the type derived from the stored
     * name.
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
     * For a folder with dirType 1 or 2 the caption is the formatted count alone. For other types
     * the count is wrapped in the file-item string resource. Files show their size formatted by
     * FileUtils.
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
        // This listener is on the check icon only, so tapping it is handled apart from a tap on
        // the row.
        binding.ivCheck.singleClick(listener)
    }

    fun setCheckState(type: CheckState) {
        checkState = type
        // The icon is visible for Checked and UnChecked. It is selected only for Checked, and
        // hidden for Gone.
        binding.ivCheck.visibility = if (type != CheckState.Gone) View.VISIBLE else View.GONE
        binding.ivCheck.isSelected = type == CheckState.Checked
    }

    /**
     * These getters report the stored values, letting callers read back what the row was
     * configured with.
     */
    fun getCheckState() = checkState

    fun getFileCount() = fileCount

    fun getDirType() = dirType

    fun getFileSize() = fileSize

    fun isFolder() = isFolder

    fun getName() = name
}
