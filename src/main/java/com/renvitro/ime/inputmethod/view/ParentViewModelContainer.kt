/*
 * Owns a shared Koin scope for child views' logic, which children reach through their scope
 * property, and ends it together with the container's ViewModels.
 */
package com.renvitro.ime.inputmethod.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.renvitro.ime.inputmethod.di.ViewLogicScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * 父level view-model容器，用于控制viewModel的产生与过期
 */

class ParentViewModelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    private var viewLogicScope: Scope? = null

    override val scope: Scope
        get() = viewLogicScope ?: super.scope

    fun createViewLogicScope() {
        val scopeID = TypeQualifier(ViewLogicScope::class)
        // Reuses a scope already registered under this fixed id, so repeated calls share one
        // instance.
        viewLogicScope = getKoin().getScopeOrNull("view logic scope") ?: getKoin().createScope(
            "view logic scope",
            qualifier = scopeID
        )
        // Linking lets definitions missing from the view logic scope resolve from the inherited
        // scope.
        viewLogicScope?.linkTo(super.scope)
    }

    fun clearViewModels() {
        viewModelStore.clear()
        // Cancels the scope's coroutines before closing it; nulling the field makes scope fall
        // back to the inherited one.
        viewLogicScope?.get<CoroutineScope>()?.cancel()
        viewLogicScope?.close()
        viewLogicScope = null
    }

    fun getCurrentLastView(): View? {
        // With no children the index is -1 and getChildAt returns null.
        return getChildAt(childCount - 1)
    }

    /**
     * 允许删除最末尾view
     */
    fun removeLastView() {
        val lastIndex = childCount - 1
        if (lastIndex >= 0) {
            removeViewAt(lastIndex)
        }
    }
}
