/*
 * Supplies Mavericks view models from a Koin scope instead of Mavericks' own construction.
 * Fragment delegates resolve lazily through lifecycleAwareLazy, while activities call the public
 * getViewModel directly. Both paths build a ViewModelContext, then getMavericksViewModel keeps a
 * ViewModelWrapper in the owner's ViewModelStore under the key. Repeated lookups with the same key
 * and owner therefore reuse one instance. The view is then bound so that state changes call its
 * postInvalidate.
 */
package com.renvitro.ime.common.marvel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.RealMavericksStateFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.ViewModelDelegateFactory
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

import org.koin.core.component.KoinScopeComponent

/**
 * The scope held here provides every view model instance, looked up by class.
 */
class KoinViewModelFactory(val koinScopeComponent: KoinScopeComponent) :
    ViewModelDelegateFactory {
    override fun <S : MavericksState, T, VM : MavericksViewModel<S>> createLazyViewModel(
        fragment: T,
        viewModelProperty: KProperty<*>,
        viewModelClass: KClass<VM>,
        keyFactory: () -> String,
        stateClass: KClass<S>,
        existingViewModel: Boolean,
        viewModelProvider: (MavericksStateFactory<VM, S>) -> VM
    ): Lazy<VM> where T : Fragment, T : MavericksView =
        lifecycleAwareLazy(fragment) {
            // The key is computed on first access, not when the delegate is created.
            getViewModel(keyFactory(), fragment, viewModelClass, stateClass, existingViewModel)
        }

    private fun <S : MavericksState, VM : MavericksViewModel<S>> getViewModel(
        key: String,
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        stateClass: KClass<S>,
        existingViewModel: Boolean
    ): VM {
        // With existingViewModel set, the activity owns the store, so the view model is shared
        // with the activity and its other fragments. Otherwise the fragment's own store is used.
        val viewModelContext = if (existingViewModel) {
            ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider())
        } else {
            FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment
            )
        }

        // Throws IllegalArgumentException for a non-Mavericks fragment; the smart cast also
        // satisfies the LifecycleOwner and MavericksView bound below.
        require(fragment is MavericksView)
        return this.getMavericksViewModel(key, viewModelClass, stateClass, viewModelContext, fragment).viewModel
    }




    fun <S : MavericksState, VM : MavericksViewModel<S>> getViewModel(
        key: String,
        activity: ComponentActivity,
        viewModelClass: KClass<VM>,
        stateClass: KClass<S>
    ): VM {
        // The arguments come from the intent extra "mavericks:arg" and are null when the activity
        // has no intent extras.
        val args: Any? = activity.intent?.extras?.get("mavericks:arg")
        val viewModelContext = ActivityViewModelContext(activity, args)

        require(activity is MavericksView)
        return this.getMavericksViewModel(key, viewModelClass, stateClass, viewModelContext, activity).viewModel
    }

    private fun <S : MavericksState, VM : MavericksViewModel<S>, T> getMavericksViewModel(
        key: String,
        viewModelClass: KClass<VM>,
        stateClass: KClass<S>,
        viewModelContext: ViewModelContext,
        viewComponent: T
    ): ViewModelWrapper<VM, S> where T : LifecycleOwner, T : MavericksView {
        // The store calls this factory only when no wrapper exists yet under the key.
        val factory = object : ViewModelProvider.Factory {
            override fun <M : ViewModel> create(modelClass: Class<M>, extras: CreationExtras): M {

                //use this factory to create initial state
                val realMavericksStateFactory = RealMavericksStateFactory<VM, S>()
                val initialState = realMavericksStateFactory.createInitialState(
                    viewModelClass.java, stateClass.java, viewModelContext, null
                )

                // The view model instance comes from Koin; whether it is new each time depends on
                // its Koin definition.
                return ViewModelWrapper<VM, S>(koinScopeComponent.scope.get(viewModelClass)) as M
            }
        }

        // Returns the stored wrapper for the key, or creates one through the factory above.
        val viewModel =
            ViewModelProvider(viewModelContext.owner(), factory).get(
            key,
                ViewModelWrapper::class.java) as ViewModelWrapper<VM, S>

        // Subscribes the view to state updates so that each update calls postInvalidate on it.
        viewModel.viewModel._internal(viewComponent) { viewComponent.postInvalidate() }

        return viewModel
    }

    /**
     * The activity or the fragment, whichever the context carries, owns the ViewModelStore that
     * holds the wrapper.
     */
    private fun ViewModelContext.owner(): ViewModelStoreOwner = when (this) {
        is ActivityViewModelContext -> activity
        is FragmentViewModelContext -> fragment
    }
}
