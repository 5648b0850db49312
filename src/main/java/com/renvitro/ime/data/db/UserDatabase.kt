/*
 * Room-backed implementation of IUserDatabase. Each DAO is declared as an abstract property for
 * Room to supply, and transactions are passed on to Room's own coroutine transaction helper.
 */
package com.renvitro.ime.data.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction

import com.renvitro.ime.data.ai.chat.local.AIChatRecordDao
import com.renvitro.ime.data.chat.local.ChatRecordDao
import com.renvitro.ime.data.chat.local.HeadlineChatRecordDao
import com.renvitro.ime.data.contact.local.ContactCipherDao
import com.renvitro.ime.data.contact.local.ContactDao
import com.renvitro.ime.data.contactable.local.ContactableDao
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

/**
 * Because the class is abstract, every DAO property, including vaultDao inherited from
 * IUserDatabase, is left for a subclass to provide.
 */
abstract class UserDatabase : RoomDatabase(), IUserDatabase {
    abstract override val aiChatRecordDao: AIChatRecordDao
    abstract override val aiChatRecordInsertDao: AIChatRecordInsertDaoImpl
    abstract override val chatRecordDao: ChatRecordDao
    abstract override val contactCipherDao: ContactCipherDao
    abstract override val contactDao: ContactDao
    abstract override val contactGroupDao: ContactGroupDaoImpl
    abstract override val contactableDao: ContactableDao
    abstract override val cryptoNavDao: CryptoNavDao
    abstract override val cryptoTaskDao: CryptoTaskDao
    abstract override val departmentDao: DepartmentDao
    abstract override val encryptedFileDao: EncryptedFileDao
    abstract override val groupDao: GroupDao
    abstract override val headlineChatRecordDao: HeadlineChatRecordDao
    abstract override val teamDao: TeamDao
    abstract override val teamInvitationDao: TeamInvitationDao
    abstract override val teamMemberDao: TeamMemberDao
    abstract override val teamMemberInsertDao: TeamMemberInsertDaoImpl
    abstract override val teamPendingMemberDao: TeamPendingMemberDao

    // Delegates to Room's RoomDatabase.withTransaction extension
    override suspend fun <R> withTransaction(block: suspend () -> R): R {
        // The cast is required. Without it, the call would resolve to this member override, since
        // members win over extensions, and it would call itself forever. With the static type set
        // to RoomDatabase, only the extension function matches.
        return (this as RoomDatabase).withTransaction(block)
    }
}
