/*
 * Assembles the data layer's Koin dependency graph from separate modules.
 * dataWithoutDatabaseKoinModule gathers local storage, remote API, coroutine, DAO, feature and
 * use-case modules but leaves out databaseKoinModule, and dataKoinModule adds that module back to
 * form the full graph.
 */
package com.renvitro.ime.data.di

import com.renvitro.ime.data.ai.chat.di.aiChatKoinModule
import com.renvitro.ime.data.call.di.callDataKoinModule
import com.renvitro.ime.data.castle.di.castleKoinModule
import com.renvitro.ime.data.chat.di.chatRecordKoinModule
import com.renvitro.ime.data.clipboard.di.clipboardKoinModule
import com.renvitro.ime.data.config.di.configKoinModule
import com.renvitro.ime.data.contact.di.contactKoinModule
import com.renvitro.ime.data.contactable.di.contactableKoinModule
import com.renvitro.ime.data.cryptotask.di.cryptoTaskKoinModule
import com.renvitro.ime.data.di.module.coroutineKoinModule
import com.renvitro.ime.data.di.module.databaseDaoKoinModule
import com.renvitro.ime.data.di.module.databaseKoinModule
import com.renvitro.ime.data.di.module.remoteApiKoinModule
import com.renvitro.ime.data.di.module.useCaseKoinModule
import com.renvitro.ime.data.group.di.groupKoinModule
import com.renvitro.ime.data.index.di.indexTextKoinModule
import com.renvitro.ime.data.oss.di.ossKoinModule
import com.renvitro.ime.data.premium.di.premiumKoinModule
import com.renvitro.ime.data.selfie.di.selfieKoinModule
import com.renvitro.ime.data.team.di.teamKoinModule
import com.renvitro.ime.data.vault.di.vaultKoinModule
import com.renvitro.ime.persistent.di.localDataKoinModule
import org.koin.dsl.module

/**
 * Includes the DAO module but not databaseKoinModule, so this module is complete only when
 * something else provides the database, as dataKoinModule does.
 */
val dataWithoutDatabaseKoinModule = module {
    includes(localDataKoinModule, remoteApiKoinModule, coroutineKoinModule, databaseDaoKoinModule)
    // One module per data feature area; a new feature's definitions resolve only once its module
    // is listed here.
    includes(
        aiChatKoinModule,
        clipboardKoinModule,
        contactKoinModule,
        contactableKoinModule,
        chatRecordKoinModule,
        cryptoTaskKoinModule,
        groupKoinModule,
        indexTextKoinModule,
        ossKoinModule,
        teamKoinModule,
        vaultKoinModule,
        premiumKoinModule,
        castleKoinModule,
        selfieKoinModule,
        configKoinModule,
        callDataKoinModule
    )
    includes(useCaseKoinModule)
}

val dataKoinModule = module {
    // Combines the database-free graph with databaseKoinModule to give the complete data layer.
    includes(dataWithoutDatabaseKoinModule, databaseKoinModule)
}
