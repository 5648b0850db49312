/*
 * Pairs each flash setting with the drawable shown for it.
 */
package com.renvitro.ime.camera

import androidx.annotation.DrawableRes

enum class FlashMode(
        @DrawableRes
        val icon: Int
) {
    On(R.drawable.ic_camera_flash_on), Off(R.drawable.ic_camera_flash_off), Auto(R.drawable.ic_camera_flash_auto);
}
