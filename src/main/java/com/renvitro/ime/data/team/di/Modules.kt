/*
 * Wires the team feature's data layer into Koin so that each user scope has its own instances. The
 * local data source is built from UserPref, six DAOs and a DatabaseTransaction. The remote data
 * source wraps two APIs. TeamRepositoryImpl combines both data sources with two preference stores,
 * and TeamUseCase sits on top of that repository. Each dependency is resolved with get, so every
 * needed type must be resolvable from UserScope when the object is first requested.
 */
package com.renvitro.ime.data.team.di

import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.data.team.local.DepartmentDao
import com.renvitro.ime.data.team.local.TeamDao
import com.renvitro.ime.data.team.local.TeamInvitationDao
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.data.team.local.TeamLocalDataSourceImpl
import com.renvitro.ime.data.team.local.TeamLocalRepository
import com.renvitro.ime.data.team.local.TeamMemberDao
import com.renvitro.ime.data.team.local.TeamMemberInsertDao
import com.renvitro.ime.data.team.local.TeamPendingMemberDao
import com.renvitro.ime.data.team.remote.TeamDepartmentApi
import com.renvitro.ime.data.team.remote.TeamRemoteApi
import com.renvitro.ime.data.team.remote.TeamRemoteDataSource
import com.renvitro.ime.data.team.remote.TeamRemoteDataSourceImpl
import com.renvitro.ime.data.team.remote.TeamRemoteRepository
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.data.team.repository.TeamRepositoryImpl
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.map.UserPref
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

@Suppress("RemoveExplicitTypeArguments")
val teamKoinModule = module {
    scope<UserScope> {
        // Scoped gives one instance per open UserScope. The binds call makes lookups of
        // TeamLocalDataSource or TeamLocalRepository return that same object rather than building
        // a second one.
        scoped<TeamLocalDataSourceImpl> {
            val pref = get<UserPref>()
            val teamDao = get<TeamDao>()
            val teamMemberDao = get<TeamMemberDao>()
            val teamMemberInsertDao = get<TeamMemberInsertDao>()
            val teamInvitationDao = get<TeamInvitationDao>()
            val teamPendingMemberDao = get<TeamPendingMemberDao>()
            val departmentDao = get<DepartmentDao>()
            val transaction = get<DatabaseTransaction>()
            TeamLocalDataSourceImpl(
                pref,
                teamDao,
                teamMemberDao,
                teamMemberInsertDao,
                teamInvitationDao,
                teamPendingMemberDao,
                departmentDao,
                transaction
            )
        } binds arrayOf(TeamLocalDataSource::class, TeamLocalRepository::class)

        // As above, TeamRemoteDataSource and TeamRemoteRepository both resolve to this single
        // scoped TeamRemoteDataSourceImpl.
        scoped<TeamRemoteDataSourceImpl> {
            val teamRemoteApi = get<TeamRemoteApi>()
            val teamDepartmentApi = get<TeamDepartmentApi>()
            TeamRemoteDataSourceImpl(
                teamRemoteApi,
                teamDepartmentApi
            )
        } binds arrayOf(TeamRemoteDataSource::class, TeamRemoteRepository::class)

        scoped<TeamRepositoryImpl> {
            // localRepository and localDataSource are the same TeamLocalDataSourceImpl object,
            // because both types are bound to it above. The same holds for the remote pair, so the
            // repository sees one shared state per side.
            val localRepository = get<TeamLocalRepository>()
            val remoteRepository = get<TeamRemoteRepository>()
            val localDataSource = get<TeamLocalDataSource>()
            val remoteDataSource = get<TeamRemoteDataSource>()
            val commonPref = get<CommonPref>()
            val userMutablePref = get<UserMutablePref>()

            TeamRepositoryImpl(
                localRepository,
                remoteRepository,
                localDataSource,
                remoteDataSource,
                commonPref,
                userMutablePref
            )
        } bind TeamRepository::class

        // Factory builds a new TeamUseCase on every get, but each one wraps the scope's single
        // shared TeamRepository.
        factory<TeamUseCase> {
            val repository = get<TeamRepository>()
            TeamUseCase(repository)
        }
    }
}
