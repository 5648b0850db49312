/*
 * Lets the user edit a group avatar made of a colored background and short text. Six color
 * swatches and a text field both update one shared currentAvatar, and each accepted change redraws
 * the preview through generateAvatar. The initial swatch and text come from viewModel.parseAvatar.
 * Saving sends the shown drawable and currentAvatar to the view model, and a completed loading
 * result shows a toast and navigates back.
 */
package com.renvitro.ime.group.edit.avatar

import com.airbnb.mvrx.RedeliverOnStart
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.group.R
import com.renvitro.ime.group.databinding.FragmentEditGroupAvatarBinding

internal class EditGroupAvatarFragment :
    MarvelFragment<FragmentEditGroupAvatarBinding, GroupAvatarViewModel>() {

    override val viewModel: GroupAvatarViewModel by fragmentViewModel()

    /**
     * Holds the selected swatch view, its color string and the last accepted text. It is assigned
     * in initAvatarByParam before any swatch click or text change can read it.
     */
    private lateinit var currentAvatar: GroupAvatar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setRightTextClickListener {
            viewModel.updateGroupAvatar(requireContext(), binding.ivGroupAvatar.drawable, currentAvatar)
        }

        initEditText(binding)

        initAvatarByParam(binding)

        // Runs only when the loading async value succeeds, so a failed save leaves the user on
        // this screen.
        viewModel.onAsync(GroupAvatarState::loading, RedeliverOnStart) {
            toast(R.string.mine_toast_modifysuccessfully)
            findNavController().navigateUp()
        }
    }

    private fun initEditText(binding: FragmentEditGroupAvatarBinding) {
        binding.etGroupAvatar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.trim()
                binding.ivClearAvatar.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The overflow check runs on the trimmed text, so surrounding spaces never count
                // toward the limit.
                if (AvatarDrawable.isOverflow("$text")) {
                    // Text no longer fits in the avatar: restore the last accepted text
                    binding.etGroupAvatar.setText(currentAvatar.text)
                    binding.etGroupAvatar.setSelection(currentAvatar.text.length)
                } else {
                    currentAvatar = currentAvatar.deepCopy(text = "$text")
                    generateAvatar(currentAvatar.color, currentAvatar.text)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.ivClearAvatar.singleClick {
            binding.etGroupAvatar.setText("")
        }
    }


    private fun initAvatarByParam(binding: FragmentEditGroupAvatarBinding) {
        val avatars = arrayOf(
            GroupAvatar(binding.groupAvatarColorBlue, "#138BEC"),
            GroupAvatar(binding.groupAvatarColorPurple, "#9284FF"),
            GroupAvatar(binding.groupAvatarColorGreen, "#72A96D"),
            GroupAvatar(binding.groupAvatarColorOrange, "#E57F4C"),
            GroupAvatar(binding.groupAvatarColorYellow, "#E9A342"),
            GroupAvatar(binding.groupAvatarColorPink, "#E54C7F")
        )

        avatars.forEach {
            it.view.setOnClickListener { _ ->
                currentAvatar.view.setImageDrawable(null)
                currentAvatar = it.deepCopy(text = binding.etGroupAvatar.text.toString())
                currentAvatar.view.setImageResource(R.drawable.ic_group_name_selected)
                generateAvatar(currentAvatar.color, currentAvatar.text)
            }
        }

        val (passedColor, passText) = viewModel.parseAvatar()

        // A swatch matches when its color string contains the parsed color. If none matches, a
        // copy of the first swatch is used.
        currentAvatar = avatars.firstOrNull { it.color.contains(passedColor) }?.deepCopy(text = passText)
            ?: avatars.first().deepCopy()

        // Setting non-empty text fires the watcher, which draws the preview. With empty text no
        // change event comes, so the else branch draws it directly.
        if (currentAvatar.text.isNotEmpty()) {
            currentAvatar.view.setImageResource(R.drawable.ic_group_name_selected)
            binding.etGroupAvatar.setText(currentAvatar.text)
        } else {
            currentAvatar.view.setImageResource(R.drawable.ic_group_name_selected)
            generateAvatar(currentAvatar.color, currentAvatar.text)
        }
    }

    private fun generateAvatar(color: String, text: String = "") {
        // An unparseable color string falls back to the app's primary color instead of crashing.
        val colorInt = try {
            Color.parseColor(color)
        } catch (ignore: IllegalArgumentException) {
            ContextCompat.getColor(requireContext(), R.color.primary_color)
        }

        binding.ivGroupAvatar.setImageDrawable(
            AvatarDrawable(
                requireContext(),
                colorInt,
                text = text
            )
        )
    }

    /**
     * The empty builder adds no models, so this screen renders no Epoxy list content.
     */
    override fun epoxyController(): EpoxyController = stateController {}
}
