/*
 * Shows a phone search hit with an add button. name, phone and isAdded are plain properties whose
 * assignment does not touch any view. setupNameAndPhone must be called after setting them, and
 * again after any change, for the row to show the values. With a name, the row shows name, phone
 * and avatar; without one, it shows only the phone in a centered text. The button's text and color
 * follow isAdded and are taken from the current palette.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ContactAddItemBinding
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setTextAndBackgroundColor

class HitOrAddContact @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ContactAddItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only by setupNameAndPhone; assigning it alone leaves the views unchanged.
     */
    var name: String? = null
    var phone: String? = null
    var isAdded = false

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(
            binding.ivAvatar.context,
            avatar,
            binding.ivAvatar,
            R.drawable.ic_default_avatar
        )
    }

    /**
     * This listener is on the add button only, while setItemClickListener covers the whole row.
     */
    fun setClickListener(listener: OnClickListener?) = binding.btn.singleClick(listener)
    fun setItemClickListener(listener: OnClickListener?) = singleClick(listener)

    fun setupNameAndPhone() {
        // Only null selects the phone-only layout; an empty name still takes the other branch and
        // shows an empty name line.
        if (name == null) {
            binding.tvName.visibility = View.GONE
            binding.tvPhone.visibility = View.GONE
            binding.ivAvatar.visibility = View.GONE
            binding.tvPhoneInMiddle.visibility = View.VISIBLE
            binding.tvPhoneInMiddle.text = phone
        } else {
            binding.tvName.visibility = View.VISIBLE
            binding.tvPhone.visibility = View.VISIBLE
            binding.ivAvatar.visibility = View.VISIBLE
            binding.tvPhoneInMiddle.visibility = View.GONE
            binding.tvName.text = name
            binding.tvPhone.text = phone
        }
        // SkbPool.currentPalette is read at call time, so the button keeps its old colors after a
        // palette change until this method runs again.
        if (isAdded) {
            binding.btn.setText(R.string.contacts_text_phoneadded)
            binding.btn.setTextAndBackgroundColor(SkbPool.currentPalette.textColor2)
        } else {
            binding.btn.setText(R.string.contacts_button_phoneadd)
            binding.btn.setTextAndBackgroundColor(SkbPool.currentPalette.primaryColor)
        }
    }
}
