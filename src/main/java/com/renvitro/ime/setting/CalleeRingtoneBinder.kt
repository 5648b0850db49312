/*
 * Renders a CalleeRingtone as a checkable row and hands the tapped item to the owner's callback.
 */
package com.renvitro.ime.setting

import android.view.View
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.CalleeRingtone
import com.renvitro.ime.setting.databinding.SettingCheckableItemBinding

class CalleeRingtoneBinder(private val onClick: (CalleeRingtone) -> Unit) :
    BaseViewBinder<CalleeRingtone, SettingCheckableItemBinding>() {

    override fun SettingCheckableItemBinding.onBindViewHolder(item: CalleeRingtone) {
        root.singleClick { onClick(item) }
        tvTitle.text = context.getString(item.titleRes)
        // Uses GONE, not INVISIBLE, so unchecked rows reserve no space for the icon; the title's
        // selected state mirrors isCheck.
        ivCheck.visibility = if (item.isCheck) View.VISIBLE else View.GONE
        tvTitle.isSelected = item.isCheck
    }
}
