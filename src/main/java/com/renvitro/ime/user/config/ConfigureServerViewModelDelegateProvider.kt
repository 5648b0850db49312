/*
 * Builds the property delegate through which a Mavericks fragment lazily obtains a view model
 * holding ConfigureServerState. The delegate factory does not build the view model itself: it
 * calls the supplied viewModelProvider function with a state factory.
 */
package com.renvitro.ime.user.config

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Provides the lazy fragment-scoped view model for [ConfigureServerState].
 */
class ConfigureServerViewModelDelegateProvider<T, VM : MavericksViewModel<ConfigureServerState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, ConfigureServerState>) -> VM,
    private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * The key supplier wraps viewModelClassInlined rather than viewModelClass, so the key is that
     * class's Java name. existingViewModel is passed through to the factory unchanged.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>) =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ConfigureServerViewModelClassName(viewModelClassInlined),
            ConfigureServerState::class,
            existingViewModel,
            viewModelProvider
        )
}
