/*
 * Bottom sheet for choosing a call time range in whole hours: two wheels share one 0–23 adapter,
 * and a toggle switches the limit off, greying the wheels and covering them with a mask that
 * absorbs taps. Callers open it through showTimePopupWindow, which installs the adapter and
 * formatter, restores the saved start, end and toggle state, then shows the dialog. Confirm
 * reports either no limit or the chosen start and end through onConfirm, and cancel just
 * dismisses.
 */
package com.renvitro.ime.setting.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.common.view.pickerview.adapter.NumericWheelAdapter
import com.renvitro.ime.common.view.pickerview.formatter.CallTimeFormatter
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.databinding.DialogCallTimeBinding

/**
 * 通话时间范围限制
 */
class CallTimeSettingDialog(
    context: Context,
    private val onConfirm: (limit: Boolean, start: String?, end: String?) -> Unit
) : BaseBottomDialog(
    context
) {

    private lateinit var binding: DialogCallTimeBinding
    /**
     * One adapter backs both wheels, so an item index means the same hour on either wheel; index 9
     * is hour 9 on both.
     */
    private val wheelAdapter = NumericWheelAdapter(0, 23)

    /**
     * binding must be assigned before setContentView, because setContentView triggers
     * onContentChanged, which reads binding to wire the buttons.
     */
    init {
        binding = DialogCallTimeBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        binding.run {
            btnCancel.singleClick { dismiss() }
            btnConfirm.singleClick {
                // Hours are compared as adapter items, but onConfirm receives the wheels'
                // currentValue strings instead.
                val startTime = wheelAdapter.getItem(wheelStart.currentItem) as Int
                val endTime = wheelAdapter.getItem(wheelEnd.currentItem) as Int
                // The toggle is inverted: checked means no limit, so an unchecked toggle is the
                // limited case.
                if (!toggleLimit.isChecked) {
                    // Only equal hours are rejected, so start 22 and end 6 pass and a range may
                    // wrap past midnight. With 9 and 9, the toast shows and the dialog stays open
                    // for another choice.
                    if (startTime == endTime) {
                        context.toast(context.getString(R.string.call_toast_endtimenotequalstarttime))
                        return@singleClick
                    } else {
                        onConfirm(true, wheelStart.currentValue, wheelEnd.currentValue)
                    }
                } else {
                    onConfirm(false, null, null)
                }

                dismiss()
            }
            // Checking the toggle turns the limit off, hence the negation before toggleTimeLimit.
            toggleLimit.setOnCheckedChangeListener { isChecked -> toggleTimeLimit(!isChecked) }
            // The empty listener makes the mask consume taps meant for the greyed wheels
            // underneath.
            viewMask.setOnClickListener { }
        }
    }

    /**
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param isLimit     是否开启时间限制
     */
    fun showTimePopupWindow(startTime: String, endTime: String, isLimit: Boolean) {
        // The adapter and formatter go in first so the wheels already hold the hours when the
        // saved values are assigned.
        initWheelTime()
        binding.run {
            wheelStart.currentValue = startTime
            wheelEnd.currentValue = endTime
            // isLimit is negated to match the toggle's inverted meaning.
            toggleLimit.setChecked(!isLimit)
        }
        show()
    }

    //初始化卷轴
    private fun initWheelTime() {
        binding.wheelStart.run {
            setAdapter(wheelAdapter)
            setItemFormatter(CallTimeFormatter())
            setItemsVisibleCount(6)
        }
        binding.wheelEnd.run {
            setAdapter(wheelAdapter)
            setItemFormatter(CallTimeFormatter())
            setItemsVisibleCount(6)

        }
    }

    /**
     * When limitTime is false, every wheel and label turns grey and the mask appears. When it is
     * true, the active colours return and the mask is hidden.
     */
    private fun toggleTimeLimit(limitTime: Boolean) {
        binding.run {
            if (!limitTime) {
                wheelStart.setTextColorCenter(context.getColor(R.color.ddd))
                wheelStart.setTextColorOut(context.getColor(R.color.ddd))
                wheelEnd.setTextColorCenter(context.getColor(R.color.ddd))
                wheelEnd.setTextColorOut(context.getColor(R.color.ddd))
                tvTo.setTextColor(context.getColor(R.color.ddd))
                tvStartTime.setTextColor(context.getColor(R.color.ddd))
                tvEndTime.setTextColor(context.getColor(R.color.ddd))
            } else {
                wheelStart.setTextColorCenter(context.getColor(R.color.mainColor))
                wheelStart.setTextColorOut(context.getColor(R.color.b99))
                wheelEnd.setTextColorCenter(context.getColor(R.color.mainColor))
                wheelEnd.setTextColorOut(context.getColor(R.color.b99))
                tvTo.setTextColor(context.getColor(R.color.b33))
                tvStartTime.setTextColor(context.getColor(R.color.b99))
                tvEndTime.setTextColor(context.getColor(R.color.b99))
            }
            viewMask.visibility = if (!limitTime) View.VISIBLE else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the sheet to the full screen width each time it starts.
        setWidth(getScreenWidth())
    }

    /**
     * The getter always reports false, whatever value was passed to the setter.
     */
    override var waterMarkEnabled: Boolean
        get() = false
        set(value) {
            super.waterMarkEnabled = value
        }
}
