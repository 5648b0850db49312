/*
 * A source-only annotation whose companion holds the action strings that Channel.action is
 * compared against; only TEAM_INVITE builds a rawValue.
 */
package com.renvitro.ime.datasource

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ChannelAction {
    companion object {
        const val USER_INVITE = "user-invite"
        const val TEAM_INVITE = "team-invite"
        const val GROUP_INVITE = "group-invite"
        const val DOWNLOAD = "download"
        const val ACTIVATE = "activate"
    }
}
