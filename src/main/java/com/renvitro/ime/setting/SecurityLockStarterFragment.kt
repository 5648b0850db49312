/*
 * Shows the entry screen for turning the lock on. Its enable button navigates to the PIN screen
 * with PinAction.EnableStepOne, starting the enabling flow at its first step.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.databinding.FragmentSecurityLockStarterBinding

class SecurityLockStarterFragment : BaseViewInitFragment<FragmentSecurityLockStarterBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvEnable.singleClick {
            navigate(SecurityLockStarterFragmentDirections.actionSecurityLockStarterFragmentToPinLockFragment(PinAction.EnableStepOne))
        }
    }
}
