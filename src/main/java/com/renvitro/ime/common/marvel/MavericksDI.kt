/*
 * Gives activities a lifecycle-aware lazy Mavericks view model that a Koin-backed factory creates.
 */
package com.renvitro.ime.common.marvel

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.lifecycleAwareLazy
import kotlin.reflect.KClass
import org.koin.core.component.KoinScopeComponent

/**
 * The key defaults to viewModelClass's JVM name, so calls for the same class share a key unless
 * keyFactory differs.
 */
inline fun <T : ComponentActivity, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.viewModel(
    viewModelClass: KClass<VM> = VM::class,
    noinline keyFactory: () -> String = { viewModelClass.java.name },
): Lazy<VM> =
    lifecycleAwareLazy(this as LifecycleOwner) {
        // Application需实现KoinScopeComponent
        KoinViewModelFactory(this@viewModel.application as KoinScopeComponent)
            .getViewModel(keyFactory(), this@viewModel, viewModelClass, S::class)
    }
