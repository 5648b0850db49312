/*
 * Koin module that shares one ClipboardLocalDataSourceImpl and builds a new ClipboardUseCase for
 * each injection, both resolved through get().
 */
package com.renvitro.ime.data.clipboard.di

import com.renvitro.ime.data.clipboard.domain.ClipboardUseCase
import com.renvitro.ime.data.clipboard.local.ClipboardLocalDataSource
import com.renvitro.ime.data.clipboard.local.ClipboardLocalDataSourceImpl
import org.koin.dsl.module

val clipboardKoinModule = module {
    single<ClipboardLocalDataSource> { ClipboardLocalDataSourceImpl(get()) }

    factory {
        ClipboardUseCase(get())
    }
}
