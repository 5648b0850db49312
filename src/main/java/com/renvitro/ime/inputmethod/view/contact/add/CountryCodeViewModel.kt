/*
 * Keeps a country-code list in view state, filtered by a search key that callers push in. The use
 * case's list flow is combined with the debounced key, so each new list or settled key reruns the
 * filter and copies the result into countryCodeList.
 */
package com.renvitro.ime.inputmethod.view.contact.add

import com.renvitro.ime.datasource.repository.domin.CountryCode
import com.renvitro.ime.datasource.repository.domin.CountryCodeUseCase
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

internal class CountryCodeViewModel(private val countryCodeUseCase: CountryCodeUseCase) :
    ExtensionAreaViewModel<CountryCodeState>(CountryCodeState()) {

    private val searchKey = MutableStateFlow("")
    /**
     * Only a key left unchanged for 500 ms reaches the filter, so the first list also appears
     * after that delay.
     */
    private val debounceSearchKey = searchKey.debounce(500)

    init {
        getCountryCode()
    }

    private fun getCountryCode() {
        countryCodeUseCase.getCountryCode().combine(
            debounceSearchKey
        ) { list, searchKey ->
            when {
                list.isNullOrEmpty() -> emptyList<CountryCode>()
                searchKey.isEmpty() -> list
                else -> {
                    val listSearch = mutableListOf<CountryCode>()
                    // The first matching field sets searchHit: 0 for name, 1 for code, 2 for
                    // simple. For example, key "+1" missing the name but found in code "+1" gives
                    // 1.
                    list.forEach { item ->
                        item.searchHit = -1
                        if (item.name.lowercase().contains(searchKey)) {
                            item.searchHit = 0
                            item.searchKey = searchKey
                            listSearch.add(item)
                        } else if (item.code.contains(searchKey)) {
                            item.searchHit = 1
                            item.searchKey = searchKey
                            listSearch.add(item)
                        } else if (item.simple.lowercase().contains(searchKey)) {
                            item.searchHit = 2
                            item.searchKey = searchKey
                            listSearch.add(item)
                        }
                    }
                    listSearch
                }
            }
        }.execute {
            it()?.let { list ->
                copy(countryCodeList = list)
            } ?: this
        }
    }

    fun searchKey(key: String?) {
        // Null becomes the empty key, which shows the full list. The StateFlow drops a key equal
        // to the current one.
        searchKey.tryEmit(key?.lowercase().orEmpty())
    }

}
