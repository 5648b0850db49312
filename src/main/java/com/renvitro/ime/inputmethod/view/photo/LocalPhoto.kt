/*
 * One media row from MediaStore: file path, MIME type, and duration, which is 0 when unknown.
 */
package com.renvitro.ime.inputmethod.view.photo

data class LocalPhoto(val path: String, val type: String, val duration: Long)
