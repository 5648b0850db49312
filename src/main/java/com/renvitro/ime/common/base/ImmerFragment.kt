package com.renvitro.ime.common.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment that sets up the status and navigation bars (ImmersionBar) once its view exists,
 * unless [immersionBarEnabled] says no.
 */
abstract class ImmerFragment : Fragment() {

    abstract fun initImmersionBar()

    open fun immersionBarEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (immersionBarEnabled()) initImmersionBar()
    }
}
