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
        binding.itemEnterApp.switchView.setOnChangedListener { _, isOpen ->
            userPreference.setSecurityLockScenarioEnterApp(isOpen)
        }
        binding.itemViewChatRecords.switchView.setOnChangedListener { _, isOpen ->
            userPreference.setSecurityLockScenarioViewChatRecords(isOpen)
        }
        binding.itemViewVault.switchView.setOnChangedListener { _, isOpen ->
            userPreference.setSecurityLockScenarioViewVault(isOpen)
        }
        binding.itemEnterApp.switchView.setChecked(userPreference.getSecurityLockScenarioEnterApp())
        binding.itemViewChatRecords.switchView.setChecked(userPreference.getSecurityLockScenarioViewChatRecords())
        binding.itemViewVault.switchView.setChecked(userPreference.getSecurityLockScenarioViewVault())
    }
}
