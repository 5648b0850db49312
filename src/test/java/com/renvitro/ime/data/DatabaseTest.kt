/*
 * Tests that open the app's user and common databases through its own Koin modules and read and
 * write them through the app's DAOs and local data sources. Each test first calls start with a
 * prefix of its own, so its database files carry distinct names. It then opens a user scope with
 * createUserScope, which names that user's database file, and takes its DAOs from that scope or
 * from the root Koin. Closing the scope and opening it again for the same user id reaches the same
 * file, which is how the persistence and migration tests work.
 */
package com.renvitro.ime.data

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.InsertableChatRecord
import com.renvitro.ime.data.chat.di.chatRecordKoinModule
import com.renvitro.ime.data.chat.local.ChatRecordDao
import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.data.clipboard.entity.Clipboard
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSourceImpl
import com.renvitro.ime.data.contact.di.contactKoinModule
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.data.cross.di.intoMultibinding
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.local.CryptoTaskDao
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.db.ICommonDatabase
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupMemberLocalEntity
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.di.module.coroutineKoinModule
import com.renvitro.ime.data.di.module.databaseKoinModule
import com.renvitro.ime.persistent.di.ENCRYPTED_USER_MAP_STORE
import com.renvitro.ime.persistent.startLocalData
import com.renvitro.ime.persistent.store.InMemoryMapStore
import com.renvitro.ime.persistent.store.PersistentMapStore
import com.renvitro.ime.persistent.testKeyMaterial
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The user and common databases as the app's Koin modules open them (spec "7": the user database
 * file, "6": the common one), read and written through the app's DAOs and data sources.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * Builds on the Koin that startLocalData returns and registers two file specs in the
     * multibinding. The common one is keyed "6", and the user one is keyed "7" inside UserScope.
     * For example, prefix "contacts_" gives "contacts_common.db".
     */
    private fun start(prefix: String): Koin = startLocalData(prefix).apply {
        loadModules(listOf(coroutineKoinModule, databaseKoinModule, contactKoinModule, module {
            intoMultibinding<String, PersistentFileSpec>("6") { PersistentFileSpec("${prefix}common.db", testKeyMaterial) }
            scope<UserScope> {
                intoMultibinding<String, PersistentFileSpec>("7") {
                    // Requires the scope's source to be a UserScope. With prefix "migrate_" and
                    // user "u4" the file is "migrate_user_u4.db", the name the migration test
                    // opens directly.
                    PersistentFileSpec("${prefix}user_${getSource<UserScope>()!!.userId}.db", testKeyMaterial)
                }
                // the user's key store sits in the Android keystore, which the JVM lacks
                scoped<PersistentMapStore>(named(ENCRYPTED_USER_MAP_STORE)) { InMemoryMapStore("${prefix}keys", 1) }
            }
        }))
    }

    @After
    fun tearDown() {
        // Every test starts Koin through start, and stopping it here keeps one test's modules and
        // scopes out of the next.
        stopKoin()
    }

    /**
     * Every contact is built in team 5 with a name derived from its user id, so the tests can
     * compare lists by userId alone.
     */
    private fun contact(userId: String, phone: String) =
        Contact(userId = userId, phone = phone, name = "name $userId", remark = null, avatar = null, topOrder = 0, teamId = 5)

    @Test
    fun contactsAddedToATeamAreListedUntilMarkedDeletedAndSurviveReopening() = runBlocking {
        val koin = start("contacts_")
        val contacts = koin.createUserScope("u1", eagerlyInitInstance = false).get<ContactLocalDataSourceImpl>()
        contacts.addOrUpdateContact(contact("a", "13800000001"), myTeamId = 5)
        contacts.addOrUpdateContact(contact("b", "13800000002"), myTeamId = 5)
        assertEquals(listOf("a", "b"), contacts.getContactsFlow(5).first().map { it.userId }.sorted())
        // The pattern ends in 0002, so only b's phone 13800000002 matches in team 5.
        assertEquals(listOf("b"), contacts.searchContactsByPhone("%0002", "team_5").map { it.userId })

        contacts.markContactsAsDeleted("a", 5)
        // A contact marked deleted drops out of the team list.
        assertEquals(listOf("b"), contacts.getContactsFlow(5).first().map { it.userId })
        // The contact itself can still be read, carrying the deleted flag.
        assertTrue(contacts.getContactFlow("a", 5, isOuterContact = false).first()!!.isDeleted)

        contacts.saveContactPkcPubKey("b", "pub-b", 2, "sm2")
        // The later save, with version 3 and a null key, wins over "pub-b" at version 2.
        contacts.saveContactPkcPubKey("b", null, 3, "sm2")
        assertEquals("", contacts.getContactCipher("b")!!.pubKey)

        // the database is a file: a new session of the same user finds the contacts again
        koin.getScope("user koin scope").close()
        // The earlier scope must be closed first. The same user id names the same file again, so b
        // is still listed and a is still deleted.
        val reopened = koin.createUserScope("u1", eagerlyInitInstance = false).get<ContactLocalDataSourceImpl>()
        assertEquals(listOf("b"), reopened.getContactsFlow(5).first().map { it.userId })
    }

    @Test
    fun chatRecordsCarryTheirContentsAndReadAndDeleteMarks() = runBlocking {
        val scope = start("chat_").createUserScope("u2", eagerlyInitInstance = false)
        val dao = scope.get<ChatRecordDao>()
        val received = 1
        // Both records go to chat 7 with the same flag in the slot the test names received. Their
        // times of 100 and 200 fix the order checked below.
        dao.addChatRecord(InsertableChatRecord("i1", 7, "peer", 100, 100, FileType.TEXT.number, 0, "", 5, 0, 0, received, 0))
        dao.addChatContents(listOf(ChatContent("i1", "hello", FileType.TEXT, null, null, 0)))
        dao.addChatRecord(InsertableChatRecord("i2", 7, "peer", 200, 200, FileType.TEXT.number, 0, "", 5, 0, 0, received, 0))
        dao.addChatContents(listOf(ChatContent("i2", "again", FileType.TEXT, null, null, 0)))

        assertEquals("hello", dao.getChatRecord("i1")!!.text)
        // Listed newest first by time: i2 (200) before i1 (100).
        assertEquals(listOf("i2", "i1"), dao.getUndeletedChatRecordsByDescend(7).first().map { it.index })
        assertEquals(2, dao.getUnreadMessageCount(7))
        dao.localRead("i1")
        // Of the two unread records, reading i1 locally leaves one.
        assertEquals(1, dao.getUnreadMessageCount(7))
        assertTrue(dao.getChatRecord("i1")!!.isReadLocal)

        dao.markChatRecordAsDeleted("i2")
        assertTrue(dao.isChatRecordDeleted("i2"))
        // A record marked deleted is still there but drops out of the undeleted list.
        assertEquals(listOf("i1"), dao.getUndeletedChatRecordsByDescend(7).first().map { it.index })
        assertEquals(1, dao.retractChatRecord("i1"))
        assertTrue(dao.getChatRecord("i1")!!.isRetract)

        // deleting the record takes its contents with it (foreign key, cascading)
        dao.deleteChatRecord("i1")
        // After the hard delete the record is gone. The comment above relies on a cascading
        // foreign key to remove its contents as well.
        assertFalse(dao.isChatRecordExists("i1"))
        val db = scope.get<IUserDatabase>()
        assertEquals(null, db.aiChatRecordDao.getLatestRecords(7, 10).firstOrNull())
        // the AI character gets its contactable once, then is found again
        assertEquals(null, db.aiChatRecordInsertDao.getAICharacterContactable("bot"))
        val bot = db.aiChatRecordInsertDao.addAICharacterContactable("bot")
        // A second lookup returns the same contactable that the add created.
        assertEquals(bot, db.aiChatRecordInsertDao.getAICharacterContactable("bot"))
    }

    @Test
    fun aRecordReadHereStaysInTheChatWhenStoredAgain() = runBlocking {
        val koin = start("reread_")
        // Adds the chat record module to this test's Koin only, so the user scope can supply
        // ChatRecordLocalDataSource on top of the DAO.
        koin.loadModules(listOf(chatRecordKoinModule))
        val scope = koin.createUserScope("u6", eagerlyInitInstance = false)
        val dao = scope.get<ChatRecordDao>()
        dao.addChatRecord(InsertableChatRecord("r1", 7, "peer", 100, 100, FileType.TEXT.number, 0, "", 5, 0, 0, 1, 0))
        dao.addChatContents(listOf(ChatContent("r1", "hello", FileType.TEXT, null, null, 0)))
        dao.localRead("r1")
        // Stores the record again through the data source after it was read locally. The check
        // below requires its text to survive that second store.
        scope.get<ChatRecordLocalDataSource>().addChatRecord(dao.getChatRecord("r1")!!)
        assertEquals("hello", dao.getChatRecord("r1")?.text)
    }

    @Test
    fun cryptoTasksAreNumberedAndCancelledUntilCleared() = runBlocking {
        val dao = start("tasks_").createUserScope("u3", eagerlyInitInstance = false).get<CryptoTaskDao>()
        val first = dao.addTask(CryptoTask("one", tag = "t"))
        val second = dao.addTask(CryptoTask("two", tag = "t"))
        // Task ids are expected to be consecutive, so the second is the first plus one.
        assertEquals(first + 1, second)
        assertEquals(first, dao.getCurrentTaskId())
        // With two tasks tagged "t", the tag's flow is expected to give the newer one.
        assertEquals(second, dao.getTagTaskFlow("t").first()!!.id)

        dao.cancelAllUnCompletedTask()
        assertEquals(CryptoTaskState.CANCEL, dao.getTaskState(first))
        dao.clearAllCanceledTask()
        // Cancelling marks the uncompleted tasks CANCEL, and clearing the cancelled ones leaves
        // the table empty.
        assertTrue(dao.getAllTasks().isEmpty())
    }

    @Test
    fun aVersion14FileMigratesWithItsDepartmentsMadeVisible() = runBlocking {
        val koin = start("migrate_")
        // a file at the current version, turned back into version 14's shape: departments without
        // their flag column and the clipboard still in the user database
        koin.createUserScope("u4", eagerlyInitInstance = false).get<IUserDatabase>().teamDao.getTeamName(1)
        // The file is closed with the scope before it is rewritten through plain SQLite.
        koin.getScope("user koin scope").close()
        val file = RuntimeEnvironment.getApplication().getDatabasePath("migrate_user_u4.db")
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            old.execSQL("DROP TABLE contact_cluster")
            old.execSQL("CREATE TABLE contact_cluster (`id` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `level` INTEGER NOT NULL, `order` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("INSERT INTO contact_cluster VALUES (3, 0, 'sales', 1, 1, 0, 5)")
            old.execSQL("CREATE TABLE clipboard (`content` TEXT NOT NULL, PRIMARY KEY(`content`))")
            // Setting the version to 14 makes the next open run the migrations from version 14 on
            // the rebuilt tables.
            old.version = 14
        }
        // Reopening the same user's file triggers that migration. The department row inserted
        // without its flag must come out with one.
        val departments = koin.createUserScope("u4", eagerlyInitInstance = false).get<IUserDatabase>().departmentDao
        val sales = departments.getDepartments(5).single()
        assertEquals("sales", sales.name)
        assertTrue(sales.isVisible)
    }

    @Test
    fun teamsKeepTheirPackedFlagsAndGroupsHideOnceDeleted() = runBlocking {
        val db = start("teams_").createUserScope("u5", eagerlyInitInstance = false).get<IUserDatabase>()
        fun team(id: Long, joined: Boolean) =
            Team(id, "team $id", null, null, 0, 10, 1, Team.Owner("o", null, "owner", null), joined, "g$id", 0)
        db.teamDao.addOrReplaceTeams(listOf(team(1, true), team(2, false)))
        // Of the two teams only team 1 is joined, so only it is listed.
        assertEquals(listOf(1L), db.teamDao.getAllJoinedTeamsFlow().first().map { it.id })
        db.teamDao.updateIndexType(1, 3)
        db.teamDao.updateTeamState(1, 2)
        assertEquals(3, db.teamDao.getIndexType(1))
        // The index type and state are kept separately per team and read back unchanged.
        assertEquals(2, db.teamDao.getTeam(1).state)

        val group = Group("100", null, 1, "chat", null, "key", 1, "o", 2, 50, 0)
        db.groupDao.addOrUpdateGroup(group)
        db.groupDao.addOrUpdateLocalGroupMembers(listOf("me", "you").map {
            GroupMemberLocalEntity(it, "100", null, it, null, 0, null, 0, 0, 0, 1, null, 0, 0)
        })
        db.groupDao.markGroupMembersAsDeleted("100", setOf("you"))
        // Marking "you" deleted leaves only "me" among the group's members.
        assertEquals(listOf("me"), db.groupDao.getGroupMembers("100").map { it.userId })
        db.groupDao.muteGroupImMsg("100", true)
        assertTrue(db.groupDao.getGroup("100")!!.isMuteImMsg)
        // The group shows in team 1's list for member "me".
        assertEquals(listOf("100"), db.groupDao.getAllGroupsInTeamFlow(1, "me").first().map { it.id })
        db.groupDao.markGroupAsDeleted("100")
        // Once the group is marked deleted it drops out of that list.
        assertTrue(db.groupDao.getAllGroupsInTeamFlow(1, "me").first().isEmpty())
    }

    @Test
    fun clearingTheJoinedTeamsKeepsAnInvitedTeam() = runBlocking {
        val db = start("clear_").createUserScope("u6", eagerlyInitInstance = false).get<IUserDatabase>()
        fun team(id: Long, joined: Boolean) =
            Team(id, "team $id", null, null, 0, 10, 1, Team.Owner("o", null, "owner", null), joined, "g$id", 0)
        db.teamDao.addOrReplaceTeams(listOf(team(1, true), team(2, false)))
        // Clearing removes team 1, which is joined, and keeps team 2, which is only invited, so
        // only team 1's name reads back as null.
        db.teamDao.clearJoinedTeams()
        assertEquals(listOf(null, "team 2"), listOf(db.teamDao.getTeamName(1), db.teamDao.getTeamName(2)))
    }

    @Test
    fun commonDatabaseKeepsTheNewestClipboardFirst() = runBlocking {
        // The clipboard lives in the common database, which comes from the root Koin without any
        // user scope.
        val clipboard = start("common_").get<ICommonDatabase>().clipboardDao
        clipboard.addOrUpdateClipboard(Clipboard("old", isIndex = false, time = 1))
        clipboard.addOrUpdateClipboard(Clipboard("new", isIndex = false, time = 2))
        clipboard.addOrUpdateClipboard(Clipboard("old", isIndex = false, time = 3))
        // Adding "old" again with time 3 updates it rather than duplicating it, and the newest
        // time comes first.
        assertEquals(listOf("old", "new"), clipboard.getAllClipboards().map { it.content })
        clipboard.deleteClipboardBefore(3)
        // With the cutoff at 3, "new" at time 2 is removed and "old" at time 3 stays, so one row
        // is left.
        assertEquals(1, clipboard.count())
    }
}
