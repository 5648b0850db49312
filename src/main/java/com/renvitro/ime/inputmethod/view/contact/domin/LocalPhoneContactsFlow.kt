/*
 * Turns contacts-permission events into phone contact lists, emitting one list per event. A denied
 * event yields a single placeholder entry. A granted event reads the local contacts and drops any
 * whose phone equals the user's own formatted number.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.datasource.contact.ContactsHelper
import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.inputmethod.controller.ImeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalPhoneContactsFlow
    (
    private val flow: Flow<ImeEvent.Permission>,
    private val useCase: SelectSearchContactableUseCase
) : Flow<List<PhoneContact>> {
    override suspend fun collect(collector: FlowCollector<List<PhoneContact>>) {
        flow.collect { event: ImeEvent.Permission ->
            val list: List<PhoneContact> = if (!event.isGranted) {
                // Placeholder entry signalling that the contacts permission is missing
                listOf(PhoneContact("", "no_permission", "", ""))
            } else {
                // When getSelfie returns null, the safe call hands null to formatNumber.
                val selfie = useCase.selfieRepository.getSelfie()
                val selfiePhone = PhoneNumberUtils.formatNumber(selfie?.phone)

                // The user's own number is left out of the list
                ContactsHelper.getContactsFromLocal(useCase.context)
                    .mapNotNull {
                        // Plain string equality is used here, so a contact is dropped only when
                        // its phone text exactly matches the formatted self number.
                        if (it.phone != selfiePhone) PhoneContact(it.name, it.phone, it.initialChar, "")
                        else null
                    }
            }
            collector.emit(list)
        }
    }
}
