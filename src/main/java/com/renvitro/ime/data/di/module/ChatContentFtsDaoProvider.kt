/*
 * Builds a fresh ChatContentFtsDaoImpl around the WCDB Database found in the scope each time Koin
 * runs this definition.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.dao.ChatContentFtsDaoImpl
import com.tencent.wcdb.core.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution throws when no Database definition is reachable from this scope.
 */
@Suppress("FunctionName")
internal val ChatContentFtsDaoProvider: Scope.(ParametersHolder) -> ChatContentFtsDaoImpl =
    {
        ChatContentFtsDaoImpl(get<Database>())
    }
