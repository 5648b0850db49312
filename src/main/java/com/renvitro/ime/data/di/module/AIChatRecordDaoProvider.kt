/*
 * Supplies an AIChatRecordDao to Koin by resolving the scope's IUserDatabase and returning its
 * aiChatRecordDao property; the ParametersHolder argument is never read.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.ai.chat.local.AIChatRecordDao
import com.renvitro.ime.data.db.IUserDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val AIChatRecordDaoProvider: Scope.(ParametersHolder) -> AIChatRecordDao =
    {
        get<IUserDatabase>().aiChatRecordDao
    }
