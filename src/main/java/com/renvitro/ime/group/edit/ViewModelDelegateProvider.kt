package com.renvitro.ime.group.edit

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Lets a fragment declare its view model with "by"; creation waits until first access.
 */
class ViewModelDelegateProvider(
    private val viewModelClass: KClass<EditGroupMemberViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<EditGroupMemberViewModel, EditGroupMemberState>) -> EditGroupMemberViewModel,
    private val viewModelClassInlined: KClass<EditGroupMemberViewModel>,
) : MavericksDelegateProvider<Fragment, EditGroupMemberViewModel>() {

    /**
     * The key comes from viewModelClassInlined, not viewModelClass; existingViewModel passes
     * through unchanged.
     */
    override operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<EditGroupMemberViewModel> {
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
