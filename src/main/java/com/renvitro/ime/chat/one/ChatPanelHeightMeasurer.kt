/*
 * Configures a panel height measurer builder: the panel default height comes from
 * PanelTargetHeight, and the keyboard-height sync decision comes from SynchronizedKeyboardHeight.
 */
package com.renvitro.ime.chat.one

import com.effective.android.panel.interfaces.PanelHeightMeasurerBuilder

@Suppress("ClassName")
private class ChatPanelHeightMeasurer: Function1<PanelHeightMeasurerBuilder, Unit> {
    override fun invoke(builder: PanelHeightMeasurerBuilder) {
        builder.getTargetPanelDefaultHeight(PanelTargetHeight())
        builder.synchronizeKeyboardHeight(SynchronizedKeyboardHeight())
    }
}
