/*
 * Renders a file-attachment card: the name, a formatted size, a type icon, and either a preview
 * button or a not-supported note chosen from the InnerFileType. Taps reach the listener only
 * through the preview button.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupFileBinding

class FileContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = DecryptPopupFileBinding.inflate(LayoutInflater.from(context), this)


    fun setFileName(fileName: String) {
        binding.tvFileName.text = fileName
    }

    fun setFileType(fileType: InnerFileType) {
        binding.ivFileType.setImageResource(fileType.getImageRes())
        // OTHER and ZIP are the only types treated as not previewable; APK, for example, gives
        // isPreview true and shows the install label.
        val isPreview = fileType != InnerFileType.OTHER && fileType != InnerFileType.ZIP
        // tvPreview and tvNotSupport always take opposite states, and GONE lets the hidden one
        // take no space.
        binding.tvPreview.visibility = if (isPreview) View.VISIBLE else View.GONE
        binding.tvNotSupport.visibility = if (isPreview) View.GONE else View.VISIBLE

        // APK keeps the preview button but relabels it as preview/install.
        if (fileType == InnerFileType.APK) {
            binding.tvPreview.setText(R.string.filevault_button_previewinstall)
        } else {
            binding.tvPreview.setText(R.string.preview_file)
        }
    }

    fun setFileSize(fileSize: Long) {
        // formatFileSize turns the byte count into readable text, which is then placed into the
        // string resource's format argument.
        binding.tvFileSize.text = context.getString(R.string.decrypt_text_snapchatfilesize, FileUtils.formatFileSize(context, fileSize))
    }

    fun setClickListener(listener: View.OnClickListener?) {
        // Because tvPreview is GONE for OTHER and ZIP, no click reaches the listener for those
        // types.
        binding.tvPreview.singleClick(listener)
    }

}
