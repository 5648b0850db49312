/*
 * Pairs a boolean upload state with a URL string.
 */
package com.renvitro.ime.user.userinfo

data class UploadState(val state: Boolean, val url: String)
