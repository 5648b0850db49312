/*
 * Base layout that ties an Epoxy recycler view to the layout's own lifecycle. On create it sets
 * over-scroll and attaches the controller from the subclass's epoxyController(); on destroy it
 * cancels pending builds and clears the view; invalidateState() requests a model rebuild.
 */
package com.renvitro.ime.inputmethod.view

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
import kotlin.LazyThreadSafetyMode

abstract class StatefulConstraintLayout<VB : ViewBinding, VM : MavericksViewModel<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    protected abstract val viewModel: VM

    protected abstract val binding: VB

    protected open val showOverScroll: Boolean = false

    val recyclerView: EpoxyRecyclerView by lazy {
        // Resolved on first use, when the child must already exist; a missing or non-Epoxy view
        // fails the cast.
        getViewById(R.id.recycler_view) as EpoxyRecyclerView
    }

    /**
     * Built once, so the same controller is attached on create and cancelled on destroy.
     */
    protected val epoxyController: EpoxyController by lazy(LazyThreadSafetyMode.NONE) { epoxyController() }

    override fun invalidateState() {
        recyclerView.requestModelBuild()
    }

    /**
     * Subclass members are read only inside these callbacks, after construction has finished.
     */
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                recyclerView.overScrollMode = if (showOverScroll) {
                    View.OVER_SCROLL_IF_CONTENT_SCROLLS
                } else {
                    View.OVER_SCROLL_NEVER
                }
                recyclerView.setController(epoxyController)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Cancelled first so a queued build cannot refill the view being cleared.
                epoxyController.cancelPendingModelBuild()
                recyclerView.clear()
            }
        })
    }

    abstract fun epoxyController(): EpoxyController
}
