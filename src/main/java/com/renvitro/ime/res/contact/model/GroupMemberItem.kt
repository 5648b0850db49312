/*
 * Builds a group-member row as a ConstraintLayout that inflates its GroupMemberItemBinding layout
 * into itself during construction. Each setter writes straight to one child view, so callers may
 * bind identity, name, phone, avatar and click listener in any order once the view exists.
 */
package com.renvitro.ime.res.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.contact.R
import com.renvitro.ime.res.contact.databinding.GroupMemberItemBinding

class GroupMemberItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: GroupMemberItemBinding

    init {
        setBackgroundResource(R.drawable.slt_presse_bkg_white)
        // Adds 5dp of space above and below the row, with no horizontal padding.
        setPadding(0, 5.dp, 0, 5.dp)
        // Inflating with this row as the parent places the layout's views inside the row itself.
        // The binding is ready once init finishes, so every setter can use it.
        binding = GroupMemberItemBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setMemberType(memberType: Int) = binding.tvMemberIdentity.setGroupMemberIdentityStyle(memberType)

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setPhone(phone: String?) {
        // A null or empty phone hides the phone text with GONE, so it takes no space. The else
        // branch sets VISIBLE again, so a row hidden by an earlier empty phone shows the next
        // non-empty number.
        if (phone.isNullOrEmpty()) {
            binding.tvPhone.visibility = View.GONE
        } else {
            binding.tvPhone.visibility = View.VISIBLE
            binding.tvPhone.text = PhoneNumberUtils.formatNumber(phone)
        }
    }

    fun setAvatar(avatar: String?) = binding.ivAvatar.loadAvatar(avatar)

    /**
     * The listener goes on the whole row rather than on a child view.
     */
    fun setClickListener(listener: OnClickListener?) = singleClick(listener)
}
