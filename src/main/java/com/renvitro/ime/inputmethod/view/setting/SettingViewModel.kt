/*
 * Holds the settings screen state in a Mavericks view model and copies three preference flows into
 * SettingState whenever they emit. The snap-message toggle writes the preference directly and
 * shows a toast. The share template loads asynchronously into shareAsync, and the selected group
 * index is set directly.
 */
package com.renvitro.ime.inputmethod.view.setting

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.data.config.domain.ConfigUseCase
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.R

class SettingViewModel(
	private val configUseCase: ConfigUseCase,
	commonPreference: CommonPreference,
	private val userPreference: UserMutablePreference,
	private val rolePermissionRepo: RolePermissionRepo
) : MavericksViewModel<SettingState>(SettingState()) {
	init {
		userPreference.isSnapMsgEnableFlow
			.setOnEach { copy(isSnapMsgEnable = it) }
		commonPreference.imeModeFlow
			.setOnEach { copy(imeMode = it) }
		userPreference.selfieFlow
			.setOnEach { copy(userName = it?.nickname ?: userName) }
	}

	/**
	 * Read from the repo on each access rather than held in state, so it reflects the current
	 * role.
	 */
	val functionPermission: FunctionPermission get() = rolePermissionRepo.getCurrentRolePermission().functionPermission

	fun toggleSnapMsgEnable() {
		userPreference.isSnapMsgEnable = !userPreference.isSnapMsgEnable
		// The toast text comes from the value read back after the write, so enabling gives the
		// enabled message.
		EventCenter.sendToast(if (userPreference.isSnapMsgEnable) R.string.snap_message_enabled else R.string.snap_message_disabled)
	}

	fun getShareText() {
		// Mavericks execute sets shareAsync to Loading first, then to Success or Fail when the
		// call returns or throws.
		suspend { configUseCase.getIMEShareTemplate() }.execute {
			copy(shareAsync = it)
		}
	}

	fun setSelectedGroup(index: Int) {
		setState { copy(selectedGroupIndex = index) }
	}
}
