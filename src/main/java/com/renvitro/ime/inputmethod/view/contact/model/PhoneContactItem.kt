/*
 * Wraps an inflated contact row binding and forwards name, avatar, added state and two click
 * targets to its views. It holds no state of its own, so a caller reusing a binding must call
 * every setter again.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.view.View
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.PhoneContactItemBinding

class PhoneContactItem(private val binding: PhoneContactItemBinding) {

    fun setName(name: String) {
        binding.tvName.text = name
    }

    /**
     * The two labels always take opposite visibility, so exactly one of tvAdded and tvAdd shows
     * for either value.
     */
    fun isAlreadyAdded(isAdded: Boolean) {
        binding.tvAdded.visibility = if (isAdded) View.VISIBLE else View.GONE
        binding.tvAdd.visibility = if (isAdded) View.GONE else View.VISIBLE
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(binding.ivAvatar.context, avatar, binding.ivAvatar, R.drawable.ic_default_avatar)
    }

    /**
     * The add label and the whole row (setClickListener) get separate listeners.
     */
    fun setAddClickListener(listener: View.OnClickListener?) {
        binding.tvAdd.singleClick(listener)
    }

    fun setClickListener(listener: View.OnClickListener?) {
        binding.root.singleClick(listener)
    }
}
