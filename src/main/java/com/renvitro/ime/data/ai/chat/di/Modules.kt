/*
 * Registers the AI chat data layer with Koin inside the user scope: a local source, a remote
 * source, a repository that combines them, and a use case on top. Scoped definitions live as one
 * instance per open user scope and are shared within it. Each dependency is resolved by type when
 * first requested.
 */
package com.renvitro.ime.data.ai.chat.di

import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.data.ai.chat.local.AIChatLocalDataSource
import com.renvitro.ime.data.ai.chat.local.AIChatLocalDataSourceImpl
import com.renvitro.ime.data.ai.chat.local.AIChatLocalRepository
import com.renvitro.ime.data.ai.chat.local.AIChatRecordDao
import com.renvitro.ime.data.ai.chat.local.AIChatRecordInsertDao
import com.renvitro.ime.data.ai.chat.remote.AIChatRemoteApi
import com.renvitro.ime.data.ai.chat.remote.AIChatRemoteDataSource
import com.renvitro.ime.data.ai.chat.remote.AIChatRemoteDataSourceImpl
import com.renvitro.ime.data.ai.chat.repository.AIChatRepository
import com.renvitro.ime.data.ai.chat.repository.AIChatRepositoryImpl
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val aiChatKoinModule: Module = module {
    scope<UserScope> {
        // One local instance answers both AIChatLocalDataSource and AIChatLocalRepository lookups,
        // so the repository below receives this same object twice.
        scoped { AIChatLocalDataSourceImpl(get<AIChatSelfieDataStore>(), get<ChatDraftDataStore>(), get<AIChatRecordDao>(), get<AIChatRecordInsertDao>(), get<DatabaseTransaction>(), get<CoroutineScope>()) } binds arrayOf(AIChatLocalDataSource::class, AIChatLocalRepository::class)
        scoped { AIChatRemoteDataSourceImpl(get<AIChatRemoteApi>(), get<Moshi>(), get<CoroutineDispatcher>()) } bind AIChatRemoteDataSource::class
        scoped { AIChatRepositoryImpl(get<AIChatLocalRepository>(), get<AIChatLocalDataSource>(), get<AIChatRemoteDataSource>(), get<CoroutineScope>()) } bind AIChatRepository::class
        // A factory builds a new use case on every request, while the repository it gets stays the
        // scope's shared instance.
        factory { AIChatUseCase(get<AIChatRepository>()) }
    }
}
