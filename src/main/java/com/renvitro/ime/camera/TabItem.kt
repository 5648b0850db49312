package com.renvitro.ime.camera

import com.renvitro.ime.camera.view.CameraIndicator

/**
 * One camera mode tab of CameraIndicator, shown by its title.
 */
class TabItem(private val text: String) : CameraIndicator.Tab {
    override fun getText(): String = text
}
