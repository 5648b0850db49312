/*
 * Gets the ChatRecordState view model from the host activity's scope instead of the fragment's, so
 * fragments in the same activity that use the same inlined class name get one shared instance.
 */
package com.renvitro.ime.chat.one

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

class ActivityChatRecordViewModelProvider<T : MavericksViewModel<ChatRecordState>> constructor(
    private val viewModelClass: KClass<T>,
    private val fragment: Fragment,
    private val inlinedViewModelClass: KClass<out T>
) : (MavericksStateFactory<T, ChatRecordState>) -> T {

    @OptIn(InternalMavericksApi::class)
    override fun invoke(it: MavericksStateFactory<T, ChatRecordState>): T {
        val vmClass = viewModelClass.java
        // The inlined class name is the lookup key, and true is passed as Mavericks'
        // for-existing-view-model flag, so the lookup expects an instance already registered under
        // that key.
        return MavericksViewModelProvider.get(
            vmClass,
            ChatRecordState::class.java,
            ActivityViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider()
            ),
            inlinedViewModelClass.java.name,
            true,
            it
        )
    }

}
