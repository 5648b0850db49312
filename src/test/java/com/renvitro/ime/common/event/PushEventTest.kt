/*
 * Signs a user in against a StubServer, emits pushes through PushEventCenter and waits until the
 * user's local state or the server shows that the push was handled. signIn must run first in each
 * test because it starts the data source and the user component. deliver resends each push until
 * its check holds. tearDown logs out, then stops Koin and the server, in that order.
 */
package com.renvitro.ime.common.event

import android.os.Looper
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.persistent.proto.selfie
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.startDatasource
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.push.PushEventCenter
import com.renvitro.ime.push.entity.PushEntity
import com.renvitro.ime.push.entity.PushType
import com.renvitro.ime.stub.server.Session
import com.renvitro.ime.stub.server.StubServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Server events: a push reaches AppEventCenter through PushEventCenter and updates the user's local state. */
@RunWith(RobolectricTestRunner::class)
class PushEventTest {

    /**
     * A new server per test instance, so every test starts with no accounts or teams.
     */
    private val server = StubServer()

    @After
    fun tearDown() {
        // Logout finishes through a callback, so the main looper is idled until it has run, for at
        // most 60 seconds. Koin and the server are stopped only after that.
        var done = false
        DataSourceManager.userLogout("test end") { done = true }
        val end = System.currentTimeMillis() + 60_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        stopKoin()
        server.stop()
    }

    private lateinit var pref: CommonMutablePref
    private lateinit var session: Session

    private fun signIn() {
        // startDatasource starts Koin and returns it. The business server URL must be set before
        // any request is made.
        pref = startDatasource().get<CommonMutablePref>()
        pref.customBusinessServer = server.start()
        // The session's token and account ID become the stored login, and userLogin then builds
        // the user component used below.
        session = server.accounts.signIn("13800000003")
        pref.token = session.accessToken
        pref.userId = session.account.id.toString()
        pref.isLogin = true
        DataSourceManager.userLogin(pref.userId)
        val user = DataSourceManager.userComponent
        // The selfie gets the same ID as the login.
        runBlocking { user.userMutablePreference.updateSelfie { selfie { id = pref.userId } } }
        // Fails fast if the event centre has not taken up the login, since no push would be
        // handled without it.
        check(AppEventCenter.isLogin)
    }

    /** Sends [push] until [handled] holds: the event centre subscribes on its own thread, and a push sent before that is lost. */
    private fun deliver(push: PushEntity, handled: () -> Boolean) = (1..50).any {
        PushEventCenter.emitPushEntity(push, clicked = false)
        // Each try waits 200 ms, polling every 10 ms; withTimeoutOrNull returns null on timeout,
        // so a non-null result means handled. any stops at the first success, so at most 50 tries,
        // roughly ten seconds of waiting.
        runBlocking { withTimeoutOrNull(200) { while (!handled()) delay(10) } } != null
    }

    @Test
    fun aPersonalExpiryPushRefreshesTheRightsFromTheServer() {
        signIn()
        val user = DataSourceManager.userComponent
        // The server account gains a right that expires an hour (3,600,000 ms) from now, and the
        // expiry push should fetch it.
        session.account.rights += mapOf("code" to "Snapchat", "name" to "Snap", "expiration" to System.currentTimeMillis() + 3_600_000)
        val rights: RolePermissionRepo = user.rolePermissionRepo

        val push = PushEntity(PushType.TYPE_PERSONAL_EXPIRED.type, "", System.currentTimeMillis())
        // Handled once the refreshed permissions enable the right's function.
        assertTrue(deliver(push) { rights.currentRolePermission.functionPermission.snapMsgEnable })
    }

    @Test
    fun eachPushTypeFamilyReachesItsOwnHandler() {
        signIn()
        val unserved = CopyOnWriteArrayList<String>()
        // Server requests collected here include those the server logs and the call-token handler
        // below.
        server.log = { unserved += it }
        val user = DataSourceManager.userComponent
        runBlocking {
            // Group 1001 is stored locally first, so the mute push has a group whose state it can
            // set.
            user.scope.get<GroupLocalDataSource>().addOrUpdateGroup(Group("1001", null, 0, "g", null, "key", 1, "o", 2, 50, 0), emptyList())
        }
        // The count is reset to 0, so a count above 0 shows that the system message was handled.
        AppBadgeUtils.getInstance().saveCount(0)
        val owner = server.accounts.signIn("13800000004").account
        // Another user's team invites this user's phone, so the invite push finds an invitation to
        // fetch.
        server.teams.invite(server.teams.create(owner, "SN4", "Sales"), owner, session.account.phone)
        // The call push has an empty token, which makes the handler request one from call/token.
        val call = """{"calleeId":"${pref.userId}","callerId":"2","channelName":"ch-1","token":"","type":1,"encryptedRandomKey":"k"}"""
        // a call push without a token has the call's token fetched
        server.api("GET", "call/token") { unserved += "/ime/call/token ${it.str("channelName")}"; mapOf("token" to "t") }
        // Each row pairs a push type with its data and a check that shows its handler ran.
        val table: List<Triple<PushType, String, () -> Boolean>> = listOf(
            Triple(PushType.TYPE_CALL, call, { unserved.any { "/ime/call/token" in it } }),
            Triple(PushType.TYPE_TEAM_INVITE, "", { runBlocking { user.teamRepo.allInvitationsFlow.first() }.isNotEmpty() }),
            Triple(PushType.TYPE_GROUP_MUTE, """{"groupId":"1001","state":1}""", { runBlocking { user.groupRepo.getGroup("1001")?.state } == 1 }),
            Triple(PushType.TYPE_IM_SYSTEM_MESSAGE, "", { pref.appBadgeCount > 0 }),
            Triple(PushType.TYPE_OUTER_CONTACT_APPLY, "", { user.userPreference.outerContactApplyTime > 0 }),
        )
        for ((type, data, handled) in table) {
            // The type name is the failure message, so a failing row names itself.
            assertTrue(type.name, deliver(PushEntity(type.type, data, System.currentTimeMillis()), handled))
        }
    }
}
