/*
 * Bundles the common, user, DAO and FTS database modules so that loading this one module registers
 * all four.
 */
package com.renvitro.ime.data.di.module

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 数据库依赖注入模块组合入口。
 *
 * 统一包含 `commonDatabaseModule`、`userDatabaseModule`、
 * [databaseDaoKoinModule] 与 `ftsDatabaseModule`。
 */
internal val databaseKoinModule: Module = module {
    includes(commonDatabaseModule, userDatabaseModule, databaseDaoKoinModule, ftsDatabaseModule)
}
