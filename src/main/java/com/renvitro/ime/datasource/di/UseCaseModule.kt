/*
 * Registers domain use cases with Koin so callers can inject them while a user session scope is
 * open. Each factoryOf definition builds a new instance on every request, with its constructor
 * arguments taken from the same container. The module must be loaded at startup, and a UserScope
 * instance must exist before any of these can be resolved.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.team.domain.DeleteTeamUseCase
import com.renvitro.ime.datasource.repository.domin.ActivatePlanUseCase
import com.renvitro.ime.datasource.repository.domin.ContactUseCase
import com.renvitro.ime.datasource.repository.domin.CountryCodeUseCase
import com.renvitro.ime.datasource.repository.domin.PinyinInfoUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableChatRecordUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableContactableUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableGroupMemberUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableTeamMemberUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableVaultFileUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/*
 * 领域业务用例依赖注入模块
 */
val useCaseModule = module {
    // These definitions can only be resolved from a scope created for UserScope, not from the root
    // scope. Because they are factories, two injections in the same scope still receive separate
    // objects.
    scope<UserScope> {
        // ── 会员方案激活用例 ────────────────────────────────────
        /** 方案激活 UseCase */
        factoryOf(::ActivatePlanUseCase)

        // ── 联系人信息查询与排序 ────────────────────────────────
        /** 联系人信息查询 UseCase */
        factoryOf(::ContactUseCase)

        /** 区号获取 UseCase */
        factoryOf(::CountryCodeUseCase)

        /** 拼音信息转换 UseCase */
        factoryOf(::PinyinInfoUseCase)

        /** 可搜索联系人排序 UseCase */
        factoryOf(::SortedSearchableContactableUseCase)

        /** 可搜索消息记录排序 UseCase */
        factoryOf(::SortedSearchableChatRecordUseCase)

        /** 可搜索加密文件排序 UseCase */
        factoryOf(::SortedSearchableVaultFileUseCase)

        /** 可搜索群成员排序 UseCase */
        factoryOf(::SortedSearchableGroupMemberUseCase)

        /** 可搜索团队成员排序 UseCase */
        factoryOf(::SortedSearchableTeamMemberUseCase)

        /** 退出、解散、删除团队 UseCase（TeamRepo） */
        factoryOf(::DeleteTeamUseCase)
    }
}
