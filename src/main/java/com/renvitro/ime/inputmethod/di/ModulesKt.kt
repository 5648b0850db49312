package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createdAtScopeStart
import com.renvitro.ime.inputmethod.task.CryptoTaskReactor
import com.renvitro.ime.inputmethod.view.popup.decrypt.DecryptPopupViewModel

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module

private val viewLogicKoinModule = module {
}

private val imeViewModelKoinModule = module {
}

val imeCryptoTaskKoinModule = module {
    // Definitions in this block resolve only through an open UserScope. factoryOf builds a new
    // DecryptPopupViewModel on every lookup, while scopedOf keeps one CryptoTaskReactor per scope.
    scope<UserScope> {
        factoryOf(::DecryptPopupViewModel)
        scopedOf(::CryptoTaskReactor)
        // The reactor is created as soon as the user scope is opened
        createdAtScopeStart(CryptoTaskReactor::class)
    }
}

private val imeToastKoinModule = module {
}

val imeKoinModule = module {
    includes(viewLogicKoinModule)
    includes(imeViewModelKoinModule)
    includes(imeCryptoTaskKoinModule)
    includes(imeToastKoinModule)
    // Each single is built at most once per Koin container, so every lookup shares that instance.
    single(definition = FuncModeSwitcherFactory())
    single(definition = InputModeSwitcherFactory())
    single(definition = KeyEventManagerFactory())
    single(definition = InputFeedbackControllerFactory())
}
