/*
 * Holds one ShuangPin option for display: an image, a title string and whether it is checked.
 */
package com.renvitro.ime.setting

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShuangPinMode(@DrawableRes val drawableRes: Int, @StringRes val titleRes: Int, val checked: Boolean)
