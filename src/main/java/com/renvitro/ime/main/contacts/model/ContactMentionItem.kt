/*
 * A contact row for the mention picker that shows an avatar, a name, owner and member-role labels,
 * and an optional check mark. checkState drives the check icon through its visibility, enabled and
 * selected flags, and each setter maps one value straight onto the inflated binding.
 */
package com.renvitro.ime.main.contacts.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemContactMentionBinding

class ContactMentionItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This init block runs before binding is initialized, because Kotlin runs initializers in
     * declaration order. It touches only the row itself, not binding.
     */
    init {
        setBackgroundResource(R.drawable.slt_presse_bkg)
    }

    private val binding = ItemContactMentionBinding
        .inflate(
            LayoutInflater.from(context),
            this
        )

    var checkState: CheckState? = null
        set(value) {
            when (value) {
                // null hides the icon with isGone and leaves its enabled and selected flags as
                // they were.
                null -> binding.ivCheck.isGone = true
                CheckState.Checked -> {
                    binding.ivCheck.isVisible = true
                    binding.ivCheck.isEnabled = true
                    binding.ivCheck.isSelected = true
                }

                CheckState.UnChecked -> {
                    binding.ivCheck.isVisible = true
                    binding.ivCheck.isEnabled = true
                    binding.ivCheck.isSelected = false
                }

                // Disabled does not change isSelected, so the icon keeps the selection of the
                // previous state; for example, Checked followed by Disabled stays selected.
                CheckState.Disabled -> {
                    binding.ivCheck.isVisible = true
                    binding.ivCheck.isEnabled = false
                }
            }
            // The value is stored only after the views are updated, so the getter returns the last
            // state applied.
            field = value
        }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setIsOwner(isOwner: Boolean) {
        binding.tvOwnerIdentity.isVisible = isOwner
    }

    fun setMemberType(memberType: Int) {
        // memberType 1 gets the same identity style as 0, and every other value passes through
        // unchanged.
        if (memberType == 1) {
            binding.tvMemberIdentity.setGroupMemberIdentityStyle(0)
        } else {
            binding.tvMemberIdentity.setGroupMemberIdentityStyle(memberType)
        }
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    /**
     * The listener is attached to the whole row through singleClick, with 0L as the first
     * argument.
     */
    fun setClickListener(listener: OnClickListener?) {
        singleClick(0L, listener)
    }


    /**
     * Checked and UnChecked both show and enable the icon and differ only in isSelected.
     */
    enum class CheckState {
        Checked, UnChecked, Disabled
    }
}
