/*
 * Shows the stored PIN, which can be tapped to copy it, and a support line whose phone number is a
 * bold, tappable link that opens the dialer.
 */
package com.renvitro.ime.setting

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.ClipboardUtils
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.setting.databinding.FragmentSecurityLockForgetPasswordBinding

class SecurityLockForgetPasswordFragment :
    BaseViewInitFragment<FragmentSecurityLockForgetPasswordBinding>() {
    private val userPreference = DataSourceManager.userComponent.userPreference
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies whatever tvPinDigest shows at the moment of the tap, which is the PIN set at the
        // end of onViewCreated, and then confirms with a toast.
        binding.tvPinDigest.singleClick {
            ClipboardUtils.copyToClipboard(
                requireContext(),
                "pin code",
                binding.tvPinDigest.text
            )
            activity?.toast(R.string.copied)
        }
        binding.tvContactService.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.please_contact_service_for_help))
            listOf(
                clickableSpan(requireContext().getColor(R.color.primary_color)) {
                    dialServicePhone()
                },
                StyleSpan(Typeface.BOLD)
            ).let {
                // Both spans run from this offset to the end of the text, so they cover only the
                // appended number and leave the prompt plain.
                val start = length
                append("400-555-0100")
                it.forEach { span ->
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        })
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // hides the pressed colour on the link.
        binding.tvContactService.highlightColor = Color.TRANSPARENT
        binding.tvContactService.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPinDigest.text = userPreference.pinLockKey
    }

    private fun dialServicePhone() {
        val intent = Intent()
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. activity
        // is null once the fragment is detached, and then nothing is started.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:400-555-0100")
        activity?.startActivity(intent)
    }
}
