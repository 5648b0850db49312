/*
 * Extension helpers for password fields: one switches an EditText between masked and visible text,
 * and the others check a password and an optional repeat through PasswordUtils. The checks return
 * 0 on success or a string resource id naming the failure, and checkPasswordValid turns that code
 * into a Boolean.
 */
package com.renvitro.ime.user.utils

import android.text.InputType
import android.widget.EditText

import com.renvitro.ime.user.R

fun EditText.updatePasswordMode(isShow: Boolean) {
    inputType = if (isShow) {
        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
    } else {
        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
    }
    // Moves the cursor back after the last character once the input type has changed.
    setSelection(text.length)
}

fun String.checkPasswordValid(repeat: String? = null) = checkPassword(repeat) == 0

/**
 * Checks this first, then repeat, then equality, so a format error wins over a mismatch:
 * "abcd1234" against "abcd12345" gives the mismatch id, while "abc" gives the format id whatever
 * the repeat is.
 */
fun String.checkPassword(repeat: String? = null): Int {
    return if (repeat == null) {
        if (PasswordUtils.checkPassword(this)) {
            0
        } else {
            R.string.login_toast_wrongpasswordformat
        }
    } else {
        if (PasswordUtils.checkPassword(this)) {
            if (PasswordUtils.checkPassword(repeat)) {
                if (this == repeat) {
                    0
                } else {
                    R.string.login_toast_twopasswordsdonotmatch
                }
            } else {
                R.string.login_toast_wrongpasswordformat
            }
        } else {
            R.string.login_toast_wrongpasswordformat
        }
    }
}

/**
 * Like checkPassword, but an empty side skips its own check. Both empty returns 0, and an empty
 * this with a valid repeat also returns 0 without comparing them. Equality is tested only when
 * both sides are non-empty.
 */
fun String.checkPasswordFilterEmpty(repeat: String? = null): Int {
    return if (this.isEmpty()) {
        return if (repeat.isNullOrEmpty()) {
            0
        } else {
            if (PasswordUtils.checkPassword(repeat)) {
                0
            } else {
                R.string.login_toast_wrongpasswordformat
            }
        }
    } else {
        if (repeat.isNullOrEmpty()) {
            if (PasswordUtils.checkPassword(this)) {
                0
            } else {
                R.string.login_toast_wrongpasswordformat
            }
        } else {
            if (PasswordUtils.checkPassword(this)) {
                if (PasswordUtils.checkPassword(repeat)) {
                    if (this == repeat) {
                        0
                    } else {
                        R.string.login_toast_twopasswordsdonotmatch
                    }
                } else {
                    R.string.login_toast_wrongpasswordformat
                }
            } else {
                R.string.login_toast_wrongpasswordformat
            }
        }
    }
}
