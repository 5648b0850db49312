/*
 * Declares showing an IM notification from chat and sender names, team, mention and mute flags.
 */
package com.renvitro.ime.function.cross

interface NotificationFunction {

    fun showIMNotification(
        name: String,
        senderName: String?,
        isGroup: Boolean,
        myTeamId: Long,
        contactableNumber: Long,
        isAtMe: Boolean,
        isMuteImMsg: Boolean,
    )

}
