/*
 * Implements the provider function used by the Mavericks delegate. Given a state factory, it
 * builds a fragment view-model context and asks MavericksViewModelProvider for the view model.
 */
package com.renvitro.ime.group.edit

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/** Creates the fragment-scoped view model from the given state factory. */
@OptIn(InternalMavericksApi::class)
class ViewModelFactoryLambda(
    private val viewModelClass: KClass<EditGroupMemberViewModel>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<EditGroupMemberViewModel>,
) : (MavericksStateFactory<EditGroupMemberViewModel, EditGroupMemberState>) -> EditGroupMemberViewModel {

    override fun invoke(
        stateFactory: MavericksStateFactory<EditGroupMemberViewModel, EditGroupMemberState>
    ): EditGroupMemberViewModel {
        // requireActivity throws if the fragment is not attached, so this must run only while the
        // fragment has an activity.
        val context = FragmentViewModelContext(
            fragment.requireActivity(),
            fragment._fragmentArgsProvider(),
            fragment,
        )
        // The key is the class's Java name, the same string ViewModelNameLambda returns, so both
        // resolve the same stored instance.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            EditGroupMemberState::class.java,
            context,
            viewModelClassInlined.java.name,
            false,
            stateFactory,
        )
    }
}
