/*
 * A custom row view for a searched contact. It inflates its binding into itself and shows a name,
 * an optional search-info line, an avatar and a member-identity badge. The badge's visibility,
 * text and style all come from the same memberType value. Clicks go through the singleClick
 * extension.
 */
package com.renvitro.ime.main.search.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.getMemberIdentity
import com.renvitro.ime.common.extensions.isNormalMember
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.SearchedContactItemBinding

class SearchedContact @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SearchedContactItemBinding

    init {
        setBackgroundResource(R.drawable.slt_presse_bkg)
        binding = SearchedContactItemBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setMemberType(memberType: Int) {
        // The badge is hidden for normal members, but its text and style are still applied on
        // every call.
        binding.tvMemberIdentity.isVisible = !memberType.isNormalMember()
        binding.tvMemberIdentity.text = memberType.getMemberIdentity(context)
        binding.tvMemberIdentity.setMemberIdentityStyle(memberType)
    }

    fun setTopInfo(info: CharSequence?) {
        binding.tvName.text = info
    }

    fun setBottomInfo(info: CharSequence?) {
        // Null or empty info hides the line entirely, so an empty string gives a GONE view rather
        // than a blank gap.
        binding.tvSearchInfo.isVisible = !info.isNullOrEmpty()
        binding.tvSearchInfo.text = info
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
