/*
 * A selectable contact row that shows avatar, name, identity badge, a check mark and one bottom
 * info line. Callers set phone and departmentName first and then call setBottomInfo, which picks
 * which one to show. isChecked and isCheckEnable store their value and also push it straight into
 * the check icon's selected and enabled states. The click listener goes through singleClick, and
 * clearClickListenerIfDisable removes it based on the current isCheckEnable.
 */
package com.renvitro.ime.res.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.contact.R
import com.renvitro.ime.res.contact.databinding.CheckContactItemBinding

class CheckContactItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CheckContactItemBinding

    /**
     * Plain fields: changing them does not update the view until setBottomInfo is called again.
     */
    var phone: CharSequence? = null
    var departmentName: CharSequence? = null

    /**
     * The selected state of ivCheck drives its checked drawable, so the view and the field stay in
     * step.
     */
    var isChecked = false
        set(value) {
            binding.ivCheck.isSelected = value
            field = value
        }

    var isCheckEnable: Boolean = true
        set(value) {
            binding.ivCheck.isEnabled = value
            field = value
        }

    /**
     * The background is set before the binding inflates its children into this layout.
     */
    init {
        setBackgroundResource(R.drawable.slt_contact_bkg)
        binding = CheckContactItemBinding.inflate(LayoutInflater.from(context), this)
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

    /**
     * Phone wins over department. For example, phone "" with departmentName "Sales" shows "Sales",
     * and null for both hides the line.
     */
    fun setBottomInfo() {
        when {
            // 电话号码显示优先级最高
            !phone.isNullOrEmpty() -> {
                binding.tvPhone.visibility = View.VISIBLE
                // Only a plain String goes through formatNumber; other CharSequence types, such as
                // styled text, are shown unchanged.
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
     * This only clears the listener. Enabling the item again later does not restore it, so
     * setClickListener must be called again.
     */
    fun clearClickListenerIfDisable() {
        if (!isCheckEnable) {
            singleClick(null)
        }
    }
}
