package com.renvitro.ime.datasource

/**
 * Logout reasons: the user logged out, or the guardian is unavailable or the sn changed.
 */
const val LOGOUT_REASON_SELF = "logout by self"
const val LOGOUT_REASON_GUARDIAN = "guardian is unavailable or sn is changed"
