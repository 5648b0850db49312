/*
 * Builds a CountryCodeViewModel from the country code use case found in the calling Koin scope.
 * The factory is internal, so only code in the same module can reference it.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.datasource.repository.domin.CountryCodeUseCase
import com.renvitro.ime.inputmethod.view.contact.add.CountryCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CountryCodeViewModelFactory : Function2<Scope, ParametersHolder, CountryCodeViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): CountryCodeViewModel {
        val countryCodeUseCase: CountryCodeUseCase = koinScope.get(CountryCodeUseCase::class, null, null)
        return CountryCodeViewModel(countryCodeUseCase)
    }
}
