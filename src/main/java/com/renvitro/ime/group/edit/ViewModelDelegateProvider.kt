/*
 * Supplies the Mavericks lazy view-model delegate for a fragment that is also a MavericksView.
 * When a property is declared with by, Kotlin calls provideDelegate, which hands the view-model
 * class, state class, key supplier, existing flag and provider to the library's delegate factory.
 */
package com.renvitro.ime.group.edit

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelDelegateProvider<T>(
    private val viewModelClass: KClass<EditGroupMemberViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<EditGroupMemberViewModel, EditGroupMemberState>) -> EditGroupMemberViewModel,
    private val viewModelClassInlined: KClass<EditGroupMemberViewModel>,
) : MavericksDelegateProvider<T, EditGroupMemberViewModel>() where T : Fragment, T : MavericksView {

    /**
     * Returns a Lazy, so the view model is obtained on first access of the delegated property
     * rather than at declaration. The key comes from ViewModelNameLambda, which gives the class
     * name of viewModelClassInlined.
     */
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<EditGroupMemberViewModel> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelNameLambda(viewModelClassInlined),
            EditGroupMemberState::class,
            existingViewModel,
            viewModelProvider,
        )
    }
}
