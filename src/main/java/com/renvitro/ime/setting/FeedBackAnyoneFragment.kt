/*
 * Feedback screen where the user types text and an optional phone number, ticks a consent checkbox
 * that starts selected, and submits through FeedBackAnyoneViewModel. registerCommonNetState binds
 * the view model's request state to a loading dialog, toasts, and closing the screen on success.
 * Every edit to the feedback field runs updateContentCounter, which refreshes the length counter
 * and whether submit is enabled. The policy sentence is a clickable span that opens the privacy
 * policy through the web view route.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.setting.databinding.FragmentFeedbackAnyoneBinding
import com.renvitro.ime.setting.vm.FeedBackAnyoneViewModel

/**
 * 意见反馈
 */
class FeedBackAnyoneFragment : BaseViewInitFragment<FragmentFeedbackAnyoneBinding>() {

    /**
     * Mavericks view model scoped to this fragment.
     */
    private val viewModel: FeedBackAnyoneViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading shows a dialog; success and failure both dismiss it first, and only success
        // closes the screen.
        registerCommonNetState(viewModel, loading = {
            showLoading(getString(R.string.mine_toast_feedbacksubmitting))
        }, success = {
            dismissLoading()
            toast(getString(R.string.mine_toast_feedbacksubmitted))
            activity?.onBackPressed()
        }, fail = {
            dismissLoading()
            toast(getString(R.string.mine_toast_feedbacksubmittedfailed))
        })

        binding.apply {
            // 政策声明
            groupCheckPolicy.isVisible = true
            imgCheckBox.isSelected = true
            edtFeedback.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    updateContentCounter()
                }
            })
            tvCheckPolicy.text =
                getString(R.string.mine_text_userimprovementprogram).toClickableSpannable(
                    requireContext().getColor(R.color.mainColor)
                ) {
                    gotoWebView(
                        getString(R.string.mine_text_privacypolicy),
                        H5Url.APP_PRIVACY_POLICY
                    )
                }
            // Without a LinkMovementMethod the clickable span would not receive taps.
            tvCheckPolicy.movementMethod = LinkMovementMethod()

            imgCheckBox.singleClick {
                // Toggles consent; its current state is sent with each submission.
                it.isSelected = !it.isSelected
            }

            btnSubmit.singleClick {
                // Submission happens only when checkNetwork() returns true.
                if (checkNetwork()) {
                    val feedBackContent = edtFeedback.text.toString().trim()
                    val phoneNumber = etPhone.text.toString().trim()
                    // Both texts are trimmed before sending, so surrounding whitespace never
                    // reaches the view model.
                    viewModel.submitFeedBack(feedBackContent, phoneNumber, imgCheckBox.isSelected)
                }
            }
        }
    }

    private fun updateContentCounter() {
        binding.apply {
            (edtFeedback.text?.length ?: 0).also {
                // Submit is enabled for lengths 1 to 2000: an empty field (0) or 2001 characters
                // disables it.
                btnSubmit.isEnabled = it in 1 until (TEXT_MAX_LENGTH + 1)
                tvCounter.text = SpannedString(SpannableStringBuilder().apply {
                    append(it.toString())
                    // The span covers only the digits appended so far, and INCLUSIVE_EXCLUSIVE
                    // keeps the appended suffix uncolored, e.g. 15 characters show "15/2000" with
                    // only "15" in the b33 color.
                    setSpan(
                        ForegroundColorSpan(requireContext().getColor(R.color.b33)),
                        0,
                        this.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    append("/$TEXT_MAX_LENGTH")
                })
            }
        }
    }


    /**
     * Opens the web view route, passing the title and URL as the "title" and "pathUrl" extras.
     */
    private fun gotoWebView(title: String, url: String) {
        withRoute("/main/webViewActivity").apply {
            withString("title", title)
            withString("pathUrl", url)
            navigation(this@FeedBackAnyoneFragment.context)
        }
    }

    companion object {
        private const val TEXT_MAX_LENGTH = 2000
    }
}
