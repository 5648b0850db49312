/*
 * A search result row for a group. It inflates itself at construction and fills a name line, an
 * optional detail line, a member count, an avatar with a group fallback, and a badge chosen by a
 * numeric type. Each setter writes its own view only, so a reused row must have all of them called
 * again.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ImeSearchedGroupItemBinding
import com.renvitro.ime.inputmethod.utils.setTextAndBackgroundColor

class SearchedGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)  {
    private val binding: ImeSearchedGroupItemBinding = ImeSearchedGroupItemBinding.inflate(LayoutInflater.from(context), this)

    fun setTopInfo(info: CharSequence?) {
        binding.tvName.setText(info)
    }

    fun setBottomInfo(info: CharSequence?) {
        binding.tvSearchInfo.visibility = if (info.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSearchInfo.setText(info)
    }

    fun setMemberCount(count: Int) {
        // The count is shown as given inside parentheses, so 12 becomes "(12)". Nothing clamps it,
        // so a negative value shows as well.
        binding.tvCount.text = "($count)"
    }

    fun setAvatar(avatar: String?) {
        // When avatar is null or can't be loaded, the group default drawable is meant to show.
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.ivAvatar, R.drawable.ic_group_default_avatar)
    }

    fun setGroupType(type: Int) {
        // Only types 1 and 3 show a badge. Both use the same colours and differ only in text. Any
        // other value, such as 0 or 2, hides it.
        when (type) {
            //团队默认群
            1 -> {
                // Visibility is set again here because an earlier bind through the else branch may
                // have hidden the badge.
                binding.tvGroupType.visibility = View.VISIBLE
                binding.tvGroupType.setText(R.string.team_default_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(
                    context.color(R.color.primary_color), context.color(R.color.primary_color_badge_bkg)
                )
            }
            //对外群
            3 -> {
                binding.tvGroupType.visibility = View.VISIBLE
                binding.tvGroupType.setText(R.string.outer_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(
                    context.color(R.color.primary_color), context.color(R.color.primary_color_badge_bkg)
                )
            }
            // 普通群 隐藏标签
            else -> {
                // Hiding the badge here also clears one left from an earlier bind of a reused row.
                binding.tvGroupType.visibility = View.GONE
            }
        }
    }

    /**
     * The listener goes on the whole row through singleClick, as in the other row views.
     */
    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
