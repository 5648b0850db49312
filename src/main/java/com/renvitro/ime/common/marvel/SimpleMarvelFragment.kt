/*
 * Gives fragments built on the title-and-content binding a ready reference to their title bar,
 * taken from the binding once the view exists.
 */
package com.renvitro.ime.common.marvel

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.databinding.FragmentTitleContentBinding
import com.renvitro.ime.common.view.TitleBar

abstract class SimpleMarvelFragment<VM : MarvelViewModel<*>> :
  MarvelFragment<FragmentTitleContentBinding, VM>() {

  protected lateinit var titleBar: TitleBar

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Assigned only here, so reading titleBar before onViewCreated throws.
    titleBar = binding.titleBar
  }
}
