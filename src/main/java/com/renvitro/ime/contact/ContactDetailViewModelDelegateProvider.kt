/*
 * Lets a fragment that is also a MavericksView declare a ContactDetailState view model with the by
 * keyword. Kotlin calls provideDelegate once per delegated property, and the returned Lazy obtains
 * the view model only on first access.
 */
package com.renvitro.ime.contact

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ContactDetailViewModelDelegateProvider<T, VM : MavericksViewModel<ContactDetailState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, ContactDetailState>) -> VM,
    private val viewModelClassForName: KClass<*>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * The key lambda uses viewModelClassForName's name rather than viewModelClass, while
     * existingViewModel and viewModelProvider pass unchanged to the global delegate factory.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass, { viewModelClassForName.java.name }, ContactDetailState::class, existingViewModel, viewModelProvider)
    }
}
