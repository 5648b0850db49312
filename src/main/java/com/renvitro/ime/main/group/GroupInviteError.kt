/*
 * Outcomes the activity handles when loading an invite fails, each carrying what its branch needs.
 */
package com.renvitro.ime.main.group

sealed class GroupInviteError {
    object Expired : GroupInviteError()
    class Joined(val pair: Pair<Boolean, String>) : GroupInviteError()
    class DISSOLVED(val msg: String) : GroupInviteError()
    class Error(val msg: String?) : GroupInviteError()
}
