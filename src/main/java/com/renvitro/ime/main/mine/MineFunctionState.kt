/*
 * Bundles three boolean settings into one immutable value compared by content.
 */
package com.renvitro.ime.main.mine

data class MineFunctionState(
    val showIndexType: Boolean,
    val isPersonalTeam: Boolean,
    val isKeepAliveSet: Boolean,
)
