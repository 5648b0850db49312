/*
 * Fragment base that inflates its ViewBinding in onCreateView and returns the root as the
 * fragment's view. It also has helpers that handle errors and show toasts only while the fragment
 * has a context.
 */
package com.renvitro.ime.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.extensions.inflateWithGeneric
import com.renvitro.ime.common.utils.ExceptionHandler

/**
 *封装自动binding viewbinding
 */
open class BaseViewInitFragment<T : ViewBinding> :BaseFragment<T>() {
    /**
     * Set only in onCreateView, and reading this lateinit property before then throws.
     */
    lateinit var binding: T
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = this.inflateWithGeneric(layoutInflater)
        return binding.root
    }

    /**
     * 处理异常
     */
    protected open fun handleException(throwable: Throwable) {
        // With no context the throwable is silently dropped.
        context?.let { ExceptionHandler.handle(it, throwable) }
    }

    fun toast(msg: String?) {
        // A null message shows no toast.
        msg ?: return
        context?.toast(msg)
    }

    fun toast(resId: Int) {
        context?.toast(resId)
    }
}
