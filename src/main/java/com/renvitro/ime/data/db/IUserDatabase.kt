/*
 * Contract for the per-user database: one read-only property for each DAO, together with the
 * transaction support inherited from DatabaseTransaction. Callers depend on this interface rather
 * than on the Room class, so anything that implements these properties can stand in for it.
 */
package com.renvitro.ime.data.db

import com.renvitro.ime.data.ai.chat.local.AIChatRecordDao
import com.renvitro.ime.data.chat.local.ChatRecordDao
import com.renvitro.ime.data.chat.local.HeadlineChatRecordDao
import com.renvitro.ime.data.contact.local.ContactCipherDao
import com.renvitro.ime.data.contact.local.ContactDao
import com.renvitro.ime.data.contactable.local.ContactableDao
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.cryptotask.local.CryptoNavDao
import com.renvitro.ime.data.cryptotask.local.CryptoTaskDao
import com.renvitro.ime.data.cryptotask.local.EncryptedFileDao
import com.renvitro.ime.data.db.dao.AIChatRecordInsertDaoImpl
import com.renvitro.ime.data.db.dao.ContactGroupDaoImpl
import com.renvitro.ime.data.db.dao.TeamMemberInsertDaoImpl
import com.renvitro.ime.data.group.local.GroupDao
import com.renvitro.ime.data.team.local.DepartmentDao
import com.renvitro.ime.data.team.local.TeamDao
import com.renvitro.ime.data.team.local.TeamInvitationDao
import com.renvitro.ime.data.team.local.TeamMemberDao
import com.renvitro.ime.data.team.local.TeamPendingMemberDao
import com.renvitro.ime.data.vault.local.VaultDao

/**
 * Three members (aiChatRecordInsertDao, contactGroupDao, teamMemberInsertDao) are typed as
 * concrete Impl classes rather than DAO interfaces, so an implementer must return exactly those
 * classes or their subclasses.
 */
interface IUserDatabase : DatabaseTransaction {
    val aiChatRecordDao: AIChatRecordDao
    val aiChatRecordInsertDao: AIChatRecordInsertDaoImpl
    val chatRecordDao: ChatRecordDao
    val contactCipherDao: ContactCipherDao
    val contactDao: ContactDao
    val contactGroupDao: ContactGroupDaoImpl
    val contactableDao: ContactableDao
    val cryptoNavDao: CryptoNavDao
    val cryptoTaskDao: CryptoTaskDao
    val departmentDao: DepartmentDao
    val encryptedFileDao: EncryptedFileDao
    val groupDao: GroupDao
    val headlineChatRecordDao: HeadlineChatRecordDao
    val teamDao: TeamDao
    val teamInvitationDao: TeamInvitationDao
    val teamMemberDao: TeamMemberDao
    val teamMemberInsertDao: TeamMemberInsertDaoImpl
    val teamPendingMemberDao: TeamPendingMemberDao
    /**
     * UserDatabase does not redeclare vaultDao, so it stays an abstract member inherited from this
     * interface.
     */
    val vaultDao: VaultDao
}
