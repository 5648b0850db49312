/*
 * Inflates the activity's ViewBinding in onCreate, sets its root as the content view, then calls
 * initImmersionBar. Subclasses can use binding once super.onCreate returns.
 */
package com.renvitro.ime.common.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.renvitro.ime.common.extensions.inflateWithGeneric

/**
 *封装自动binding viewbinding
 */
open class BaseViewInitActivity<T : ViewBinding> : BaseActivity() {
    lateinit var binding: T
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = this.inflateWithGeneric(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

    }

}
