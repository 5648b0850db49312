/*
 * Shows one contact row in the decrypt popup: it inflates its binding with itself as the parent,
 * and its setters write a name, a member-identity badge style and a round avatar into the bound
 * views. Each setter touches only its own view, so they can be called in any order.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.setMemberIdentityStyle
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.DecryptPopupContactBinding

class DecryptContact @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the parent places the layout's views straight into this
     * ConstraintLayout.
     */
    private val binding = DecryptPopupContactBinding.inflate(LayoutInflater.from(context), this)

    fun setName(name: String) {
        binding.tvName.text = name

    }

    fun setMemberType(memberType: Int) {

        binding.tvMemberIdentity.setMemberIdentityStyle(memberType)

    }

    fun setAvatar(avatar: String?) {
        // The loader is given ic_default_avatar as its default image, and avatar may be null.
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.ivAvatar, R.drawable.ic_default_avatar)
    }


}
