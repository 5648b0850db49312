/*
 * Selectable contact row for inviting members, showing an avatar, name, phone, a check icon and an
 * invite-state badge. The two state properties update the views inside their setters, so each
 * assignment redraws the row at once. The initial values do not run the setters, so the views keep
 * their layout defaults until the first assignment. Badge backgrounds are built lazily and reused
 * across state changes.
 */
package com.renvitro.ime.res.team.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.team.R
import com.renvitro.ime.res.team.databinding.CheckableContactItemBinding
import com.noober.background.drawable.DrawableCreator

class TeamInviteMemberItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The drawable is built on first use and then cached. Mode NONE skips locking, so this must
     * only be accessed from a single thread.
     */
    private val invitingBg: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#1A066FFF"))
            .setCornersRadius(getDp(4))
            .build()
    }

    private val acceptedBg: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#1AFF7B0D"))
            .setCornersRadius(getDp(4))
            .build()
    }

    private val binding = CheckableContactItemBinding.inflate(LayoutInflater.from(context), this)

    var inviteState: ContactState = ContactState.Normal
        set(value) {
            when (value) {
                ContactState.Normal -> {
                    // This only hides the badge; the text, colour and background from the previous
                    // state are left in place.
                    binding.tvState.isGone = true
                }
                ContactState.Inviting -> {
                    binding.tvState.isVisible = true
                    binding.tvState.text = context.getString(R.string.inviting)
                    binding.tvState.setTextColor(Color.parseColor("#066FFF"))
                    binding.tvState.background = invitingBg
                }
                ContactState.Accepted -> {
                    binding.tvState.isVisible = true
                    binding.tvState.text = context.getString(R.string.accepted)
                    binding.tvState.setTextColor(Color.parseColor("#FF7B0D"))
                    binding.tvState.background = acceptedBg
                }
            }
            // The value is stored after the views are updated, so the getter reports the last
            // state that was applied.
            field = value
        }

    var checkState: CheckState = CheckState.UnChecked
        set(value) {
            when (value) {
                CheckState.Gone -> {
                    // This hides the icon without changing its enabled or selected flags.
                    binding.ivCheck.isGone = true
                }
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
                CheckState.Disabled -> {
                    binding.ivCheck.isVisible = true
                    // isSelected is left untouched, so a disabled icon keeps whatever checked look
                    // it had before.
                    binding.ivCheck.isEnabled = false
                }
            }
            field = value
        }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setPhone(phone: CharSequence?) {
        // A null or empty phone hides the phone line entirely.
        if (phone.isNullOrEmpty()) {
            binding.tvPhone.isGone = true
        } else {
            binding.tvPhone.isVisible = true
            // Only a plain String is reformatted through PhoneNumberUtils.formatNumber; any other
            // CharSequence, such as styled text, is shown as given.
            if (phone is String) {
                binding.tvPhone.text = PhoneNumberUtils.formatNumber(phone)
            } else {
                binding.tvPhone.text = phone
            }
        }
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

    enum class CheckState {
        Gone, Checked, UnChecked, Disabled
    }

    enum class ContactState {
        Normal, Inviting, Accepted
    }
}
