/*
 * Drives the add-outer-contact screen. It sets the dial code from common preferences when built,
 * then runs two async requests whose progress and results are copied into state.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref

class AddOuterContactViewModel(
    commonPref: CommonPref,
    private val userPref: UserPref,
    private val userRepo: UserRepo,
    private val contactUseCase: ContactUseCase,
) : MarvelViewModel<AddOuterContactState>(
    AddOuterContactState()
) {
    init {
        // Runs at construction, so searches use the stored code unless setCountryCode later
        // replaces it.
        setCountryCode(PhoneNumberUtils.formatCountryCode(commonPref.countryCode))
    }

    fun getMyQRCode() {
        suspend {
            userRepo.getUserLink(userPref.currentTeamId)
        }.execute {
            // `it()` yields the link only on success, so it stays null while loading or after
            // failure.
            copy(loading = it, myQRCodeLink = it())
        }
    }

    fun setCountryCode(code: String) = setState {
        copy(countryCode = code)
    }

    fun searchContact(phone: String) {
        suspend {
            // Read inside the coroutine, so the current dial code is used when the search runs.
            val countryCode = withState(this@AddOuterContactViewModel) { it.countryCode }
            val formattedPhone = PhoneNumberUtils.formatNumber(phone, countryCode, false)
            contactUseCase.searchOuterContact(formattedPhone, userPref.currentTeamId)
        }.execute {
            // The same Async fills both fields, so one request drives the progress display and the
            // results.
            copy(loading = it, outerContactSearchAsync = it)
        }
    }


}
