/*
 * Shows a connection FAQ screen whose service line has a help prompt followed by a bold,
 * primary-coloured phone number. Tapping the number calls dialServicePhone.
 */
package com.renvitro.ime.deploy

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.deploy.databinding.FragmentConnectionFaqBinding
import com.renvitro.ime.deploy.util.dialServicePhone

class ConnectionFAQFragment : BaseViewInitFragment<FragmentConnectionFaqBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvServicePhone.text = buildSpannedString {
            append(getString(R.string.call_customer_service_phone_for_help))
            // Both spans cover only the text appended inside this block, so the prompt before it
            // stays plain and does not respond to taps.
            inSpans(
                clickableSpan(resources.getColor(R.color.primary_color)) { dialServicePhone() },
                StyleSpan(Typeface.BOLD)
            ) {
                append("400-000-0000")
            }
        }
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        binding.tvServicePhone.movementMethod = LinkMovementMethod.getInstance()
    }
}
