/*
 * Binds three switches to the stored security-lock scenarios: entering the app, viewing chat
 * records and viewing the vault.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.setting.databinding.FragmentSecurityLockScenarioSettingBinding

class SecurityLockScenarioSettingFragment :
    BaseViewInitFragment<FragmentSecurityLockScenarioSettingBinding>() {
    private val userPreference = DataSourceManager.userComponent.userMutablePreference
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each toggle writes straight to its own field of the mutable preference, with no batching
        // or confirmation step.
        binding.itemEnterApp.switchView.setOnChangedListener { _, isOpen ->
            userPreference.securityLockScenarioEnterApp = isOpen
        }
        binding.itemViewChatRecords.switchView.setOnChangedListener { _, isOpen ->
            userPreference.securityLockScenarioViewChatRecords = isOpen
        }
        binding.itemViewVault.switchView.setOnChangedListener { _, isOpen ->
            userPreference.securityLockScenarioViewVault = isOpen
        }
        // The switch states are loaded from the same fields the listeners write, so the screen
        // shows the saved values each time the view is created.
        binding.itemEnterApp.switchView.setChecked(userPreference.securityLockScenarioEnterApp)
        binding.itemViewChatRecords.switchView.setChecked(userPreference.securityLockScenarioViewChatRecords)
        binding.itemViewVault.switchView.setChecked(userPreference.securityLockScenarioViewVault)
    }
}
