/*
 * Builds the snap-message card in the decrypt popup. It shows an icon chosen from the message's
 * FileType, a hint text and a "look" label; the label's visibility follows its text, and taps on
 * it go through singleClick. Only six content types map to an icon, and the other types throw.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupSnapMsgBinding

class DecryptPopupSnapMsg @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = DecryptPopupSnapMsgBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Each supported type sets one drawable on ivSnapFileType; for example, JSON shows the
     * contact-card icon.
     */
    fun setFileType(fileType: FileType) {
        when (fileType) {
            FileType.TEXT -> {
                binding.ivSnapFileType.setImageResource(R.drawable.ic_text_snap)
            }
            FileType.VOICE -> {
                binding.ivSnapFileType.setImageResource(R.drawable.ic_audio_snap)
            }
            FileType.IMAGE -> {
                binding.ivSnapFileType.setImageResource(R.drawable.ic_image_snap)
            }
            FileType.VIDEO -> {
                binding.ivSnapFileType.setImageResource(R.drawable.ic_video_snap)

            }
            FileType.JSON -> {
                binding.ivSnapFileType.setImageResource(R.drawable.ic_contact_card_snap)
            }
            FileType.FILE -> {
                binding.ivSnapFileType.setImageResource(R.drawable.ic_file_snap)
            }

            // UNKNOWN, VOIP, VIDEO_CALL and CRYPTO_TASK have no snap icon, and error() throws
            // IllegalStateException, so callers must keep these types out before binding.
            FileType.UNKNOWN -> error("Illegal file type.")
            FileType.VOIP -> error("Illegal file type.")
            FileType.VIDEO_CALL -> error("Illegal file type.")
            FileType.CRYPTO_TASK -> error("Illegal file type.")
        }
    }

    fun setSnapMsgHint(charSequence: CharSequence?) {
        binding.tvSnapMsgHint.text = charSequence
    }

    fun setLookText(charSequence: CharSequence?) {
        binding.tvLookSnapMsg.text = charSequence
        // A null text hides the label with INVISIBLE rather than GONE, so it still holds its space
        // and the card's layout does not shift.
        if (charSequence == null) {
            binding.tvLookSnapMsg.visibility = View.INVISIBLE
        } else {
            binding.tvLookSnapMsg.visibility = View.VISIBLE
        }
    }

    fun setLookClickListener(listener: View.OnClickListener?) {
        // Only the look label takes the click, not the whole card.
        binding.tvLookSnapMsg.singleClick(listener)
    }

}
