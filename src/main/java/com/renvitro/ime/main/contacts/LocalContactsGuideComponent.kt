/*
 * Supplies the local contacts guide overlay: it inflates the guide layout without attaching it,
 * and reports a fixed anchor, fit position, zero x offset and a y offset of -15 dp converted with
 * getDp.
 */
package com.renvitro.ime.main.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.view.guide.Component
import com.renvitro.ime.main.R

class LocalContactsGuideComponent : Component {
    override fun getView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View = inflater.inflate(R.layout.guide_local_contacts, parent, false)

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 32

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = getDp(-15)
}
