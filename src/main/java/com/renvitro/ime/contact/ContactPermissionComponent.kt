package com.renvitro.ime.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renvitro.ime.common.view.guide.Component
import com.renvitro.ime.contact.databinding.CompentContactPermissionBinding

class ContactPermissionComponent : Component {
    override val anchor: Int
        get() = 5
    override val fitPosition: Int
        get() = 32
    /**
     * Shown exactly at the anchored position, with no horizontal or vertical offset.
     */
    override val xOffset: Int
        get() = 0
    override val yOffset: Int
        get() = 0

    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The view is not attached to parent here; the caller places the returned root.
        val binding = CompentContactPermissionBinding.inflate(inflater, parent, false)
        return binding.root
    }
}
