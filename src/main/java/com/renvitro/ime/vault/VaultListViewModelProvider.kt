/*
 * Creates or fetches a VaultListState view model through MavericksViewModelProvider, scoped to the
 * given fragment and its arguments. It matches the shape that VaultListViewModelDelegate expects
 * for its provider.
 */
package com.renvitro.ime.vault

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.java
import kotlin.reflect.KClass

class VaultListViewModelProvider<VM : MavericksViewModel<VaultListState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelNameClass: KClass<*>
) : (MavericksStateFactory<VM, VaultListState>) -> VM {
    /**
     * requireActivity throws if the fragment is not attached, so this must run only while it is.
     * The key is viewModelNameClass's Java name, the same key the delegate uses.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, VaultListState>): VM =
        MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = VaultListState::class.java,
            viewModelContext = FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment
            ),
            key = viewModelNameClass.java.name,
            initialStateFactory = stateFactory
        )
}
