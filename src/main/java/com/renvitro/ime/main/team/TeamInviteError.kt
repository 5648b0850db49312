/*
 * Invite failure outcomes: Joined, Expired, or an Error carrying a message.
 */
package com.renvitro.ime.main.team

sealed class TeamInviteError {
    object Joined : TeamInviteError()
    object Expired : TeamInviteError()
    class Error(val msg: String) : TeamInviteError()
}
