package com.renvitro.ime.main.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.view.guide.Component
import com.renvitro.ime.main.R

class SwitchAccountComponent : Component {
    /**
     * Inflated with attachToRoot set to false, so the new view is returned unattached to parent.
     */
    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater
            .inflate(R.layout.guide_switch_account, parent, false)
    }

    override val anchor: Int
        get() = 4
    override val fitPosition: Int
        get() = 32
    override val xOffset: Int
        get() = 0
    /**
     * The value is passed through getDp rather than used as a raw number.
     */
    override val yOffset: Int
        get() = getDp(-10)
}
