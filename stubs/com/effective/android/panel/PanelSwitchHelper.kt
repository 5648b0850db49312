// Stand-in for com.effective.android.panel.PanelSwitchHelper: switches a chat input between keyboard, panels and neither.
package com.effective.android.panel

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.effective.android.panel.interfaces.PanelHeightMeasurerBuilder
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import com.effective.android.panel.utils.PanelUtil
import com.effective.android.panel.view.panel.IPanelView

/**
 * The panels are the IPanelView children under root; a click on a panel's trigger view opens it
 * in place of the keyboard. The window resizes for the keyboard, so the content shrinks above it.
 */
class PanelSwitchHelper private constructor(
    private val window: Window,
    private val root: View,
    private val heightMeasurer: PanelHeightMeasurerBuilder,
    private val interceptor: TriggerViewClickInterceptor?,
    private val changeListeners: List<OnPanelChangeListenerBuilder>,
) {
    /**
     * Any IPanelView anywhere under root counts as a panel here, whereas the library takes only
     * the PanelView children of the PanelSwitchLayout's panel container.
     */
    private val panels: List<IPanelView> = mutableListOf<IPanelView>().also { collectPanels(root, it) }
    private var keyboardShown = false
    private var shownPanel: IPanelView? = null

    init {
        @Suppress("DEPRECATION")
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        panels.forEach { panel ->
            (panel as View).isVisible = false
            root.findViewById<View>(panel.getBindingTriggerViewId())?.setOnClickListener { onTriggerClick(panel) }
        }
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (imeVisible) {
                val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                if (height > 0) PanelUtil.setKeyBoardHeight(view.context, height)
            }
            if (imeVisible != keyboardShown) {
                keyboardShown = imeVisible
                if (imeVisible) {
                    hidePanels()
                    changeListeners.forEach { it.keyboard() }
                } else if (shownPanel == null) {
                    changeListeners.forEach { it.none() }
                }
            }
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    fun isKeyboardState(): Boolean = keyboardShown && shownPanel == null

    fun isPanelState(): Boolean = shownPanel != null

    /** Opens the panel whose trigger view has this id, hiding the keyboard. */
    fun toPanelState(triggerViewId: Int) {
        val panel = panels.firstOrNull { it.getBindingTriggerViewId() == triggerViewId } ?: return
        hidePanels()
        (panel as View).apply {
            layoutParams = layoutParams.apply { height = panelHeight() }
            isVisible = true
        }
        shownPanel = panel
        insetsController().hide(WindowInsetsCompat.Type.ime())
        changeListeners.forEach { it.panel(panel) }
    }

    /** Closes the keyboard and any panel. */
    fun resetState() {
        val wasOpen = keyboardShown || shownPanel != null
        hidePanels()
        insetsController().hide(WindowInsetsCompat.Type.ime())
        root.findFocus()?.clearFocus()
        if (wasOpen) changeListeners.forEach { it.none() }
    }

    /** True when back closed the keyboard or a panel, false when there was nothing to close. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (!keyboardShown && shownPanel == null) return false
        resetState()
        return true
    }

    private fun onTriggerClick(panel: IPanelView) {
        val id = panel.getBindingTriggerViewId()
        if (interceptor?.intercept(id) == true) return
        if (shownPanel === panel) {
            if (panel.isTriggerViewCanToggle()) toKeyboardState()
        } else {
            toPanelState(id)
        }
    }

    private fun toKeyboardState() {
        hidePanels()
        val editText = window.currentFocus as? EditText ?: findEditText(root)
        editText?.requestFocus()
        insetsController().show(WindowInsetsCompat.Type.ime())
    }

    private fun hidePanels() {
        shownPanel?.let { (it as View).isVisible = false }
        shownPanel = null
    }

    private fun panelHeight(): Int {
        val keyboardHeight = PanelUtil.getKeyBoardHeight(root.context)
        if (heightMeasurer.syncKeyboardHeight() && keyboardHeight > 0) return keyboardHeight
        return heightMeasurer.defaultHeight?.invoke() ?: TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PANEL_HEIGHT_DP, root.resources.displayMetrics
        ).toInt()
    }

    private fun insetsController() = WindowInsetsControllerCompat(window, root)

    private fun collectPanels(view: View, into: MutableList<IPanelView>) {
        if (view is IPanelView) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collectPanels(view.getChildAt(i), into)
    }

    private fun findEditText(view: View): EditText? {
        if (view is EditText && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findEditText(view.getChildAt(i))?.let { return it }
        return null
    }

    /** What to do when the keyboard, a panel or neither comes up. */
    class OnPanelChangeListenerBuilder {
        internal var keyboard: () -> Unit = {}
        internal var none: () -> Unit = {}
        internal var panel: (IPanelView?) -> Unit = {}

        fun onKeyboard(action: () -> Unit) {
            keyboard = action
        }

        fun onNone(action: () -> Unit) {
            none = action
        }

        fun onPanel(action: (IPanelView?) -> Unit) {
            panel = action
        }
    }

    /**
     * Which view scrolls, and how far, when the keyboard or a panel opens. Here the content is
     * resized rather than scrolled, so there is nothing to apply them to.
     */
    class ContentScrollMeasurerBuilder {
        fun getScrollDistance(@Suppress("UNUSED_PARAMETER") distance: (defaultDistance: Int) -> Int) {}

        fun getScrollViewId(@Suppress("UNUSED_PARAMETER") viewId: () -> Int) {}
    }

    class Builder(private val window: Window, private val root: View) {
        private val heightMeasurer = PanelHeightMeasurerBuilder()
        private var interceptor: TriggerViewClickInterceptor? = null
        private val changeListeners = mutableListOf<OnPanelChangeListenerBuilder>()

        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurerBuilder.() -> Unit) = apply {
            heightMeasurer.measurer()
        }

        fun setTriggerViewClickInterceptor(interceptor: TriggerViewClickInterceptor) = apply {
            this.interceptor = interceptor
        }

        fun addContentScrollMeasurer(measurer: ContentScrollMeasurerBuilder.() -> Unit) = apply {
            ContentScrollMeasurerBuilder().measurer()
        }

        fun addPanelChangeListener(listener: OnPanelChangeListenerBuilder.() -> Unit) = apply {
            changeListeners += OnPanelChangeListenerBuilder().apply(listener)
        }

        fun build(): PanelSwitchHelper = PanelSwitchHelper(window, root, heightMeasurer, interceptor, changeListeners)
    }

    private companion object {
        const val DEFAULT_PANEL_HEIGHT_DP = 300f
    }
}
