/*
 * Supplies a property delegate that lazily gives a fragment its Mavericks view model, with the
 * state type fixed to VaultListState. The key is the Java name of viewModelNameClass rather than
 * the view model class.
 */
package com.renvitro.ime.vault

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.jvm.java
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class VaultListViewModelDelegate<T, VM : MavericksViewModel<VaultListState>> (
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, VaultListState>) -> VM,
    private val viewModelNameClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Mavericks builds the Lazy. existingViewModel and the caller's viewModelProvider are passed
     * through unchanged, and the key lambda returns viewModelNameClass's Java class name.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { viewModelNameClass.java.name },
            VaultListState::class,
            existingViewModel,
            viewModelProvider
        )
}
