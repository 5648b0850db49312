/*
 * Loads the country code list at construction and filters it by a debounced, lowercased search
 * key. Combining the use case flow with the debounced key reruns the filter on a new list or a
 * settled key, and execute stores each non-null result in countryCodeList.
 */
package com.renvitro.ime.user.login.countrycode

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.repository.domin.CountryCode
import com.renvitro.ime.datasource.repository.domin.CountryCodeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.combine

class CountryCodeViewModel(
    private val countryCodeUseCase: CountryCodeUseCase
): MarvelViewModel<CountryCodeState>(CountryCodeState()) {

    private val searchKey = MutableStateFlow("")
    /**
     * Debounce delays every value, including the initial empty key, so even the unfiltered list
     * appears only after 500 ms.
     */
    private val debounceSearchKey = searchKey.debounce(500)

    init {
        getCountryCode()
    }

    private fun getCountryCode() {
        countryCodeUseCase.getCountryCode().combine(debounceSearchKey) { originList, searchKey ->
            if (originList.isNullOrEmpty()) {
                emptyList()
            } else {
                if (searchKey.isEmpty()) {
                    originList
                } else {
                    // searchHit marks the matched field: 0 name, 1 code, 2 simple, -1 none
                    val result = arrayListOf<CountryCode>()
                    originList.forEach {
                        it.searchHit = -1
                        // Checks run name, code, simple, and the first hit wins; code is not
                        // lowercased. Example: key "ch" matches name "China" with searchHit 0.
                        if (it.name.lowercase().contains(searchKey)) {
                            it.searchHit = 0
                            it.searchKey = searchKey
                            result.add(it)
                        } else if (it.code.contains(searchKey)) {
                            it.searchHit = 1
                            it.searchKey = searchKey
                            result.add(it)
                        } else if (it.simple.lowercase().contains(searchKey)) {
                            it.searchHit = 2
                            it.searchKey = searchKey
                            result.add(it)
                        }
                    }
                    result
                }
            }
        }.execute {
            // A result without a value keeps the previous list instead of clearing it.
            it()?.let { list -> copy(countryCodeList = list) } ?: this
        }
    }

    fun searchKey(key: String?) {
        // Null becomes the empty key, which shows the full list.
        searchKey.tryEmit(key?.lowercase() ?: "")
    }
}
