/*
 * Koin definition for AIChatRecordInsertDao, taken from the aiChatRecordInsertDao property of
 * whatever IUserDatabase the calling scope resolves; passed parameters are ignored.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.ai.chat.local.AIChatRecordInsertDao
import com.renvitro.ime.data.db.IUserDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val AIChatRecordInsertDaoProvider: Scope.(ParametersHolder) -> AIChatRecordInsertDao =
    {
        get<IUserDatabase>().aiChatRecordInsertDao
    }
