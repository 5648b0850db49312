/*
 * Epoxy model view for one invite-record row. When Epoxy binds the row, it calls each annotated
 * setter, and each setter writes its value into the inflated binding's views. The phone number is
 * masked before it is shown, the avatar goes through the loadAvatar extension, and the click
 * listener is routed through singleClick on the whole row.
 */
package com.renvitro.ime.main.mine.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.databinding.ItemInviteRecordBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InviteRecordItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true for attachToParent adds the inflated views as children of this
     * ConstraintLayout, so the row needs no further addView.
     */
    private val binding = ItemInviteRecordBinding.inflate(LayoutInflater.from(context), this, true)

    @ModelProp
    fun setName(name: String?) {
        binding.tvName.text = name
    }

    @ModelProp
    fun setPhone(phone: String?) {
        binding.tvPhone.text = PhoneNumberUtils.hidePhoneNumber(phone)
    }

    @ModelProp
    fun setTime(time: String) {
        binding.tvRegisterTime.text = time
    }

    @ModelProp
    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

}
