/*
 * Loads and updates the user's visibility setting. At construction it picks the offered options by
 * whether any joined team exists, and it reads the current choice from the stored selfie record.
 * updateUserPrivacySetting sends the new value to the server and copies the returned value into
 * preferences.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.network.service.UserReq
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo

class PrivacyViewModel(
    private val userPreference: UserMutablePreference,
    private val userRepo: UserRepo,
    private val teamRepo: TeamRepo
) : MarvelViewModel<PrivacyState>(PrivacyState()) {
    init {
        initPrivacyList()
    }

    private fun initPrivacyList() {
        // This runs again on each flow emission. At least one joined team gives three options; a
        // null or empty list gives two.
        execute(teamRepo.getAllJoinedTeamsFlow()) {
            copy(
                privacyItemList = if (!it.invoke()
                        .isNullOrEmpty()
                ) listOf(PrivacyItem.TEAM_CONTACT_ONLY, PrivacyItem.NONE, PrivacyItem.ALL)
                else listOf(PrivacyItem.CONTACT_ONLY, PrivacyItem.NONE),
            )
        }
        execute({
            // A missing selfie falls back to the NONE type.
            userPreference.getSelfie()?.visibleType ?: PrivacyItem.NONE.type
        }) {
            it.invoke()?.let { type ->
                copy(selectType = PrivacyItem.fromType(type))
            } ?: this
        }
    }

    fun updateUserPrivacySetting(item: PrivacyItem) {
        val req = UserReq(visible = item.type)
        execute({
            val res = userRepo.updateUser(req)
            // The stored value comes from the server response, not from item.
            userPreference.updateSelfie {
                it.toBuilder().setVisibleType(res.visible).build()
            }
            res
        }) {
            copy(
                updateState = it,
                selectType = if (it.invoke() != null) item else selectType
            )
        }
    }
}
