package com.renvitro.ime.user.config

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a (Kotlin) function so that it equals any Observer that wraps the same (Kotlin) function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter
{
    override val functionDelegate: Function<*>
        get() = function

    // Equality depends only on the wrapped function, so two FunctionObservers built from the same
    // lambda compare equal.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    // The hash uses the same function as equals, so equal observers hash alike.
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
