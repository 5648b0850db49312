/*
 * A pressable row view for one phone contact found by search. It inflates its item layout into
 * itself and offers setters for the name, an optional second line, the avatar and the added or
 * not-added state. It also offers two click hooks, one for the add control and one for the whole
 * row.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.PhoneContactItemBinding

class SearchedPhoneContact @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.slt_presse_bkg)
    }

    /**
     * attachToParent is true, so the inflated layout becomes a child of this FrameLayout without
     * an addView call.
     */
    private val binding = PhoneContactItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTopInfo(info: CharSequence?) {
        binding.tvName.text = info
    }

    fun setBottomInfo(info: CharSequence?) {
        // Null or empty text hides the second line, so the row shows only the name.
        binding.tvSearchInfo.isVisible = !info.isNullOrEmpty()
        binding.tvSearchInfo.text = info
    }

    /**
     * Exactly one label is visible: tvAdded when true, tvAdd when false.
     */
    fun isAlreadyAdded(isAdded: Boolean) {
        binding.tvAdded.isVisible = isAdded
        binding.tvAdd.isVisible = ! isAdded
    }

    fun setAvatar(avatar: String?) {
        // The default avatar drawable is passed so a null or unloadable avatar still shows an
        // image.
        ImgLoader.loadCircleUriImageWithDefault(
            binding.ivAvatar.context, avatar, binding.ivAvatar, R.drawable.ic_default_avatar
        )
    }

    fun setAddClickListener(listener: OnClickListener?) {
        binding.tvAdd.singleClick(listener)
    }

    fun setClickListener(listener: OnClickListener?) {
        this.singleClick(listener)
    }

}
