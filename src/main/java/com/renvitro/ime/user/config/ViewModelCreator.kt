/*
 * Builds a ConfigureServerModel through MavericksViewModelProvider, scoped to a fragment. The
 * provider receives a FragmentViewModelContext made of the fragment's activity, its arguments and
 * the fragment itself. The model is keyed by inlinedViewModelClass's Java name, the same string
 * ViewModelClassName yields for that class.
 */
package com.renvitro.ime.user.config

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider

import kotlin.reflect.KClass

internal class ViewModelCreator(private val viewModelClass: KClass<ConfigureServerModel>,
                                private val fragment: Fragment,
                                private val inlinedViewModelClass: KClass<ConfigureServerModel>) :
        (MavericksStateFactory<ConfigureServerModel, ConfigureServerState>) -> ConfigureServerModel {
    override fun invoke(stateFactory: MavericksStateFactory<ConfigureServerModel, ConfigureServerState>): ConfigureServerModel {
        // requireActivity throws if the fragment is not attached, so this runs only while it is
        // attached; false is passed for the existing-model flag.
        return MavericksViewModelProvider.get(viewModelClass.java,
                ConfigureServerState::class.java,
                FragmentViewModelContext(fragment.requireActivity(),
                        fragment._fragmentArgsProvider(),
                        fragment),
                inlinedViewModelClass.java.name,
                false,
                stateFactory)
    }

}
