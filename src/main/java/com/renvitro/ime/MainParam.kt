/*
 * Intent extra key; when true, MainActivity resets its loginJob on creation.
 */
package com.renvitro.ime

object MainParam {
    const val RESET_AUTO_LOGIN = "reset_auto_login"
}
