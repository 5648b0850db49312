/*
 * Shows the confirmation after a personal plan is activated. It reads the until time from the
 * navigation arguments and displays it through CommonTimeFormatter.formatYear. Tapping finish
 * leaves through the activity's back handling.
 */
package com.renvitro.ime.plan

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.setTextFontWeight
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.plan.databinding.FragmentActivatePersonalSuccessBinding

class ActivatePersonalSuccessFragment :
    BaseViewInitFragment<FragmentActivatePersonalSuccessBinding>() {
    private val args: ActivatePersonalSuccessFragmentArgs by navArgs()
    /**
     * This is lazy because requireContext throws before the fragment is attached. Its first use is
     * in onViewCreated, when a context is present.
     */
    private val timeFormatter by lazy { CommonTimeFormatter(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvSuccess.setTextFontWeight(700)
        binding.tvValidUntil.text = timeFormatter.formatYear(args.untilTime)
        binding.tvFinish.singleClick {
            // If the fragment is already detached, activity is null and the tap does nothing.
            activity?.onBackPressed()
        }
    }
}
