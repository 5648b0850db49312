package com.renvitro.ime.common.base

import androidx.fragment.app.Fragment

/**
 * A fragment that sets up the status and navigation bars (ImmersionBar) each time it resumes, so a
 * hidden tab's title bar is fitted once it is shown, unless [immersionBarEnabled] says no.
 */
abstract class ImmerFragment : Fragment() {

    abstract fun initImmersionBar()

    open fun immersionBarEnabled(): Boolean = true

    override fun onResume() {
        super.onResume()
        if (immersionBarEnabled()) initImmersionBar()
    }
}
