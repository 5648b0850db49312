/*
 * Keeps contacts, contact groups and contact public keys in local storage and reads them back,
 * adding logic on top of the DAO interfaces it delegates to. Adding or syncing contacts first
 * makes sure the owning group row exists, then writes insertable contacts under that group's id,
 * passing the previous row so the DAO can compare old and new. Group ids come from a team id
 * through GroupIdConverter, as either the internal contact group or the outer-contact group;
 * methods without a team argument use userPref.currentTeamId. Encryption parameters come from the
 * stored cipher row, or from the user id when no public key is stored.
 */
package com.renvitro.ime.data.contact.local

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactCipher
import com.renvitro.ime.data.contact.entity.ContactGroup
import com.renvitro.ime.data.contact.entity.OuterContactGroup
import com.renvitro.ime.data.contact.entity.toInsertableContact
import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.cipher.DEFAULT_SYMMETRIC_CIPHER
import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.contact.InsertableGroup
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.persistent.map.UserKeyPref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Class delegation forwards every DAO method not overridden here to the injected DAO, so the
 * shorter overloads below work out a group id and then call the delegated DAO version.
 */
class ContactLocalDataSourceImpl constructor(
    private val contactDao: ContactDao,
    private val contactGroupDao: ContactGroupDao,
    private val contactCipherDao: ContactCipherDao,
    private val userPref: UserPref,
    private val userKeyPref: UserKeyPref,
    private val databaseTransaction: DatabaseTransaction,
) : ContactDao by contactDao, ContactGroupDao by contactGroupDao,
    ContactCipherDao by contactCipherDao, ContactLocalDataSource, ContactLocalRepository {

    /**
     * 保存联系人的 PKC 公钥
     * @see ContactLocalDataSource.saveContactPkcPubKey
     */
    override suspend fun saveContactPkcPubKey(userId: String, pubKey: String?, version: Int, keyType: String?) {
        // The branches are checked in order: an existing cipher with a null or empty key falls to
        // the third branch and is cleared, and a missing cipher with no key does nothing.
        val isCipherHave = isContactCipherExists(userId)
        when {
            // 如果 cipher 已存在且 pubKey 有效，更新 pubKey
            isCipherHave && !pubKey.isNullOrEmpty() -> {
                upgradeContactPkcPubKey(userId, pubKey, version, keyType)
            }
            // 如果 cipher 不存在且 pubKey 有效，添加新的 ContactCipher
            !isCipherHave && !pubKey.isNullOrEmpty() -> {
                addOrUpdateContactCipher(ContactCipher(userId, pubKey, version, keyType))
            }
            // 如果 cipher 已存在且 pubKey 无效，清空 pubKey
            isCipherHave -> {
                clearContactPkcPubKey(userId)
            }
            // 其他情况不做任何操作
        }
    }

    /**
     * 核心逻辑：
     * 处理添加联系人到本地同时自动在本地创建一个表示联系人分组的插入实体
     */
    override suspend fun addOrUpdateContact(contact: Contact, myTeamId: Long) {
        // The value named teamId is the group's id, the same kind of value syncLocalContactsTo
        // uses as groupId. It is computed after the group row has been ensured.
        val teamId = addContactGroupFirst(contact).id

        // The old contact is looked up by myTeamId and isOuterContact and is null when nothing is
        // stored, in which case the DAO gets only the new contact.
        contactGroupDao.addOrUpdateInsertableContact(
            contact = contact.toInsertableContact(teamId),
            oldContact = getContact(
                userId = contact.userId,
                myTeamId = myTeamId,
                isOuterContact = contact.isOuterContact
            )?.toInsertableContact(teamId)
        )
    }

    /**
     * 添加联系人的时候需要先添加所属的联系人分组
     */
    private suspend fun addContactGroupFirst(contact: Contact): InsertableGroup {
        // Outer contacts always go into the current team's outer group whatever contact.teamId
        // says, while internal contacts go into the group of their own teamId.
        val insertableGroup = if (contact.isOuterContact) {
            // 外部联系人
            OuterContactGroup(userPref.currentTeamId)
        } else {
            // 内部联系人
            ContactGroup(contact.teamId)
        }
        // Add-or-ignore leaves an existing group row untouched, so calling this for every contact
        // does not duplicate groups.
        contactGroupDao.addOrIgnoreContactGroup(insertableGroup)
        return insertableGroup
    }

    /**
     * 同步 server 表示所有联系人
     * 本地数据库需要将相应的删除的联系人标记为删除，并把更新的联系人更新到数据库中。
     * (仅用于内部联系人，所有联系人必须属于同一个 team)
     */
    override suspend fun syncToLatestContacts(contacts: List<Contact>) {
        // An empty list returns before any database access, so an empty server result never marks
        // internal contacts as deleted.
        val first = contacts.firstOrNull() ?: return
        val teamId = first.teamId
        // Throws IllegalArgumentException if any contact's teamId differs from the first
        // contact's.
        require(contacts.all { it.teamId == teamId })

        val contactGroup = ContactGroup(teamId)
        syncLocalContactsTo(contacts, contactGroup)
    }

    /***
     * 同步最新的 OuterContacts
     * 1. 首先将本地已存在的但是服务器又没返回的 OuterContacts 设置为删除;
     * 2. 分为两种情况：在本地已存在的 OuterContacts 需要进行更新，之前没有本地不存在的直接进行插入；
     */
    override suspend fun syncToLatestOuterContacts(teamId: Long, contacts: List<Contact>) {
        // Unlike the internal sync, there is no empty-list check here, so an empty list marks
        // every stored outer contact of this team as deleted.
        val contactGroup = OuterContactGroup(teamId)
        syncLocalContactsTo(contacts, contactGroup)
    }

    /**
     * 同步 server 表示所有联系人
     * 流程为：
     * 1. 添加或忽略（已存在）联系人分组
     * 2. 获取旧的联系人数据
     * 3. 计算出需要删除的用户
     * 4. 使用事务将联系人标记为删除并插入新的联系人
     */
    private suspend fun syncLocalContactsTo(latestContacts: List<Contact>, contactGroup: InsertableGroup) {
        val groupId = contactGroup.id
        
        contactGroupDao.addOrIgnoreContactGroup(contactGroup)

        // 本地表中该分组原先的（未删除的）联系人数据
        val oldContacts = getContactsInGroup(groupId)

        // 拿到本地缓存联系人用户 ID 列表，才能拿到需要删除的用户 ID 列表
        val oldUserIds = oldContacts.map { it.userId }.toSet()
        // Example: stored {a, b, c} and latest {b, d} give {a, c} to delete, while b is written as
        // an update against its old row and d as a new insert.
        val latestUserIds = latestContacts.map { it.userId }.toSet()

        // 要从（本地的用户）除去（服务器的用户）才是要删除的
        val toBeDeletedUserIds = oldUserIds - latestUserIds


        // The old contacts were read before the transaction starts, and both the marking and the
        // writes run inside databaseTransaction.withTransaction.
        databaseTransaction.withTransaction {
            // 标记需要删除的联系人
            markContactsAsDeleted(groupId, toBeDeletedUserIds)

            // 更新联系人（如果数据库中存在就替换）
            val latestInsertableContacts = latestContacts.map { it.toInsertableContact(groupId) }
            // Only non-deleted rows were read, so a contact that was marked deleted earlier and
            // now comes back from the server has no matching old entry.
            val oldInsertableContacts = oldContacts.map { it.toInsertableContact(groupId) }
            contactGroupDao.addOrUpdateInsertableContact(latestInsertableContacts, oldInsertableContacts)
        }
    }

    /**
     * 获取分组中未删除的联系人列表
     */
    private suspend fun getContactsInGroup(groupId: String): List<Contact> {
        // first() takes one snapshot of the query instead of keeping a subscription open.
        return contactDao.getContactsFlow(groupId, withDeletedContacts = false).first()
    }

    /**
     * This single-user overload always targets the internal contact group of teamId and never the
     * outer group.
     */
    override suspend fun markContactsAsDeleted(userId: String, teamId: Long) {
        contactDao.markContactsAsDeleted(
            groupId = GroupIdConverter.contactGroupId(teamId),
            userIds = setOf(userId)
        )
    }

    override suspend fun markContactsAsDeleted(groupId: String, userIds: Set<String>) {
        // An empty set returns early, so the DAO is never called with nothing to mark.
        if (userIds.isEmpty()) {
            return
        }
        contactDao.markContactsAsDeleted(groupId, userIds)
    }

    override suspend fun setTopContact(userId: String) {
        // Resolves to the internal contact group of the team currently stored in userPref.
        // resetTopContact and searchContactsByPhone below resolve their group the same way.
        setTopContact(userId, GroupIdConverter.contactGroupId(userPref.currentTeamId))
    }

    override suspend fun resetTopContact(userId: String) {
        resetTopContact(userId, GroupIdConverter.contactGroupId(userPref.currentTeamId))
    }

    override suspend fun searchContactsByPhone(phone: String): List<Contact> {
        val groupId = GroupIdConverter.contactGroupId(userPref.currentTeamId)
        return searchContactsByPhone(phone, groupId)
    }

    override suspend fun muteContactImMsg(contact: Contact, isMuteImMsg: Boolean) {
        val groupId = contact.eagerlyRequireGroupId
        if (isMuteImMsg) {
            // 勿扰开关开启
            muteContactImMsg(contact.userId, groupId)
        } else {
            // 关闭勿扰开关
            openContactImMsg(contact.userId, groupId)
        }
    }

    override fun getContactFlow(userId: String, myTeamId: Long, isOuterContact: Boolean): Flow<Contact?> {
        val groupId = if (isOuterContact) {
            GroupIdConverter.outerContactGroupId(myTeamId)
        } else {
            GroupIdConverter.contactGroupId(myTeamId)
        }
        // distinctUntilChanged suppresses consecutive equal values, so collectors only see actual
        // changes to the contact.
        return getContactFlow(userId, groupId).distinctUntilChanged()
    }

    override fun getContactsFlow(myTeamId: Long): Flow<List<Contact>> {
        val groupId = GroupIdConverter.contactGroupId(myTeamId)
        return getNoneDeletedContactsFlow(groupId)
    }

    override fun getCurrentAccountContactsFlow(): Flow<List<Contact>> {
        val groupId = GroupIdConverter.contactGroupId(userPref.currentTeamId)
        return getNoneDeletedContactsFlow(groupId)
    }

    override fun getPersonalContactsFlow(): Flow<List<Contact>> {
        // A fixed group id that is not derived from any team id.
        return getNoneDeletedContactsFlow("personal_contacts")
    }

    private fun getNoneDeletedContactsFlow(groupId: String): Flow<List<Contact>> {
        return contactDao.getContactsFlow(groupId, withDeletedContacts = false)
            .distinctUntilChanged()
    }

    /**
     * 获取加密接收者的加密参数：
     * 存在公钥时使用公钥（PKC 或 PKE_IBS），否则使用 IBC；
     * 外部联系人使用对应的外部联系人策略
     */
    override suspend fun getEncryptKey(userId: String, contactableType: ContactableType): ContactEncryptSpec {
        val contactCipher = getContactCipher(userId)
        if (contactCipher != null && !contactCipher.pubKey.isNullOrEmpty()) {
            // A null or empty type selects PKE_IBS, and any non-empty type, for example "rsa",
            // selects PKC. When no public key is stored at all, the method falls through to IBC
            // using the user id as the key and userKeyPref.ibcVersion as the version.
            val strategy = if (contactCipher.type.isNullOrEmpty()) {
                CipherStrategy.PKE_IBS
            } else {
                // For PKE, the encryptKey is the pub key
                CipherStrategy.PKC
            }
            return ContactEncryptSpec(
                userId,
                contactCipher.pubKey.orEmpty(),
                contactCipher.version,
                getEncryptKeyOrOuterContactStrategy(strategy, contactableType),
                symmetricCipher = DEFAULT_SYMMETRIC_CIPHER
            )
        }

        // 如果取不到公钥，就使用 IBC 加密
        return ContactEncryptSpec(
            // IBC 加密使用联系人的 user id 作为加密 key
            userId, userId,
            userKeyPref.ibcVersion,
            getEncryptKeyOrOuterContactStrategy(CipherStrategy.IBC, contactableType),
            symmetricCipher = DEFAULT_SYMMETRIC_CIPHER
        )
    }

    private fun getEncryptKeyOrOuterContactStrategy(strategy: CipherStrategy, type: ContactableType): CipherStrategy {
        // Example: OUTER_CONTACT with PKC gives OUTER_PKC. Other contactable types get the
        // strategy back unchanged, and an outer contact with any strategy outside the three mapped
        // ones throws IllegalStateException.
        if (type == ContactableType.OUTER_CONTACT) {
            return when(strategy) {
                CipherStrategy.IBC -> CipherStrategy.OUTER_IBC
                CipherStrategy.PKC -> CipherStrategy.OUTER_PKC
                CipherStrategy.PKE_IBS -> CipherStrategy.OUTER_PKE_IBS
                else -> error("Cannot convert to outer contact strategy")
            }
        } else {
            return strategy
        }
    }

    override suspend fun saveOuterContactsTeamName(teamId: Long, teamName: String?) {
        // A null team name returns without writing anything.
        if (teamName == null) return
        contactDao.addTeamName(teamId, teamName)
    }
}
