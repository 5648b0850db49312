/*
 * Registers with Koin how to build each group-screen view model from repositories, preferences and
 * use cases. All definitions sit inside the UserScope scope, so they can only be resolved through
 * a scope instance of that type, and that scope must be open before any of these view models is
 * requested. Each definition is a factory, so every request constructs a fresh view model. Each
 * one pulls its dependencies with get, which Koin resolves from this scope or from definitions it
 * can reach outside it.
 */
package com.renvitro.ime.group.di

import android.content.Context
import com.renvitro.ime.data.chat.domain.MuteImMsgUseCase
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.group.domin.GroupUseCase
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.domin.SortedSearchableGroupMemberUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableTeamMemberUseCase
import com.renvitro.ime.function.im.domain.GroupUpdateInfoUseCase
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import com.renvitro.ime.group.all.GroupViewModel
import com.renvitro.ime.group.detail.GroupDetailViewModel
import com.renvitro.ime.group.detail.GroupManageViewModel
import com.renvitro.ime.group.edit.EditGroupMemberViewModel
import com.renvitro.ime.group.edit.GroupMyNameViewModel
import com.renvitro.ime.group.edit.GroupNameViewModel
import com.renvitro.ime.group.edit.avatar.GroupAvatarViewModel
import com.renvitro.ime.group.member.GroupMemberViewModel
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import org.koin.dsl.module

/**
 * 依赖注入配置
 */
val groupFeatureModule = module {
    // Anything requested from outside a UserScope instance fails to resolve, because these
    // definitions exist only inside this scope.
    scope<UserScope> {
        // Factory rather than single, so two screens asking for this view model never share one
        // instance or its state.
        factory {
            GroupViewModel()
        }

        // Arguments are positional, so their order must match the constructor's parameter order. A
        // missing binding for any of the seven types fails only when this view model is first
        // requested, not when the module loads.
        factory {
            GroupDetailViewModel(
                get<GroupRepo>(),
                get<TeamRepo>(),
                get<ChatRecordRepo>(),
                get<ContactableRepo>(),
                get<CommonPreference>(),
                get<UserPreference>(),
                get<MuteImMsgUseCase>()
            )
        }

        factory {
            GroupManageViewModel(
                get<GroupRepo>(),
                get<ContactableRepo>(),
                get<RolePermissionRepo>(),
                get<CommonPreference>(),
                get<UserPreference>(),
                get<RetractMessageUseCase>()
            )
        }

        // This definition asks for GroupRepository, while most neighbours ask for GroupRepo, so
        // both types need bindings.
        factory {
            GroupNameViewModel(get<GroupRepository>(), get<GroupUpdateInfoUseCase>())
        }

        factory {
            GroupAvatarViewModel(
                get<GroupRepo>(),
                get<OSSUpDownloader>(),
                get<CommonMutablePreference>(),
                get<GroupUpdateInfoUseCase>()
            )
        }

        // GroupMemberViewModel asks for UserPref, the persistent.map type, not UserPreference.
        factory {
            GroupMemberViewModel(
                get<UserPref>(),
                get<TeamRepo>(),
                get<GroupUseCase>(),
                get<SortedSearchableGroupMemberUseCase>()
            )
        }

        factory {
            GroupMyNameViewModel(get<CommonPreference>(), get<UserPreference>(), get<GroupRepo>())
        }

        // An Android Context must be resolvable from this scope or from definitions Koin can reach
        // outside it, or creating this view model throws.
        factory {
            EditGroupMemberViewModel(
                get<Context>(),
                get<CommonPref>(),
                get<UserPref>(),
                get<GroupRepo>(),
                get<ContactableRepo>(),
                get<ContactRepository>(),
                get<TeamUseCase>(),
                get<GroupUpdateInfoUseCase>(),
                get<SortedSearchableTeamMemberUseCase>(),
                get<SortedSearchableGroupMemberUseCase>()
            )
        }
    }
}
