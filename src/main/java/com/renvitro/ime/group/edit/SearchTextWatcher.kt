/*
 * Reacts to edits in the fragment's search box. On each change it toggles the clear icon, asks the
 * fragment to refresh the side bar's visibility, and sends the trimmed query to the view model.
 * The before and after callbacks do nothing.
 */
package com.renvitro.ime.group.edit

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.renvitro.ime.group.databinding.FragmentEditGroupMembersBinding

class SearchTextWatcher(
    private val binding: FragmentEditGroupMembersBinding,
    private val fragment: EditGroupMemberFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Visibility is based on the untrimmed text. Typing "  " shows the clear icon but searches
        // for "".
        binding.ivClear.isVisible = !s.isNullOrEmpty()
        fragment.updateSideBarVisible()
        // A null text passes null through to searchContact. Otherwise surrounding whitespace is
        // removed before the search.
        fragment.viewModel.searchContact(s?.trim()?.toString())
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
