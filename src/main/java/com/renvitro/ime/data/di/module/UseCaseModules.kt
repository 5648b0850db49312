/*
 * Tells Koin how to build the chat, cipher, contactable, crypto-task, team and contact-detail use
 * cases for a user. Every definition sits in one UserScope block, so these objects can only be
 * resolved from an open UserScope instance. In that instance, each get<T>() pulls a data source,
 * repository or preference from the scope or the graph above it. Every use case except
 * RolePermissionUseCase is a factory and is built fresh on each request, while
 * RolePermissionUseCase is scoped and shared while its scope lives. Definitions are resolved
 * lazily, so their order inside the block does not matter.
 */
package com.renvitro.ime.data.di.module

import android.content.Context
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.domain.DeleteChatRecordUseCase
import com.renvitro.ime.data.chat.domain.MuteImMsgUseCase
import com.renvitro.ime.data.chat.domain.SystemMsgUseCase
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import com.renvitro.ime.data.contact.domain.ContactDetailUseCase
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contact.remote.ContactRemoteDataSource
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.contactable.domain.ContactableActiveTimeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.FrequentContactableUseCase
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.contactable.local.ContactableLocalRepository
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cryptotask.domain.UpdateCryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalDataSource
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalRepository
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.group.remote.GroupRemoteDataSource
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.index.remote.IndexRemoteDataSource
import com.renvitro.ime.data.permission.domain.RolePermissionUseCase
import com.renvitro.ime.data.selfie.remote.SelfieRemoteDataSource
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.team.domain.ChangeTeamNameUseCase
import com.renvitro.ime.data.team.domain.DeleteTeamUseCase
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.data.team.remote.TeamRemoteDataSource
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.map.UserPref
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

/**
 * 使用case的依赖在user内
 *
 */
