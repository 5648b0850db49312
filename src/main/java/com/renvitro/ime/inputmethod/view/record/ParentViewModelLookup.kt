/*
 * Finds a Mavericks view model for a view, scoped to the nearest ancestor that owns a view model
 * store, and ties the view's redraw to that view model. The view must also be a Koin scope
 * component, a lifecycle owner and a MarvelView, or the casts throw.
 */
package com.renvitro.ime.inputmethod.view.record

import android.view.View
import androidx.core.view.ancestors
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx._internal
import com.renvitro.ime.inputmethod.marvel.MarvelView
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import kotlin.reflect.KClass
import org.koin.core.component.KoinScopeComponent

class ParentViewModelLookup<VM : MavericksViewModel<S>, S : MavericksState>(
    private val view: View,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassInlined: KClass<VM>
) : () -> VM {
    override fun invoke(): VM {
        // ancestors walks upward from the direct parent, so the closest store owner is the one
        // used.
        val parent = view.ancestors.find { it is ViewModelStoreOwner }
            ?: throw IllegalArgumentException("NONE of the parent view of ${view::class.simpleName} is ViewModelStoreOwner!")
        // The qualified name of the inlined class is the key, and its !! throws for local or
        // anonymous classes, which have no qualified name.
        val viewModel = (view as KoinScopeComponent).getOrCreate(
            viewModelClass,
            parent as ViewModelStoreOwner,
            viewModelClassInlined.qualifiedName!!
        )
        // Redraw the view whenever the view model's state changes
        viewModel._internal(view as LifecycleOwner) {
            (view as MarvelView).invalidateState()
        }
        return viewModel
    }
}
