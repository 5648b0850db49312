/*
 * Collects a team name on the third deploy step, asks the shared DeployViewModel to create the
 * team, and moves to step 4 once teamInviteLink emits. A flag set on the finish click gates that
 * collector, so emissions without a request from this screen are ignored. The finish button is
 * enabled only while the name is non-blank.
 */
package com.renvitro.ime.deploy

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.deploy.databinding.FragmentDeployStep3Binding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeployStep3Fragment : BaseViewInitFragment<FragmentDeployStep3Binding>() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true)
            .navigationBarEnable(false).keyboardEnable(true, 32)
            .setOnKeyboardListener { isPopup, keyboardHeight ->
                // Keep the finish button closer to the keyboard while it is shown
                binding.tvFinish.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = if (isPopup) 16.getDp() else 66.getDp()
                }
            }.init()
    }

    /**
     * Taken from the activity scope rather than created here, so this fragment shares one
     * DeployViewModel instance with the rest of the activity.
     */
    private val viewModel: DeployViewModel by existingViewModel()

    /**
     * True only between a finish click and the next teamInviteLink emission.
     */
    private var awaitingInviteLink = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvFinish.singleClick {
            // The enable rule below guarantees the trimmed name is non-empty, since
            // whitespace-only text counts as blank.
            val teamName = binding.etName.text.toString().trim()
            // Set before createTeam so that an emission caused by the call is still caught.
            awaitingInviteLink = true
            viewModel.createTeam(teamName)
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvFinish.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // onTextChanged fires only on later edits, so restored text needs this initial check.
        binding.tvFinish.isEnabled = !binding.etName.text.isNullOrBlank()

        // Builds the label as a red "* " marker followed by the team_name string.
        binding.tvTitle.text = SpannedString(SpannableStringBuilder().run {
            append(SpannableString("* ").apply {
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the text appended after the marker out of the red
                // span.
                this.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F64D41")),
                    0,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            })
            append(getString(R.string.team_name))
        })


        // Any emission from teamInviteLink after a createTeam request from this screen, whatever
        // its value, counts as success and moves to step 4.
        viewModel.teamInviteLink.onEach {
            if (awaitingInviteLink) {
                // Cleared before navigating so that one request navigates at most once.
                awaitingInviteLink = false
                gotoNext()
            }
        }.launchIn(lifecycleScope)
        registerCommonNetState(viewModel)
    }

    private fun gotoNext() {
        requireContext().toast(getString(R.string.set_success))
        navigate(DeployStep3FragmentDirections.actionStep3ToStep4())
    }
}
