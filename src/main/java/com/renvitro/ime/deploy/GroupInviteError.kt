/*
 * Invitation failure cases: general error, dissolved group, already joined, expired.
 */
package com.renvitro.ime.deploy

sealed class GroupInviteError {
    class Error(val msg: String?) : GroupInviteError()
    class DISSOLVED(val msg: String) : GroupInviteError()
    class Joined(val pair: Pair<Boolean, String>) : GroupInviteError()
    object Expired : GroupInviteError()
}
