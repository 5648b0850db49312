/*
 * Four named check modes, declared with no behaviour of their own.
 */
package com.renvitro.ime.setting

enum class CheckAction {
    CheckFromSplash,
    CheckNormal,
    DisableLock,
    ChangePin
}
