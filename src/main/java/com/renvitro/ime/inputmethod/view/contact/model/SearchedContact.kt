/*
 * A search result row for a person. It inflates itself at construction and sets a pressed-state
 * background. Setters fill the name line, an optional second line, the avatar and a member
 * identity badge. Clicks go on the whole row.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.isNormalMember
import com.renvitro.ime.common.extensions.getMemberIdentity
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ImeSearchedContactItemBinding

class SearchedContact @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)  {
    /**
     * Init blocks and property initializers run in declaration order, so the background is set
     * before the layout is inflated into this view.
     */
    init {
        setBackgroundResource(R.drawable.slt_presse_bkg)
    }

    private val binding: ImeSearchedContactItemBinding = ImeSearchedContactItemBinding.inflate(LayoutInflater.from(context), this)

    fun setMemberType(memberType: Int) {
        // The badge shows only when isNormalMember is false for this type. Its text and style are
        // still set when it is hidden.
        binding.tvMemberIdentity.visibility = if (!memberType.isNormalMember()) View.VISIBLE else View.GONE
        binding.tvMemberIdentity.setText(memberType.getMemberIdentity(context!!))
        binding.tvMemberIdentity.setMemberIdentityStyle(memberType)
    }


    fun setTopInfo(info: CharSequence?) {
        binding.tvName.setText(info)
    }

    fun setBottomInfo(info: CharSequence?) {
        // A null or empty value hides the second line, so only the name line remains. The same
        // rule applies in SearchedGroup.
        binding.tvSearchInfo.visibility = if (info.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSearchInfo.setText(info)
    }

    /**
     * Avatar loading, including any fallback, happens in the loadAvatar extension.
     */
    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
