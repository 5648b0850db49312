/*
 * Shows one group as a list row: avatar, name, member count, arrow, and badges for group type and
 * talk state. Epoxy treats the @ModelProp and @CallbackProp setters as model properties and calls
 * them on bind; each setter touches only its own part of the view, so call order does not matter.
 */
package com.renvitro.ime.res.group.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.group.GROUP_STATE_FORBIDDEN
import com.renvitro.ime.res.group.GROUP_STATE_NORMAL
import com.renvitro.ime.res.group.GROUP_TYPE_DEFAULT_GROUP
import com.renvitro.ime.res.group.GROUP_TYPE_INNER_GROUP
import com.renvitro.ime.res.group.GROUP_TYPE_NORMAL
import com.renvitro.ime.res.group.GROUP_TYPE_OUTER_GROUP
import com.renvitro.ime.res.group.R
import com.renvitro.ime.res.group.color
import com.renvitro.ime.res.group.setTextAndBackgroundColor
import com.renvitro.ime.res.group.databinding.AllMyGroupItemBinding

// 我所在的组，进入
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MyGroupItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout straight into this ConstraintLayout, so the bound views are its children
     * rather than a nested root.
     */
    private val binding = AllMyGroupItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fixed here; no setter changes it.
        setBackgroundColor(Color.WHITE)
    }

    @ModelProp
    fun setName(name: String) {
        binding.tvName.setText(name)
    }

    @ModelProp
    fun setAvatar(avatar: String?) {
        // Hands the possibly null avatar and the default drawable to ImgLoader.
        ImgLoader.loadCircleUriImageWithDefault(
            context,
            avatar,
            binding.ivAvatar,
            R.drawable.ic_group_default_avatar
        )
    }

    @ModelProp
    fun isArrowVisible(isVisible: Boolean) {
        binding.ivMore.isVisible = isVisible
    }

    @ModelProp
    fun setMemberCount(count: Int) {
        // A count of 12 reads "(12)"; the number is not formatted or checked.
        binding.tvCount.text = "(${count})"
    }

    @ModelProp
    fun setGroupType(type: Int) {
        // Types 1 and 3 show the badge in the same colours with different text, 0 and 2 hide it,
        // and other values leave it as the last bind set it.
        when(type) {
            GROUP_TYPE_DEFAULT_GROUP -> {
                binding.tvGroupType.isVisible = true
                binding.tvGroupType.setText(R.string.team_default_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(color(R.color.primary_color), color(R.color.primary_color_badge_bkg))
            }
            GROUP_TYPE_OUTER_GROUP -> {
                binding.tvGroupType.isVisible = true
                binding.tvGroupType.setText(R.string.outer_group_badge)
                binding.tvGroupType.setTextAndBackgroundColor(color(R.color.primary_color), color(R.color.primary_color_badge_bkg))
            }
            GROUP_TYPE_NORMAL, GROUP_TYPE_INNER_GROUP -> binding.tvGroupType.isVisible = false
        }
    }

    @ModelProp
    fun setGroupState(state: Int) {
        // State 0 hides the badge and 1 shows the muted-talk text; other values leave it as it
        // was.
        when(state) {
            GROUP_STATE_NORMAL -> binding.tvGroupState.isVisible = false
            GROUP_STATE_FORBIDDEN -> {
                binding.tvGroupState.isVisible = true
                binding.tvGroupState.setText(R.string.group_is_forbidden_to_talk)
            }
        }
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        // The listener, possibly null, goes to singleClick on the whole row, not on a child view.
        singleClick(listener)
    }
}
