/*
 * Registers the chat record classes with Koin under the UserScope scope, so they resolve only from
 * a scope of that type.
 */
package com.renvitro.ime.data.chat.di

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSourceImpl
import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val chatRecordKoinModule  = module {
    scope(named<UserScope>()) {
        // One instance per scope answers both interfaces, so the data source and repository share
        // the same state.
        scopedOf(::ChatRecordLocalDataSourceImpl) binds arrayOf(
            ChatRecordLocalDataSource::class,
            ChatRecordLocalRepository::class
        )
        // Builds a new use case on each request.
        factoryOf(::ChatRecordUseCase)
    }
}
