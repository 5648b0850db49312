// Stand-in for com.effective.android.panel.interfaces.PanelHeightMeasurerBuilder: how tall panels open.
package com.effective.android.panel.interfaces

class PanelHeightMeasurerBuilder {
    internal var defaultHeight: (() -> Int)? = null
    internal var syncKeyboardHeight: () -> Boolean = { true }

    /** The height a panel opens at while no keyboard height is known (or none is to be used). */
    fun getTargetPanelDefaultHeight(height: () -> Int) {
        defaultHeight = height
    }

    /** False keeps panels at the default height instead of the last keyboard height. */
    fun synchronizeKeyboardHeight(sync: () -> Boolean) {
        syncKeyboardHeight = sync
    }
}
