/*
 * Holds an image's width and height together with a blurHash string.
 */
package com.renvitro.ime.data.chat.entity

data class ImageBlur(
    val width: Int,
    val height: Int,
    val blurHash: String
)
