/*
 * Contact card bubble for the decrypt popup, showing a name, a circular avatar and a background
 * that switches between a send style and a receive style.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupContactCardBinding

class ContactCardContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DecryptPopupContactCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True selects the send background and false the receive one. Nothing is stored, so the view
     * keeps whichever background was applied last.
     */
    fun isSendToOther(isSendTo: Boolean) {
        if (isSendTo) {
            binding.bkg.setBackgroundResource(R.drawable.decrypt_popup_contact_card_send_bkg)
        } else {
            binding.bkg.setBackgroundResource(R.drawable.decrypt_popup_contact_card_receive_bkg)
        }
    }

    fun setCardName(name: String) {
        binding.cardName.text = name
    }

    /**
     * Loads the avatar cropped to a circle and passes ic_default_avatar as the fallback image.
     */
    fun setCardAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(
            context,
            avatar,
            binding.cardAvatar,
            R.drawable.ic_default_avatar
        )
    }
}
