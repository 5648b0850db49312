/*
 * A selectable group-member row with avatar, name, group identity badge, check mark and one bottom
 * info line. phone and departmentName are stored first, and setBottomInfo then decides which one
 * the tvPhone line shows. The isChecked and isCheckEnable setters copy their value onto the check
 * icon's selected and enabled states. Clicks are wired through singleClick and can be dropped with
 * clearClickListenerIfDisable.
 */
package com.renvitro.ime.res.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.contact.R
import com.renvitro.ime.res.contact.databinding.CheckGroupMemberItemBinding

class CheckGroupMemberItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CheckGroupMemberItemBinding

    /**
     * Stored only; the view reads them in setBottomInfo, so call it after any change.
     */
    var phone: CharSequence? = null
    var departmentName: CharSequence? = null

    var isChecked = false
        set(value) {
            binding.ivCheck.isSelected = value
            field = value
        }

    /**
     * Disabling greys the check icon but keeps any listener until clearClickListenerIfDisable
     * runs.
     */
    var isCheckEnable: Boolean = true
        set(value) {
            binding.ivCheck.isEnabled = value
            field = value
        }

    init {
        setBackgroundResource(R.drawable.slt_contact_bkg)
        binding = CheckGroupMemberItemBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setMemberType(memberType: Int) {
        // Uses the group-member badge style, not the contact one.
        binding.tvMemberIdentity.setGroupMemberIdentityStyle(memberType)
    }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    /**
     * Order of checks: a non-empty phone, then a non-empty department, otherwise the line is
     * hidden. For example, a null phone with department "HR" shows "HR".
     */
    fun setBottomInfo() {
        when {
            // 电话号码显示优先级最高
            !phone.isNullOrEmpty() -> {
                binding.tvPhone.visibility = View.VISIBLE
                // The smart cast is not possible on a var property, hence the explicit cast;
                // non-String text skips formatting.
                if (phone is String) {
                    binding.tvPhone.text = PhoneNumberUtils.formatNumber(phone as String)
                } else {
                    binding.tvPhone.text = phone
                }
            }
            // 如果没有电话号码，则显示部门信息
            !departmentName.isNullOrEmpty() -> {
                binding.tvPhone.visibility = View.VISIBLE
                binding.tvPhone.text = departmentName
            }
            else -> {
                binding.tvPhone.visibility = View.GONE
            }
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

    /**
     * Reads isCheckEnable at call time, so set it before calling this.
     */
    fun clearClickListenerIfDisable() {
        if (!isCheckEnable) {
            singleClick(null)
        }
    }
}
