/*
 * Supplies a guide overlay whose content is the add-contact guide layout, with fixed anchor and
 * fit-position values and no extra offset.
 */
package com.renvitro.ime.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renvitro.ime.common.view.guide.Component
import com.renvitro.ime.contact.databinding.GuideAddContactBinding

class AddContactGuideComponent : Component {
  override fun getAnchor(): Int = 4

  override fun getFitPosition(): Int = 32

  override fun getXOffset(): Int = 0

  override fun getYOffset(): Int = 0

  override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
      // Passing false leaves the view unattached; the parent only supplies its layout parameters.
      val binding = GuideAddContactBinding.inflate(inflater, parent, false)
      return binding.root;
  }
}
