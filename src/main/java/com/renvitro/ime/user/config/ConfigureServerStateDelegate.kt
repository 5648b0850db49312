/*
 * Supplies a fragment property with a lazily created ConfigureServerModel through Mavericks. When
 * the delegated property is declared, provideDelegate hands Mavericks' delegate factory the model
 * class, a key function, the state class, the existing-model flag and a provider function such as
 * ViewModelCreator. Mavericks then builds the model on first access.
 */
package com.renvitro.ime.user.config

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ConfigureServerStateDelegate<T>(private val viewModelClass: KClass<ConfigureServerModel>,
                                            private val existingViewModel: Boolean,
                                            private val viewModelProvider: (MavericksStateFactory<ConfigureServerModel, ConfigureServerState>) -> ConfigureServerModel,
                                            private val inlinedViewModelClass: KClass<ConfigureServerModel>) : MavericksDelegateProvider<T, ConfigureServerModel>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<ConfigureServerModel> {
        // The key is passed as a ViewModelClassName function, so the Java name of
        // inlinedViewModelClass is read only when Mavericks asks for it.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef,
                property,
                viewModelClass,
                ViewModelClassName(inlinedViewModelClass),
                ConfigureServerState::class,
                existingViewModel,
                viewModelProvider)
    }
}
