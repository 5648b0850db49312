/*
 * Holds the add-contact screen state: a country code, seeded from the saved preference at
 * construction, and the async result of a phone lookup. searchContact reads the current code,
 * looks the combined number up among local contacts on the IO dispatcher and stores the outcome in
 * contactSearchAsync through execute. resetContactSearchAsync clears that result back to
 * Uninitialized, and setCountryCode changes the code that later searches use.
 */
package com.renvitro.ime.contact

import android.content.Context
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.contact.ContactsHelper
import com.renvitro.ime.datasource.contact.LocalContact
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddContactViewModel : MarvelViewModel<AddContactState>(AddContactState()) {

    private val commonPreference: CommonPreference =
        DataSourceManager.dataSourceComponent.commonPreference

    init {
        // Runs during construction, so the state starts with the formatted saved code instead of
        // the default in AddContactState().
        setCountryCode(PhoneNumberUtils.formatCountryCode(commonPreference.countryCode))
    }

    fun searchContact(phone: String) {
        suspend {
            withContext(Dispatchers.IO) {
                // Reads the code when the search actually runs, so a setCountryCode call made
                // after that point does not change a search already in progress.
                val countryCode = withState(this@AddContactViewModel) {
                    it.countryCode
                }
                val formatPhone = PhoneNumberUtils.formatNumber(countryCode + phone)
                val localContacts =
                    ContactsHelper.getContactsFromLocal(context, countryCode)
                // Fall back to a contact built from the formatted number when no local match exists
                val resultContact =
                    localContacts.firstOrNull { it.phone == formatPhone }
                        ?: LocalContact(
                            formatPhone,
                            formatPhone
                        )
                resultContact
            }
        }.execute {
            copy(contactSearchAsync = it)
        }
    }

    fun resetContactSearchAsync() {
        setState {
            copy(contactSearchAsync = Uninitialized)
        }
    }

    fun setCountryCode(code: String) {
        setState {
            copy(countryCode = code)
        }
    }

    /**
     * Read again from the data source component on every access instead of being stored in the
     * view model.
     */
    private val context: Context
        get() = DataSourceManager.dataSourceComponent.context

}
