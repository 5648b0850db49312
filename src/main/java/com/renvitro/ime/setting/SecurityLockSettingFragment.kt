/*
 * Lists the lock settings rows and navigates from each row to its own screen.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.databinding.FragmentSecurityLockSettingBinding

class SecurityLockSettingFragment : BaseViewInitFragment<FragmentSecurityLockSettingBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemScenario.singleClick {
            navigate(SecurityLockSettingFragmentDirections.actionSecurityLockSettingFragmentToSecurityLockScenarioSettingFragment())
        }
        // Changing the PIN and disabling the lock both go to the PIN check screen first. The
        // CheckAction argument tells that screen which of the two is being requested.
        binding.itemChangePin.singleClick {
            navigate(SecurityLockSettingFragmentDirections.actionSecurityLockSettingFragmentToPinLockCheckFragment(CheckAction.ChangePin))
        }
        binding.tvDisable.singleClick {
            navigate(SecurityLockSettingFragmentDirections.actionSecurityLockSettingFragmentToPinLockCheckFragment(CheckAction.DisableLock))
        }
    }

    /**
     * Left empty because this screen holds no state that needs refreshing.
     */
    override fun invalidate() {
    }
}
