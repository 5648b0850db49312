/*
 * Edits a contact's remark using the contact-detail view model shared with an earlier screen. The
 * field is filled from the current state, the title bar's right text is enabled only while the
 * trimmed input differs from the loaded remark, and a clear icon shows while the input is
 * non-empty. Tapping the right text submits the trimmed input, and a successful update resets that
 * result and navigates back.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.RedeliverOnStart
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.contact.databinding.FragmentEditRemarkBinding

class EditRemarkFragment: MarvelFragment<FragmentEditRemarkBinding, ContactDetailViewModel>() {


    /**
     * Remark loaded from state and compared with trimmed input; if it is null, even empty input
     * counts as changed.
     */
    private var oldName: String? = null

    override val viewModel: ContactDetailViewModel by existingViewModel()

    override fun epoxyController(): EpoxyController {
        return stateController {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setRightTextClickListener {
            val string = binding.etName.text?.trim()?.toString()
            viewModel.updateRemark(string)
        }

        binding.etName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val string = s?.trim()?.toString() ?: ""
                // Example: remark "Bob" and input " Bob " trims to "Bob", so the button stays
                // disabled.
                binding.titleBar.rightTextEnable = oldName != string
                binding.ivClose.visibility = if(string.isEmpty())View.GONE else View.VISIBLE
            }

        })

        binding.ivClose.singleClick {
            binding.etName.setText("")
        }
        // The watcher is attached first, so this setText runs afterTextChanged and sets the
        // initial button and clear-icon state.
        withState(viewModel){
            oldName = it.contactRemark
            binding.etName.setText(oldName)
        }
        // RedeliverOnStart delivers a stored success again when the fragment starts.
        viewModel.onAsync(ContactDetailState::updateRemarkAsync, RedeliverOnStart, onSuccess = {
            viewModel.resetRemarkAsync()
            findNavController().navigateUp()
        })
    }
}
