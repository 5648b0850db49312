/*
 * Shows a preview of a text file attached to a chat record. The view inflates its own layout into
 * itself, paints it white and pads the title, then displayTxt loads the file by path and shows its
 * name as the title. tvPreviewCountDown hands the countdown label to the parent preview.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.inputmethod.databinding.DecryptPopupTxtPreviewBinding
import com.gyf.immersionbar.ImmersionBar
import java.io.File

class TxtFilePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PreviewParent(context, attrs, defStyleAttr) {

    override fun tvPreviewCountDown(): TextView = binding.tvPreviewCountDown

    private val binding: DecryptPopupTxtPreviewBinding =
        DecryptPopupTxtPreviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundColor(Color.WHITE)
        // The top padding equals the status bar height, so the title starts below it. The sides
        // get 99 dp and the bottom gets 9 dp.
        binding.tvTitle.setPadding(
            99.getDp(),
            ImmersionBar.getStatusBarHeight(context),
            99.getDp(),
            9.getDp()
        )
    }

    /**
     * The text view reads the file at filePath, while the title shows fileName rather than the
     * path.
     */
    fun displayTxt(chatRecord: ChatRecord) {
        binding.txtView.load(File(chatRecord.filePath))
        binding.tvTitle.text = chatRecord.fileName
    }
}
