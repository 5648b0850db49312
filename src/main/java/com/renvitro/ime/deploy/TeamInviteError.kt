/*
 * Team invitation failures: a generic error with an optional message, expiry, or already joined.
 */
package com.renvitro.ime.deploy

sealed class TeamInviteError {
    class Error(val msg: String?) : TeamInviteError()
    object Expired : TeamInviteError()
    object Joined : TeamInviteError()
}
