/*
 * Edits the current user's nickname in a group. The field is filled from state, and the title
 * bar's right button is enabled only while the trimmed text differs from the last loaded name.
 * Tapping it sends the trimmed text to changeMyNameInGroup. A second watcher shows the character
 * count, and a successful loading result navigates back.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.RedeliverOnStart
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.group.R
import com.renvitro.ime.group.databinding.FragmentEditGroupNameBinding

class EditGroupMyNameFragment : MarvelFragment<FragmentEditGroupNameBinding, GroupMyNameViewModel>() {

  override val viewModel: GroupMyNameViewModel by fragmentViewModel()
  /**
   * The last name received from state; it is the baseline for enabling the save button.
   */
  private var oldName: String ?= null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.titleBar.title = getString(R.string.my_group_nickname)
    binding.titleBar.setRightTextClickListener {
      // An empty trimmed string is still sent.
      binding.etName.text?.trim()?.toString()?.let { viewModel.changeMyNameInGroup(it) }
    }
    binding.etName.setHint(getString(R.string.messages_placeholder_myaliasingroup))
    binding.etName.addTextChangedListener(object : TextWatcher{
      override fun afterTextChanged(s: Editable?) {
        val newName = s?.trim()?.toString() ?: ""
        // For example, with oldName "Amy", typing "Amy " trims to "Amy" and disables the button.
        // Before state arrives oldName is null, so any text, even "", enables it.
        binding.titleBar.rightTextEnable = newName != oldName
        binding.ivClose.visibility = if (newName.isNotEmpty()) View.VISIBLE else View.GONE
      }
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    })
    binding.ivClose.singleClick { binding.etName.setText("") }
    binding.etName.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Counts the untrimmed text, so spaces are included.
        binding.tvLimitNum.text = s?.length.toString()
      }
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    })

    // oldName is set before setText, so the watchers fired by setText compare against the new name
    // and the save button starts disabled.
    viewModel.onEach(GroupMyNameState::myNameInGroup, uniqueOnly("my name")) { myNameInGroup ->
      this.oldName = myNameInGroup
      binding.etName.setText(myNameInGroup)
    }
    // Fires on Success only. RedeliverOnStart delivers it again after the fragment restarts.
    viewModel.onAsync(GroupMyNameState::loading, RedeliverOnStart) {
      findNavController().navigateUp()
    }
  }

  override fun epoxyController(): EpoxyController = stateController {

  }

}
