/*
 * Lets the user edit a group name. The text field is filled from the view model's groupName, and
 * tapping the title bar's right text sends the trimmed field text to changeGroupName. When the
 * loading result succeeds, the fragment navigates back. oldName holds the last name delivered by
 * the view model, so saving is enabled only for a non-empty trimmed name that differs from it. A
 * close icon clears the field, and a counter shows the current text length.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.RedeliverOnStart
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.group.databinding.FragmentEditGroupNameBinding

class EditGroupNameFragment:MarvelFragment<FragmentEditGroupNameBinding,GroupNameViewModel>(){
    override val viewModel: GroupNameViewModel by fragmentViewModel()

    private var oldName:String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setRightTextClickListener {
            // Only leading and trailing whitespace is removed, so a name typed as "  Team  " is
            // sent as "Team".
            binding.etName.text?.trim()?.toString()?.run {
                viewModel.changeGroupName(this)
            }
        }
        binding.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                (text?.trim()?.toString()?:"").run {
                    // If oldName is "Team", typing "Team " trims to "Team", so saving stays
                    // disabled.
                    binding.titleBar.rightTextEnable = this.isNotEmpty() &&oldName != this
                    binding.ivClose.visibility = if (this.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })
        binding.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                // Counts the untrimmed length, so spaces count toward the shown number.
                binding.tvLimitNum.text = "${text?.length}"
            }

        })

        binding.ivClose.singleClick { binding.etName.setText("")}
        viewModel.onEach(GroupNameState::groupName, uniqueOnly("group name")){
            // oldName is set before setText, so the watcher run by setText compares against the
            // new name and leaves saving disabled until the user changes the text.
            oldName = it
            binding.etName.setText(it)
        }
        viewModel.onAsync(GroupNameState::loading, RedeliverOnStart, onSuccess = {
            findNavController().navigateUp()
        })
    }

    override fun epoxyController() = stateController {  }
}
