/*
 * Pairs each locally synced contact with its remote outer-contact entry, matched by user id,
 * giving one ContactExtra per local contact in input order. Any local contact that is not deleted
 * and has no remote entry fires the shared update signal. Remote details are used when
 * withOtherAddedContacts is set, or when the matched entry carries a contact.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import kotlinx.coroutines.flow.MutableSharedFlow

internal class OuterContactExtrasMapper(private val remoteOuterContactsUpdateSignal: MutableSharedFlow<Unit>,
                                        private val withOtherAddedContacts: Boolean,
                                        private val repository: ContactRepositoryImpl) : suspend (List<Contact>, List<OuterContactDetailRes>) -> List<ContactExtra> {
    override suspend fun invoke(localSyncs: List<Contact>,
                                response: List<OuterContactDetailRes>): List<ContactExtra> {
        // If an id appears more than once in the response, the last entry wins.
        val map = response.associateBy { outerContactDetailRes -> outerContactDetailRes.id }
        return localSyncs.map {
            val outerContact = map[it.userId]
            // A local contact missing from the remote list signals that an update is needed
            if (!it.isDeleted && outerContact == null) {
                // The signal fires once for every missing contact, so one call can emit several
                // times.
                remoteOuterContactsUpdateSignal.emit(Unit)
            }
            // For example, with the flag false, a matched entry whose contact is null still gives
            // null names and zero counts.
            if (!withOtherAddedContacts && outerContact?.contact == null) {
                return@map ContactExtra(it, null, null, 0, 0)
            }
            outerContact?.let { extra ->
                ContactExtra(it,
                        extra.teamName,
                        extra.getDepartmentName(repository.context),
                        extra.sameGroupCount,
                        extra.relateMemberCount)
            } ?: ContactExtra(it, null, null, 0, 0)
        }
    }
}
