/*
 * Returns the ic_logo_notification drawable resource id on each read.
 */
package com.renvitro.ime.push

import com.renvitro.ime.R

object PushConfig {
    val notificationIcon: Int
        get() = R.drawable.ic_logo_notification
}
