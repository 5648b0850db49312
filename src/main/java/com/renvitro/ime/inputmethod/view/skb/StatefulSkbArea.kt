/*
 * Base for keyboard areas whose content is an EpoxyRecyclerView driven by a Mavericks view model.
 * Subclasses supply the binding, the view model and the controller factory. On create, the
 * lifecycle observer attaches the controller to the list. On destroy, it cancels pending builds
 * and clears the list. invalidateState only requests a model build, so the controller reads
 * whatever state is current when the build runs.
 */
package com.renvitro.ime.inputmethod.view.skb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.inputmethod.R

/**
 * 带有Epoxy列表的有状态键盘区域
 */
abstract class StatefulSkbArea<VB : ViewBinding, VM : MavericksViewModel<*>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkbConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Subclasses override this to allow the overscroll effect when content scrolls; it is read
     * only in onCreate.
     */
    protected open val showOverScroll = false

    /**
     * Looked up lazily by R.id.recycler_view, so the layout must contain that id before the first
     * access.
     */
    protected val recyclerView: EpoxyRecyclerView by lazy { getViewById(R.id.recycler_view) as EpoxyRecyclerView }
    protected abstract val binding: VB
    protected abstract val viewModel: VM

    /**
     * Built on first use rather than during construction, when subclass properties would still be
     * uninitialized. NONE skips synchronization, so access must stay on one thread.
     */
    @Suppress("LeakingThis")
    protected val epoxyController: EpoxyController by lazy(LazyThreadSafetyMode.NONE) { epoxyController() }

    init {
        // Setup waits for onCreate, so subclass initialization, including showOverScroll, has
        // finished before the list is configured.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                recyclerView.overScrollMode =
                    if (showOverScroll) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
                recyclerView.setController(epoxyController)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Cancelling first keeps a queued build from running against the cleared list.
                epoxyController.cancelPendingModelBuild()
                recyclerView.clear()
            }
        })
    }

    override fun invalidateState() {
        recyclerView.requestModelBuild()
    }

    abstract fun epoxyController(): EpoxyController
}