val useCaseKoinModule = module {

    // A lookup made outside a UserScope instance finds none of these definitions, so callers must
    // resolve them through the user's scope.
    scope<UserScope> {

        /** -------chat--------- start --------- **/
        factory {
            // get<T>() matches by type alone, so each argument type must have exactly one
            // definition reachable from this scope, and the arguments must stay in the
            // constructor's parameter order.
            ChatContentParserUseCase(
                get<Context>(),
                get<Moshi>(),
                get<CommonPref>(),
                get<UserPref>(),
                get<GroupLocalDataSource>(),
                get<ContactLocalDataSource>()
            )
        }
        factory {
            // Only local data sources are requested here, so building this use case never needs a
            // remote source to be resolvable.
            DeleteChatRecordUseCase(
                get<ChatRecordLocalDataSource>(),
                get<CryptoTaskLocalDataSource>(),
                get<ContactableLocalDataSource>(),
                get<ContactLocalDataSource>(),
                get<GroupLocalDataSource>(),
            )
        }
        factory {
            // Both the local and the remote source are requested for contacts and for groups, each
            // resolved by its own type.
            MuteImMsgUseCase(
                get<UserPref>(),
                get<ContactLocalDataSource>(),
                get<ContactRemoteDataSource>(),
                get<GroupLocalDataSource>(),
                get<GroupRemoteDataSource>(),
                get<ContactableLocalDataSource>(),
            )
        }
        factory {
            // GetContactableNumberUseCase is itself a factory further down this block, so every
            // SystemMsgUseCase built here gets its own new instance of it.
            SystemMsgUseCase(
                get<GetContactableNumberUseCase>(),
                get<ChatRecordUseCase>(),
                get<ContactableLocalDataSource>(),
                get<SelfieRemoteDataSource>(),
            )
        }
        /** -------chat--------- end  --------- **/


        /** -------cipher--------- start  --------- **/
        factory {
            // Contacts, groups and teams come in as repositories rather than raw data sources, and
            // the index comes only from its remote source; being a factory, each injection point
            // receives a separate CipherUseCase.
            CipherUseCase(
                get<ContactRepository>(),
                get<GroupRepository>(),
                get<TeamRepository>(),
                get<IndexRemoteDataSource>(),
                get<CryptoTaskLocalRepository>(),
                get<ChatRecordLocalRepository>()
            )
        }
        factory {
            // Reads team and selfie data through repositories alongside the user's preferences.
            IndexTypeUseCase(
                get<UserPref>(),
                get<SelfieRepository>(),
                get<TeamRepository>(),
            )
        }
        /** -------cipher--------- end  --------- **/


        /** -------contactable--------- start  --------- **/

        factory {
            // ContactableLocalRepository and ContactableLocalDataSource are requested as distinct
            // types, so each needs its own definition in the graph.
            ContactableUseCase(
                get<ContactableLocalRepository>(),
                get<ContactableLocalDataSource>(),
                get<GroupLocalDataSource>(),
                get<ContactLocalDataSource>(),
                get<TeamLocalDataSource>(),
            )
        }
        factory {
            // Takes the same local sources as GetContactableNumberUseCase plus UserPref.
            ContactableActiveTimeUseCase(
                get<UserPref>(),
                get<ContactLocalDataSource>(),
                get<GroupLocalDataSource>(),
                get<ContactableLocalDataSource>(),
            )
        }
        factory {
            // FrequentContactableUseCase is the only contactable use case here that reads chat
            // records and team data.
            FrequentContactableUseCase(
                get<UserPref>(),
                get<ContactLocalDataSource>(),
                get<GroupLocalDataSource>(),
                get<ChatRecordLocalDataSource>(),
                get<TeamLocalDataSource>(),
            )
        }
        factory {
            GetContactableNumberUseCase(
                get<ContactLocalDataSource>(),
                get<GroupLocalDataSource>(),
                get<ContactableLocalDataSource>(),
            )
        }
        /** -------contactable-------- end --------- **/

        /*---------cryptotask---------start--------- **/
        factory {
            // Takes just the crypto-task and chat-record local sources.
            UpdateCryptoTaskUseCase(
                get<CryptoTaskLocalDataSource>(),
                get<ChatRecordLocalDataSource>(),
            )
        }
        /*---------cryptotask---------end        --------- **/


        //---------team---------start----------
        factory {
            ChangeTeamNameUseCase(
                get<DatabaseTransaction>(), get<TeamLocalDataSource>(), get<TeamRemoteDataSource>(), get<GroupLocalDataSource>()
            )
        }

        factory {
            // DeleteTeamUseCase and RolePermissionUseCase are the two definitions here given
            // UserMutablePref instead of UserPref.
            DeleteTeamUseCase(
                get<UserMutablePref>(),
                get<TeamRemoteDataSource>(),
                get<TeamLocalDataSource>(),
                get<GroupLocalDataSource>(),
                get<CryptoTaskLocalDataSource>(),
                get<ChatRecordLocalDataSource>(),
                get<ContactableLocalDataSource>()
            )
        }
        //---------team---------end----------


        //---------common---------start----------
        factory {
            // ContactDetailUseCase combines both preference types with three repositories.
            ContactDetailUseCase(
                get<UserPref>(), get<CommonPref>(), get<TeamRepository>(), get<SelfieRepository>(), get<ContactRepository>()
            )
        }
        //---------common---------end----------


        //---------scoped---------start----------
        scoped {
            // Because this definition is scoped, Koin creates it on the first request inside a
            // UserScope instance and returns that same object for later requests until the scope
            // closes. It is built with the CoroutineScope resolved at that first request, and a
            // new UserScope instance builds a new RolePermissionUseCase.
            RolePermissionUseCase(
                get<TeamRepository>(),
                get<SelfieRepository>(),
                get<UserMutablePref>(),
                get<CoroutineScope>()//todo 这个CoroutineScope 的来源
            )
        }
        //---------scoped--------end----------

    }

}
