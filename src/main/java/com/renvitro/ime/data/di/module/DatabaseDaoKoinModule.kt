/*
 * Registers the database DAOs with Koin, split by lifetime. Two DAOs are singletons in the root
 * container. The rest are scoped to UserScope, so each open UserScope instance gets its own DAO
 * objects, created on first request and released when that scope closes. The bindings only say how
 * to build each DAO; the builder functions and provider objects they call come from outside this
 * module, which takes effect only once included in a Koin setup.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.ai.chat.local.AIChatRecordDao
import com.renvitro.ime.data.ai.chat.local.AIChatRecordInsertDao
import com.renvitro.ime.data.chat.local.ChatContentFtsDao
import com.renvitro.ime.data.chat.local.ChatRecordDao
import com.renvitro.ime.data.chat.local.HeadlineChatRecordDao
import com.renvitro.ime.data.clipboard.local.ClipboardDao
import com.renvitro.ime.data.config.local.BaseServerAddressDao
import com.renvitro.ime.data.contact.local.ContactCipherDao
import com.renvitro.ime.data.contact.local.ContactDao
import com.renvitro.ime.data.contact.local.ContactGroupDao
import com.renvitro.ime.data.contactable.local.ContactableDao
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cryptotask.local.CryptoNavDao
import com.renvitro.ime.data.cryptotask.local.CryptoTaskDao
import com.renvitro.ime.data.cryptotask.local.EncryptedFileDao
import com.renvitro.ime.data.db.dao.ChatContentFtsDaoImpl
import com.renvitro.ime.data.group.local.GroupDao
import com.renvitro.ime.data.team.local.DepartmentDao
import com.renvitro.ime.data.team.local.TeamDao
import com.renvitro.ime.data.team.local.TeamInvitationDao
import com.renvitro.ime.data.team.local.TeamMemberDao
import com.renvitro.ime.data.team.local.TeamMemberInsertDao
import com.renvitro.ime.data.team.local.TeamPendingMemberDao
import com.renvitro.ime.data.vault.local.VaultDao
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * 数据库 DAO 依赖注入模块
 *
 * 包含：
 *  - 根作用域中的全局 DAO（ClipboardDao, BaseServerAddressDao）
 *  - UserScope 中的用户级 DAO（各种业务 Dao）
 */
internal val databaseDaoKoinModule: Module = module {

    // ==================== 全局级 DAO ====================

    single<ClipboardDao> { clipboardDaoDefinition() }
    // Root singletons are built once per Koin application and can be injected without any user
    // scope being open.
    single<BaseServerAddressDao> { baseServerAddressDaoDefinition() }

    // ==================== 用户级 DAO ====================

    scope<UserScope> {
        // Resolving any of these requires a UserScope scope instance; asking the root scope for
        // them fails because no root definition exists.
        scoped<TeamDao> { teamDaoDefinition() }
        // Two equivalent definition styles appear here: a lambda that calls a definition function,
        // or a provider passed directly as the definition parameter. Either one yields one
        // instance per scope.
        scoped<TeamMemberDao>(definition = TeamMemberDaoProvider)
        scoped<TeamMemberInsertDao>(definition = TeamMemberInsertDaoProvider)
        scoped<TeamPendingMemberDao>(definition = TeamPendingMemberDaoProvider)
        scoped<TeamInvitationDao>(definition = TeamInvitationDaoProvider)
        scoped<DepartmentDao>(definition = DepartmentDaoProvider)
        scoped<GroupDao>(definition = GroupDaoProvider)
        scoped<ContactDao>(definition = ContactDaoProvider)
        scoped<ContactGroupDao>(definition = ContactGroupDaoProvider)
        scoped<ContactCipherDao> { contactCipherDaoDefinition() }
        scoped<ChatRecordDao> { chatRecordDaoDefinition() }
        scoped<HeadlineChatRecordDao> { headlineChatRecordDaoDefinition() }
        scoped<CryptoTaskDao> { cryptoTaskDaoDefinition() }
        scoped<CryptoNavDao> { cryptoNavDaoDefinition() }
        scoped<EncryptedFileDao> { encryptedFileDaoDefinition() }
        scoped<ContactableDao> { contactableDaoDefinition() }
        scoped<AIChatRecordDao>(definition = AIChatRecordDaoProvider)
        scoped<AIChatRecordInsertDao>(definition = AIChatRecordInsertDaoProvider)
        scoped<VaultDao>(definition = VaultDaoProvider)
        // Registered under the concrete ChatContentFtsDaoImpl type and bound to the
        // ChatContentFtsDao interface, so requests for either type receive the same scoped
        // instance.
        scoped<ChatContentFtsDaoImpl>(definition = ChatContentFtsDaoProvider) bind ChatContentFtsDao::class
    }
}
