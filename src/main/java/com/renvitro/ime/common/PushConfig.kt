/*
 * Supplies the drawable resource used as the notification icon.
 */
package com.renvitro.ime.common

object PushConfig {

    fun getNotificationIcon(): Int = R.drawable.ic_logo_notification
}
