/*
 * Maps each emitted list to the user's current privacy visibility plus a flag telling whether the
 * list has entries. The stored type is read again on every emission, and with an empty list a team
 * visibility is downgraded, sent through userRepo.updateUser and saved locally before the pair is
 * emitted.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.datasource.network.service.UserReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PrivacyMappedFlow(
    private val flow: Flow<List<*>>,
    private val viewModel: UserInfoViewModel
) : Flow<Pair<PrivacyItem, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<PrivacyItem, Boolean>>) {
        flow.collect(object : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                // A missing selfie or visible type counts as NONE.
                var currentType = viewModel.userPreference.getSelfie()?.visibleType?: PrivacyItem.NONE.type
                // With an empty list, team visibility falls back to contacts only
                if (value.isEmpty() && currentType == PrivacyItem.CONTACTS_TEAM.type) {
                    currentType = PrivacyItem.CONTACT_ONLY.type
                    // If updateUser throws, the local selfie stays unchanged and the exception
                    // ends collection.
                    viewModel.userRepo.updateUser(UserReq(visible = currentType))
                    viewModel.userPreference.updateSelfie {
                        it.toBuilder().setVisibleType(currentType).build()
                    }
                }
                // Example: an empty list with CONTACTS_TEAM emits CONTACT_ONLY paired with false.
                collector.emit(PrivacyItem.fromType(currentType) to value.isNotEmpty())
            }
        })
    }
}
