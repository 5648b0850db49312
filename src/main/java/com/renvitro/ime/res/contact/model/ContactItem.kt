/*
 * A contact row whose check mark has four display states: hidden, checked, unchecked or disabled.
 * Assigning checkState updates the icon's visibility, enabled and selected flags in one step.
 * Avatar, name and identity badge are set through small pass-through methods. No background is
 * applied on creation, so callers choose one with setBackgroundRes.
 */
package com.renvitro.ime.res.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.contact.R
import com.renvitro.ime.res.contact.databinding.ContactItemBinding

class ContactItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class CheckState {
        Checked,
        UnChecked,
        Disabled
    }

    private val binding: ContactItemBinding

    /**
     * Starts as null without running this setter, so ivCheck keeps the layout's own visibility
     * until the first assignment.
     */
    var checkState: CheckState? = null
        set(value) {
            when (value) {
                null -> {
                    binding.ivCheck.visibility = GONE
                }
                CheckState.Checked -> {
                    binding.ivCheck.visibility = VISIBLE
                    binding.ivCheck.isEnabled = true
                    binding.ivCheck.isSelected = true
                }
                CheckState.UnChecked -> {
                    binding.ivCheck.visibility = VISIBLE
                    binding.ivCheck.isEnabled = true
                    binding.ivCheck.isSelected = false
                }
                // isSelected is left as it was. For example, Checked then Disabled leaves the icon
                // selected but not enabled.
                CheckState.Disabled -> {
                    binding.ivCheck.visibility = VISIBLE
                    binding.ivCheck.isEnabled = false
                }
            }
            field = value
        }

    init {
        binding = ContactItemBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setMemberType(memberType: Int) {
        binding.tvMemberIdentity.setMemberIdentityStyle(memberType)
    }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    @JvmOverloads
    fun setBackgroundRes(@DrawableRes resId: Int = R.drawable.slt_contact_bkg) {
        setBackgroundResource(resId)
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
