package com.renvitro.ime.contact

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

internal class ContactDetailViewModelCreator<VM : MavericksViewModel<ContactDetailState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassForName: KClass<*>,
) : (MavericksStateFactory<VM, ContactDetailState>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, ContactDetailState>): VM {
        // The view model is scoped to the host activity and keyed by viewModelClassForName's name;
        // this throws if the fragment is detached.
        return MavericksViewModelProvider.get(viewModelClass.java, ContactDetailState::class.java, ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()), viewModelClassForName.java.name, true, stateFactory)
    }
}
