/*
 * A media item with its selection number; a number above zero means selected, and a MIME type
 * containing "video" marks it as a video.
 */
package com.renvitro.ime.inputmethod.view.photo

data class NumberLocalPhoto(
    val selectedNumber: Int,
    val path: String,
    val type: String,
    val duration: Long
) {
    val isSelected = selectedNumber > 0
    val isVideo = type.contains("video")
}
