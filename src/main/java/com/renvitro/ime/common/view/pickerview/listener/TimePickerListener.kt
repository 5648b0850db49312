package com.renvitro.ime.common.view.pickerview.listener

import android.view.View
import java.util.Date

interface TimePickerListener {
    /** The wheels moved to [date] (null while it is not a valid day). */
    fun onTimeChanged(date: Date?)

    /** The user confirmed [date]; [view] is the confirm button. */
    fun onTimeConfirm(date: Date, view: View?)
}
