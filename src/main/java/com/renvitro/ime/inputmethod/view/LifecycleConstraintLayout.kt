/*
 * Makes a ConstraintLayout its own lifecycle and ViewModel owner, driving the lifecycle state from
 * window attachment, its own visibility and explicit pause and resume calls.
 */
package com.renvitro.ime.inputmethod.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.inputmethod.marvel.MarvelView

open class LifecycleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MarvelView, ViewModelStoreOwner,
    UserKoinScopeComponent {

    override val viewModelStore: ViewModelStore
        get() = store

    override val lifecycle: LifecycleRegistry
        get() = lifecycleRegistry

    private val store: ViewModelStore = ViewModelStore()
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RESUMED is set before initViewModel so subclasses set up ViewModels and collectors
        // against a live lifecycle.
        lifecycle.currentState = Lifecycle.State.RESUMED
        initViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle.currentState = Lifecycle.State.DESTROYED
        // Destroying the lifecycle cancels lifecycleScope work, and clearing the store releases
        // every ViewModel created for this view.
        viewModelStore.clear()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Only this view's own visibility drives the state; an ancestor's visibility change leaves
        // it untouched.
        if (changedView == this) {
            if (visibility == VISIBLE) {
                lifecycle.currentState = Lifecycle.State.RESUMED
            } else {
                lifecycle.currentState = Lifecycle.State.CREATED
            }
        }
    }

    override fun postInvalidate() {
        super<ConstraintLayout>.postInvalidate()
    }

    fun pauseView() {
        // STARTED and CREATED pause work bound to RESUMED but do not cancel lifecycleScope; only
        // DESTROYED does.
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    fun resumeView() {
        lifecycle.currentState = Lifecycle.State.RESUMED
    }

    open fun initViewModel() {

    }

}
