package com.renvitro.ime.common.event

import android.os.Looper
import com.renvitro.ime.data.persistent.proto.selfie
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.startDatasource
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.push.PushEventCenter
import com.renvitro.ime.push.entity.PushEntity
import com.renvitro.ime.push.entity.PushType
import com.renvitro.ime.stub.server.StubServer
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

/** L2, server events: a push reaches AppEventCenter through PushEventCenter and updates the user's local state. */
@RunWith(RobolectricTestRunner::class)
class PushEventTest {

    private val server = StubServer()

    @After
    fun tearDown() {
        var done = false
        DataSourceManager.userLogout("test end") { done = true }
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        stopKoin()
        server.stop()
    }

    @Test
    fun aPersonalExpiryPushRefreshesTheRightsFromTheServer() {
        val pref = startDatasource().get<CommonMutablePref>()
        pref.customBusinessServer = server.start()
        val session = server.accounts.signIn("13800000003")
        pref.token = session.accessToken
        pref.userId = session.account.id.toString()
        pref.isLogin = true
        DataSourceManager.userLogin(pref.userId)
        val user = DataSourceManager.userComponent
        runBlocking { user.userMutablePreference.updateSelfie { selfie { id = pref.userId } } }
        session.account.rights += mapOf("code" to "Snapchat", "name" to "Snap", "expiration" to System.currentTimeMillis() + 3_600_000)
        val rights: RolePermissionRepo = user.rolePermissionRepo

        check(AppEventCenter.isLogin)
        val push = PushEntity(PushType.TYPE_PERSONAL_EXPIRED.type, "", System.currentTimeMillis())
        // The event centre subscribes on its own thread; a push sent before that is not delivered.
        val refreshed = (1..50).any {
            PushEventCenter.emitPushEntity(push, clicked = false)
            runBlocking { withTimeoutOrNull(200) { rights.rolePermissionFlow.first { it.functionPermission.snapMsgEnable } } } != null
        }
        assertTrue(refreshed)
    }
}
