/*
 * Hosts the nav_plan navigation graph through the base nav-host activity and turns off its
 * watermark.
 */
package com.renvitro.ime.plan

import com.renvitro.ime.common.base.BaseNavHostActivity
import org.koin.core.component.KoinComponent

class PlanActivity : BaseNavHostActivity(), KoinComponent {

    override val navGraphId get() = R.navigation.nav_plan

    override fun waterMarkEnabled(): Boolean {
        return false
    }
}
