package com.renvitro.ime.user.userinfo

import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.service.UserReq

/**
 * Who may see the signed-in user's card, for the account and profile screens: the stored
 * visibility and whether the user is in any team. Teamless users cannot keep "contacts and team"
 * visibility; it falls back to contacts only, on the server first and then in the local selfie.
 */
object UserInfoPrivacy {

    /**
     * [teams] are the joined teams; the second value is true when there is at least one.
     */
    suspend fun getUserInfoPermission(teams: List<Team>): Pair<PrivacyItem, Boolean> {
        val userComponent = DataSourceManager.userComponent
        val userPreference = userComponent.userMutablePreference
        var currentType = userPreference.getSelfie()?.visibleType ?: PrivacyItem.NONE.type
        if (teams.isEmpty() && currentType == PrivacyItem.CONTACTS_TEAM.type) {
            currentType = PrivacyItem.CONTACT_ONLY.type
            userComponent.userRepo.updateUser(UserReq(visible = currentType))
            userPreference.updateSelfie { it.toBuilder().setVisibleType(currentType).build() }
        }
        return PrivacyItem.fromType(currentType) to teams.isNotEmpty()
    }
}
