/*
 * Builds a local-contact row that inflates LocalContactItemBinding into itself. It exposes setters
 * for name, phone, avatar, friend state, tag and two separate click targets: the whole row and the
 * add button.
 */
package com.renvitro.ime.res.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.contact.R
import com.renvitro.ime.res.contact.databinding.LocalContactItemBinding

class LocalContactItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LocalContactItemBinding

    init {
        setBackgroundResource(R.drawable.slt_contact_bkg)
        binding = LocalContactItemBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setIsFriend(isFriend: Boolean) {
        // Exactly one of the two labels is visible: a friend shows the added label, and anyone
        // else shows the add button.
        binding.tvAdd.isVisible = !isFriend
        binding.tvAdded.isVisible = isFriend
    }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setPhone(phone: CharSequence?) {
        // A null or empty phone hides the field with GONE, and a non-empty phone makes it visible
        // again.
        if (phone.isNullOrEmpty()) {
            binding.tvPhone.visibility = View.GONE
        } else {
            binding.tvPhone.visibility = View.VISIBLE
            // Only a plain String is passed through the phone formatter. Any other CharSequence,
            // such as a SpannableString carrying styling, is shown unchanged so its spans are
            // kept.
            binding.tvPhone.text = if (phone is String) PhoneNumberUtils.formatNumber(phone) else phone
        }
    }

    fun setAvatar(avatar: String?) = binding.ivAvatar.loadAvatar(avatar)

    fun setTag(tag: String?) {
        // Stores the tag on the binding's root view and replaces any earlier tag; null clears it.
        binding.root.tag = tag
    }

    fun setClickListener(listener: OnClickListener?) = singleClick(listener)

    /**
     * This listener only covers the add button, separate from the row listener set above.
     */
    fun setAddClickListener(listener: OnClickListener?) = binding.tvAdd.singleClick(listener)
}
