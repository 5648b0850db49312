/*
 * Lists the two capture modes, each paired with the string resource for its title.
 */
package com.renvitro.ime.camera

import androidx.annotation.StringRes

enum class CameraMode(@StringRes val titleRes: Int) {
    TakePhoto(R.string.filevault_button_takephoto),
    RecordVideo(R.string.filevault_button_takevideo),
}
