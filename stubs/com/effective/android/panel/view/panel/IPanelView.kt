// Stand-in for com.effective.android.panel.view.panel.IPanelView: a panel opened by its trigger view.
package com.effective.android.panel.view.panel

interface IPanelView {
    fun isShowing(): Boolean

    /** The id of the view whose click opens this panel. */
    fun getBindingTriggerViewId(): Int

    /** True lets a second click on the trigger close the panel again (back to the keyboard). */
    fun isTriggerViewCanToggle(): Boolean

    fun assertView()
}
