/*
 * Shows a group row on the contact page: the view inflates its layout into itself, and setGroup
 * fills in the name, a member count, a badge chosen by the group's type code and a circular
 * avatar. The same view can be filled again by a later setGroup call. For that reason, setGroup
 * sets the badge visibility in every branch, so an earlier badge never stays. Clicks on the whole
 * row go through singleClick.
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
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.GroupItemBinding
import com.renvitro.ime.inputmethod.utils.setTextAndBackgroundColor

/**
 * Contact Page - Group Item
 */
class GroupItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Initializers and init blocks run in declaration order, so the pressed-state background is
     * set before the binding inflates the child views.
     */
    init {
        setBackgroundResource(R.drawable.slt_presse_bkg)
    }

    private val binding = GroupItemBinding.inflate(LayoutInflater.from(context), this)

    fun setGroup(group: Group) {
        binding.tvName.text = group.name
        // The count is wrapped in parentheses; a count of 12 shows as "(12)".
        binding.tvCount.text = "(${group.count})"
        // Types 1 and 3 show a badge in the same colors with different text; type 2 and any other
        // value hide it.
        when (group.type) {
            1 -> {
                binding.tvGroupType.visibility = View.VISIBLE
                binding.tvGroupType.setText(R.string.team_default_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(
                    context.color(R.color.primary_color),
                    context.color(R.color.primary_color_badge_bkg)
                )
            }

            2 -> {
                binding.tvGroupType.visibility = View.GONE
            }

            3 -> {
                binding.tvGroupType.visibility = View.VISIBLE
                binding.tvGroupType.setText(R.string.outer_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(
                    context.color(R.color.primary_color),
                    context.color(R.color.primary_color_badge_bkg)
                )
            }

            else -> {
                binding.tvGroupType.visibility = View.GONE
            }
        }
        // The group default avatar drawable is passed as the fallback image for the circular
        // avatar load.
        ImgLoader.loadCircleUriImageWithDefault(
            context,
            group.avatar,
            binding.ivAvatar,
            R.drawable.ic_group_default_avatar
        )
    }

    /**
     * The listener covers the whole row, not a child view.
     */
    fun setClickListener(listener: OnClickListener?) = singleClick(listener)
}
