/*
 * Provides lazy delegates that get Mavericks view models from a Koin scope and keep them in an
 * AndroidX ViewModelStore under a string key. Creation is deferred through lifecycleAwareLazy
 * until first access, which then calls getOrCreate. getOrCreate asks ViewModelProvider for a
 * ViewModelWrapper under the key, and its factory resolves a new instance from Koin only when the
 * store has no entry. After retrieval, each delegate subscribes its owner through Mavericks'
 * internal hook, so invalidateState runs on state updates within the owner's lifecycle.
 */
@file:JvmName("ViewModelLazyKt")

package com.renvitro.ime.inputmethod.marvel

import android.view.View
import androidx.core.view.ancestors
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import org.koin.core.component.KoinScopeComponent
import kotlin.reflect.KClass

/**
 * The default key is the qualified class name, so delegates for the same class in one store share
 * one instance unless keyFactory differs. The !! throws for local or anonymous classes, which have
 * no qualified name.
 */
@OptIn(InternalMavericksApi::class)
inline fun <T, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.viewModel(
    viewModelClass: KClass<VM> = VM::class,
    crossinline keyFactory: () -> String = { viewModelClass.qualifiedName!! }
) where T : MarvelView, T : ViewModelStoreOwner, T : KoinScopeComponent = lifecycleAwareLazy(this) {
    // The receiver is its own store owner, so the view model lives as long as that owner's
    // ViewModelStore.
    getOrCreate(viewModelClass, this, keyFactory()).apply {
        _internal(this@viewModel) {
            invalidateState()
        }
    }
}

// Resolves the view model from the nearest ancestor view that is a ViewModelStoreOwner.
@OptIn(InternalMavericksApi::class)
inline fun <T, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.parentViewModel(
    viewModelClass: KClass<VM> = VM::class,
    crossinline keyFactory: () -> String = { viewModelClass.qualifiedName!! }
) where T : View, T : MarvelView, T : KoinScopeComponent = lifecycleAwareLazy(this) {
    // ancestors starts at the direct parent, not the view itself. A view not yet attached has no
    // parents, so first access then throws.
    val viewModelStoreOwner = this.ancestors.find { it is ViewModelStoreOwner }
    this@parentViewModel.getOrCreate(
        viewModelClass,
        viewModelStoreOwner as? ViewModelStoreOwner
            ?: throw IllegalArgumentException("NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!"),
        keyFactory()
    ).apply {
        _internal(this@parentViewModel) {
            invalidateState()
        }
    }
}

// Keeps the Koin-provided view model inside a wrapper so the ViewModelStore controls its lifetime.
// The same, with the component passed first.
@PublishedApi
@JvmName("getOrCreateIn")
internal fun <VM : MavericksViewModel<S>, S : MavericksState> getOrCreate(
    component: KoinScopeComponent,
    viewModelClass: KClass<out VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String
): VM = component.getOrCreate(viewModelClass, viewModelStoreOwner, key)

/**
 * Later calls with the same key return the stored instance, even when made from a different Koin
 * component.
 */
@PublishedApi
internal fun <VM : MavericksViewModel<S>, S : MavericksState> KoinScopeComponent.getOrCreate(
    viewModelClass: KClass<out VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String
): VM {
    val component = this
    // The unchecked cast does not verify the wrapped type, so one key must never be used for two
    // view model classes in the same store.
    @Suppress("UNCHECKED_CAST")
    val wrapperViewModel = ViewModelProvider(
        viewModelStoreOwner,
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                // modelClass and extras are ignored. The view model is looked up by class alone,
                // with no qualifier or parameters, so its Koin definition must resolve that way.
                @Suppress("UNCHECKED_CAST")
                return ViewModelWrapper(
                    component.scope.get<MavericksViewModel<*>>(
                        clazz = viewModelClass,
                        qualifier = null,
                        parameters = null
                    )
                ) as T
            }
        }
    ).get(key, ViewModelWrapper::class.java) as ViewModelWrapper<VM>
    return wrapperViewModel.viewModel
}
