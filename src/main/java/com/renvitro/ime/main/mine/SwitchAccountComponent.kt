/*
 * Describes a guide overlay piece that shows the switch-account layout at fixed placement values,
 * with the y offset converted through getDp.
 */
package com.renvitro.ime.main.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.view.guide.Component
import com.renvitro.ime.main.R

class SwitchAccountComponent : Component {
    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false returns the view unattached, and the parent only supplies layout params.
        return inflater
            .inflate(R.layout.guide_switch_account, parent, false)
    }

    override fun getAnchor(): Int =
        4
    override fun getFitPosition(): Int =
        32
    override fun getXOffset(): Int =
        0
    override fun getYOffset(): Int =
        getDp(-10)
}
