/*
 * Creates the lazy delegate for a view model property on ChatRecordFragment by passing the
 * classes, the existing flag and the activity-scoped provider function to Mavericks' delegate
 * factory.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ChatRecordViewModelDelegateProvider<T : MavericksViewModel<ChatRecordState>> constructor(
    private val viewModelClass: KClass<T>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<T, ChatRecordState>) -> T,
    private val inlinedViewModelClass: KClass<out T>
) : MavericksDelegateProvider<ChatRecordFragment, T>() {

    override fun provideDelegate(
        thisRef: ChatRecordFragment,
        property: KProperty<*>
    ): Lazy<T> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { inlinedViewModelClass.java.name },
            ChatRecordState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
