/*
 * Custom Epoxy view that shows one contact's details: the shown name, avatar, optional name and
 * group alias lines, extra info, VIP badge, gender icon and member identity. Each prop setter
 * updates its view at once, while showGroupName runs after every prop is set, so it can compare
 * the alias with name. The binding inflates the layout into this ConstraintLayout, and init adds
 * vertical padding and a white background.
 */
package com.renvitro.ime.contact.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.contact.R
import com.renvitro.ime.contact.databinding.ContactDetailItemBinding

@ModelView
class ContactDetailItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * This is a model prop, so each bind sets it. showGroupName reads it after
     * every bind.
     */
    @set:ModelProp
    var inGroupName: String? = null

    @SuppressLint("SetTextI18n")
    @ModelProp
    fun setShownName(shownName: String) {
        binding.tvShownName.text = shownName
    }

    // Group alias is shown only when it differs from the name
    @AfterPropsSet
    fun showGroupName() {
        // A null or empty alias also hides the line; name is already set for this bind, so the
        // comparison sees the current value.
        if (inGroupName.isNullOrEmpty() || inGroupName == name) {
            binding.tvGroupName.isGone = true
            return
        }
        binding.tvGroupName.isVisible = true
        binding.tvGroupName.text = resources.getString(R.string.contacts_text_groupalias, inGroupName)
    }

    @ModelProp
    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    @set:ModelProp
    var name: String? = null
        set(value) {
            // A null or empty name hides the line; otherwise the value is formatted into
            // contacts_text_name.
            if (value.isNullOrEmpty()) {
                binding.tvName.isGone = true
            } else {
                binding.tvName.isVisible = true
                binding.tvName.text = resources.getString(R.string.contacts_text_name, value)
            }
            field = value
        }

    @set:ModelProp
    var otherInfo: String? = null
        set(value) {
            // Visibility is set before the text, so a null value both hides the line and clears
            // its text.
            binding.tvOtherInfo.isGone = value.isNullOrEmpty()
            field = value
            binding.tvOtherInfo.text = field
        }

    @set:ModelProp
    var isVip: Boolean? = null
        set(value) {
            // There are three states: null hides the badge, true shows the VIP image, and false
            // shows the non-VIP image.
            when {
                value == null -> binding.ivVip.isGone = true

                value -> {
                    binding.ivVip.setImageResource(R.drawable.img_user_vip)
                    binding.ivVip.isVisible = true
                }

                else -> {
                    binding.ivVip.setImageResource(R.drawable.img_user_not_vip)
                    binding.ivVip.isVisible = true
                }
            }
            field = value
        }

    @set:ModelProp
    var gender: Int? = null
        set(value) {
            // Gender 1 and 2 pick the male or female icon, and 0 hides the icon again. Any other
            // non-null value leaves it visible with whatever image it last had.
            binding.imgGender.isVisible = value != null
            when (value) {
                1 -> binding.imgGender.setImageResource(R.drawable.ic_male)
                2 -> binding.imgGender.setImageResource(R.drawable.ic_female)
                0 -> binding.imgGender.isGone = true

            }
            field = value
        }

    @ModelProp
    fun setMemberType(memberType: Int) {
        binding.tvMemberIdentity.setMemberIdentityStyle(memberType)
    }

    /**
     * This is not a model prop. The listener is wrapped in singleClick on the VIP badge, and a
     * null listener makes taps do nothing.
     */
    fun onVipClick(clickListener: OnClickListener?) {
        binding.ivVip.singleClick { view -> clickListener?.onClick(view) }
    }


    /**
     * The property initializers above write their backing fields without calling the setters, so
     * nothing touches binding before this line runs; the init block below needs it set.
     */
    private val binding =
        ContactDetailItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setPadding(0, getDp(14), 0, getDp(14))
        setBackgroundColor(Color.WHITE)
    }
}
