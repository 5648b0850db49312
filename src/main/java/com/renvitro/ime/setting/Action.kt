/*
 * Declares three enum constants that callers use to select an action.
 */
package com.renvitro.ime.setting

enum class Action {
    Normal, ForResult,
    ForgetPassword,
}
