package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.ICommonDatabase
import com.renvitro.ime.data.db.IUserDatabase
import org.koin.core.scope.Scope

/*
 * The DAOs that have no provider of their own: each is read off the database the scope resolves,
 * the common one for the app-wide DAOs and the user's for the rest.
 */

internal fun Scope.clipboardDaoDefinition() = get<ICommonDatabase>().clipboardDao

internal fun Scope.baseServerAddressDaoDefinition() = get<ICommonDatabase>().baseServerAddressDao

internal fun Scope.teamDaoDefinition() = get<IUserDatabase>().teamDao

internal fun Scope.contactCipherDaoDefinition() = get<IUserDatabase>().contactCipherDao

internal fun Scope.chatRecordDaoDefinition() = get<IUserDatabase>().chatRecordDao

internal fun Scope.headlineChatRecordDaoDefinition() = get<IUserDatabase>().headlineChatRecordDao

internal fun Scope.cryptoTaskDaoDefinition() = get<IUserDatabase>().cryptoTaskDao

internal fun Scope.cryptoNavDaoDefinition() = get<IUserDatabase>().cryptoNavDao

internal fun Scope.encryptedFileDaoDefinition() = get<IUserDatabase>().encryptedFileDao

internal fun Scope.contactableDaoDefinition() = get<IUserDatabase>().contactableDao
