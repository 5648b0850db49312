/*
 * Sealed contract for team detail rows: a string resource name plus detail.
 */
package com.renvitro.ime.main.team

sealed interface TeamDetailItem {
    val name: Int
    val detail: Any
}
