/*
 * Acts as the creation function that Mavericks calls with a state factory, and returns the
 * fragment-scoped view model from MavericksViewModelProvider. The lookup key is
 * viewModelClassInlined's Java class name, and MavericksViewModelProvider stores and finds the
 * instance under that key.
 */
package com.renvitro.ime.user.config

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/**
 * Creates or fetches the fragment-scoped view model for [ConfigureServerState],
 * keyed by the view model class name.
 */
class ConfigureServerViewModelProvider<VM : MavericksViewModel<ConfigureServerState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<*>
) : (MavericksStateFactory<VM, ConfigureServerState>) -> VM {

    /**
     * requireActivity throws if the fragment is not attached to an activity, so this must only run
     * after attachment. The context also carries the fragment's arguments, which the state factory
     * can use to build the initial state.
     */
    override operator fun invoke(stateFactory: MavericksStateFactory<VM, ConfigureServerState>) =
        MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = ConfigureServerState::class.java,
            viewModelContext = FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment
            ),
            key = viewModelClassInlined.java.name,
            initialStateFactory = stateFactory
        )
}
