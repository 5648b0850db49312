/*
 * Custom row view for a group in search results. It inflates its own item layout into itself and
 * exposes setters that each write one bound child view. None of the setters depends on another, so
 * callers can fill the row in any order. Each setter overwrites its view rather than adding to it,
 * so calling the setters again with new data fully updates the row.
 */
package com.renvitro.ime.main.search.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.common.extensions.setTextAndBackgroundColor
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.SearchedGroupItemBinding

class SearchedGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the layout's children directly to this ConstraintLayout.
     */
    private val binding = SearchedGroupItemBinding.inflate(LayoutInflater.from(context), this)

    fun setTopInfo(info: CharSequence?) {
        binding.tvName.text = info
    }

    fun setBottomInfo(info: CharSequence?) {
        // Null or empty info collapses the line with GONE so it takes no space.
        binding.tvSearchInfo.visibility = if (info.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSearchInfo.text = info
    }

    fun setMemberCount(count: Int) {
        // Wraps the count in parentheses, for example 12 is shown as "(12)".
        binding.tvCount.text = "($count)"
    }

    fun setAvatar(avatar: String?) {
        // let is called without a safe call, so the loader also runs when avatar is null, with the
        // default group drawable supplied.
        avatar.let {
            ImgLoader.loadCircleUriImageWithDefault(
                context, it, binding.ivAvatar, R.drawable.ic_group_default_avatar
            )
        }
    }

    fun setGroupType(type: Int) {
        // Only types 1 and 3 show a badge, each with its own label and the same colours. Any other
        // value, for example 2, hides it, which also clears a badge left over from an earlier
        // call.
        when (type) {
            1 -> {
                binding.tvGroupType.visibility = View.VISIBLE
                binding.tvGroupType.setText(R.string.team_default_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(
                    context.color(R.color.primary_color),
                    context.color(R.color.primary_color_badge_bkg)
                )
            }

            3 -> {
                binding.tvGroupType.visibility = View.VISIBLE
                binding.tvGroupType.setText(R.string.outer_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(
                    context.color(R.color.primary_color),
                    context.color(R.color.primary_color_badge_bkg)
                )
            }

            else -> binding.tvGroupType.visibility = View.GONE
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
