package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.ai.chat.local.AIChatRecordInsertDao
import com.renvitro.ime.data.db.IUserDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The unchecked-at-compile cast throws ClassCastException if the DAO is not an
 * AIChatRecordInsertDao.
 */
@Suppress("FunctionName")
internal val AIChatRecordInsertDaoProvider: Scope.(ParametersHolder) -> AIChatRecordInsertDao =
    {
        val db = get<IUserDatabase>()
        db.aiChatRecordInsertDao as AIChatRecordInsertDao
    }
