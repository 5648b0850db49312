package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.persistent.proto.ContactableId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope

@Singleton
class CryptoTaskManager @Inject constructor(
    private val userPref: UserPreferenceUseCase,
    private val commonPref: CommonPreferenceUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val contactableNumberUseCase: GetContactableNumberUseCase,
    private val indexTypeUseCase: IndexTypeUseCase
) {

    suspend fun commitTask(tasks: List<CryptoTask>) = coroutineScope {
        commitTaskRealAction(tasks.map {
            // Decrypt tasks pass through unchanged.
            if (!it.isEncrypt)
                return@map it

            var to = it.to
            if (to == 0L) {
                // A zero target means the currently selected contactable's number is used.
                to = contactableUseCase.selectedContactableId().let { contactableId ->
                    // no selected contactable
                    if (contactableId == ContactableId.getDefaultInstance())
                        // Returning from coroutineScope abandons the whole batch, so no task is
                        // committed, not even decrypt tasks already mapped.
                        return@coroutineScope
                    contactableNumberUseCase.getContactableNumber(contactableId)
                }.toLong()
            }

            // Flag bits: 1 when snap messages are on, 2 when private messages are off, 4 for
            // non-IM tasks. For example, snap on, private on and an IM task give 1.
            it.copy(
                teamId = userPref.getCurrentTeamId(),
                userId = commonPref.getUserId(),
                to = to,
                flags = (if (userPref.isSnapMsgEnable()) 1 else 0)
                    .or(if (userPref.isPrivateMsgEnable()) 0 else 2)
                    .or(if (it.isImTask) 0 else 4)
            ).addToMetadata("INDEX_TYPE:", indexTypeUseCase.getIndexType())
                .withSources(it.sources)
        })
    }


    internal open suspend fun commitTaskRealAction(list: List<CryptoTask>) {
    }
}
