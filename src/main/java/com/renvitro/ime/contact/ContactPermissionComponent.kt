/*
 * Supplies a guide component that shows the contact-permission layout, with fixed placement values
 * returned to the guide framework.
 */
package com.renvitro.ime.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renvitro.ime.common.view.guide.Component
import com.renvitro.ime.contact.databinding.CompentContactPermissionBinding

class ContactPermissionComponent : Component {
    override fun getAnchor(): Int =
        5
    override fun getFitPosition(): Int =
        32
    override fun getXOffset(): Int =
        0
    override fun getYOffset(): Int =
        0

    /**
     * Inflates with attachToRoot false, so the caller must add the returned root to a parent
     * itself.
     */
    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = CompentContactPermissionBinding.inflate(inflater, parent, false)
        return binding.root
    }
}
