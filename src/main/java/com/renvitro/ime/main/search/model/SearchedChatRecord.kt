/*
 * A custom row view for a searched chat record. It inflates its binding into itself and exposes
 * setters for a name line, an optional search-info line, an avatar and an identity badge. The
 * badge depends on two plain properties, contactType and groupType, which have to be set before
 * setContactableIdentity runs. Assigning either property does not refresh the badge by itself.
 * Clicks go through the singleClick extension.
 */
package com.renvitro.ime.main.search.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setTextAndBackgroundColor
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.SearchedChatRecordItemBinding

class SearchedChatRecord @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SearchedChatRecordItemBinding

    init {
        // The pressed-state background is set on the root itself, and the inflated children are
        // attached with this view as their parent.
        setBackgroundResource(R.drawable.slt_presse_bkg)
        binding = SearchedChatRecordItemBinding.inflate(LayoutInflater.from(context), this)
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

    /**
     * The default of 0 takes the else branch unless some ContactableType number equals 0.
     */
    var contactType: Int = 0
    var groupType: Int = 0

    /**
     * This method reads both properties once and sets the badge from them. For example,
     * contactType equal to GROUP.number with groupType 3 shows the outer badge, groupType 2 hides
     * it, and OUTER_CONTACT shows the outer badge whatever groupType holds.
     */
    fun setContactableIdentity() {
        when (contactType) {
            ContactableType.GROUP.number -> {
                when (groupType) {
                    1 -> {
                        binding.tvMemberIdentity.isVisible = true
                        binding.tvMemberIdentity.setText(R.string.team_default_group_badge)
                        binding.tvMemberIdentity.setTextAndBackgroundColor(context.color(R.color.primary_color), context.color(R.color.primary_color_badge_bkg))
                    }

                    3 -> {
                        binding.tvMemberIdentity.isVisible = true
                        binding.tvMemberIdentity.setText(R.string.outer_group_badge)
                        binding.tvMemberIdentity.setTextAndBackgroundColor(context.color(R.color.primary_color), context.color(R.color.primary_color_badge_bkg))
                    }

                    else -> {
                        // Any group type other than 1 or 3 hides the badge, so a view reused from
                        // an earlier bind does not keep an old badge.
                        binding.tvMemberIdentity.isVisible = false
                    }
                }
            }

            ContactableType.OUTER_CONTACT.number -> {
                binding.tvMemberIdentity.isVisible = true
                binding.tvMemberIdentity.setText(R.string.outer_group_badge)
                binding.tvMemberIdentity.setTextAndBackgroundColor(context.color(R.color.primary_color), context.color(R.color.primary_color_badge_bkg))
            }

            else -> {
                binding.tvMemberIdentity.isVisible = false
            }
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
