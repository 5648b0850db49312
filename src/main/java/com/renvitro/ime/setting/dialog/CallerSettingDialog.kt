/*
 * Bottom sheet that lets the user pick who may call from a radio group and reports the choice as
 * an integer code through onConfirm: 0 for everyone, 1 for contacts, 2 for none. setSelectType
 * preselects a code before the dialog is shown.
 */
package com.renvitro.ime.setting.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.databinding.DialogCallUserBinding

/**
 * 来电人设置
 */
class CallerSettingDialog(context: Context, private val onConfirm: (callerType: Int) -> Unit) :
    BaseBottomDialog(context) {

    private lateinit var binding: DialogCallUserBinding

    init {
        binding = DialogCallUserBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        binding.run {
            // The contacts option is hidden, yet setSelectType(1) can still check it.
            itemContact.visibility = View.GONE
            btnCancel.singleClick { dismiss() }

            btnConfirm.singleClick {
                // 0: 所有人, 1: 联系人, 2: 无
                val callType = when (binding.groupSelect.checkedRadioButtonId) {
                    R.id.item_contact -> {
                        1
                    }
                    R.id.item_none -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
                onConfirm(callType)
                dismiss()
            }
        }
    }

    fun setSelectType(callerType: Int) {
        // Codes outside 0–2 leave the current selection unchanged.
        when (callerType) {
            0 -> binding.itemAll.isChecked = true
            1 -> binding.itemContact.isChecked = true
            2 -> binding.itemNone.isChecked = true
        }
    }

    /**
     * Always reads false, while writes still go to the base dialog.
     */
    override var waterMarkEnabled: Boolean
        get() = false
        set(value) {
            super.waterMarkEnabled = value
        }

    override fun onStart() {
        super.onStart()
        setWidth(getScreenWidth())
    }
}
