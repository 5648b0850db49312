/*
 * Sends message notifications through NotificationFunction and tapped pushes through
 * PushEventCenter, then checks what gets opened and the launcher badge broadcasts. Routes to the
 * chat and app modules resolve to the recording providers defined here, which append to the shared
 * opened list that awaitOpened polls. setUp starts ModuleTestApp, registers those routes and
 * clears the list, in that order, before each test.
 */
package com.renvitro.ime.common.event

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.renvitro.ime.base.utils.RomUtils
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.router.RouteTable
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.notification.NotificationId
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.function.cross.NotificationFunction
import com.renvitro.ime.plan.PlanActivity
import com.renvitro.ime.push.PushEventCenter
import com.renvitro.ime.push.entity.PushEntity
import com.renvitro.ime.push.entity.PushType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.stub.server.StubServer
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** Records what the chat module (not in the build) is asked to open. */
class RecordingChatProvider : IChatProvider {
    /**
     * Only startChatActivity records anything, as "chat <number> <type>"; every other call does
     * nothing.
     */
    override fun init(context: Context) {}
    override val startFragment: Fragment get() = Fragment()
    override fun startChatSettingActivity(context: Context, action: IChatProvider.Action, contactableNumber: Long, clearTask: Boolean) {}
    override fun startChatActivity(context: Context, contactableNumber: Long, contactableType: ContactableType, clearTask: Boolean, tipInfo: String?) {
        NotificationTest.opened += "chat $contactableNumber $contactableType"
    }
    override fun startForContactCardForward(context: Context, userId: String) {}
    override fun startForChatRecordPreview(context: Context, contactableNumber: Long, fileType: FileType, extraMap: Map<String, Any>) {}
    override fun startForVaultForward(context: Context, vaultFileIds: List<Long>) {}
}

/** Records what the app module's provider (not in the build) is asked to open. */
class RecordingAppProvider : IAppProvider {
    override fun init(context: Context) {}
    override fun startInputMethodGuide(context: Context) {}
    override fun startMain(context: Context, clearTask: Boolean, defaultToPage: MainTab?, resetAutoLogin: Boolean) {
        // Only startMain records, and only its clearTask flag, which the tests compare.
        NotificationTest.opened += "main clearTask=$clearTask"
    }
    override fun showAppEvaluateDialog(context: Context, lifecycle: LifecycleOwner) {}
    override fun release() {}
    override fun tryShowUpgradeDialog(context: Context, info: UpgradeInfo, outerView: View?, forceShow: Boolean, onDismiss: () -> Unit) {}
    override fun isShowingUpgradeDialog() = false
}

/** Message notifications, their taps and tapped pushes, and the launcher badge they count on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class NotificationTest {

    companion object {
        /**
         * The router builds the providers from their class names, so the tests cannot hold them
         * and the providers write to this static list. The copy-on-write list allows writes from
         * other threads while the test reads it.
         */
        val opened = CopyOnWriteArrayList<String>()
    }

    private val server = StubServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(notificationManager)

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
        // Registering these routes sends chat and main-screen requests to the recorders. Clearing
        // the list afterwards keeps entries from earlier tests out.
        RouteTable.register(mapOf("/chat/default" to RecordingChatProvider::class.java.name, "/app/default" to RecordingAppProvider::class.java.name))
        opened.clear()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * Only the team and the contact number vary; the name and the remaining flags stay fixed in
     * every test.
     */
    private fun notifyMessage(myTeamId: Long, number: Long) =
        GlobalContext.get().get<NotificationFunction>().showIMNotification("Alice", null, false, myTeamId, number, false, false)

    /** Waits (up to five seconds) until [opened] holds [count] entries. */
    private fun awaitOpened(count: Int): List<String> {
        // The wait is bounded at 100 polls of 50 ms, so at most about five seconds.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // A copy is returned, so later writes to the list do not change what the caller
            // compares.
            if (opened.size >= count) return opened.toList()
            Thread.sleep(50)
        }
        return opened.toList()
    }

    @Test
    fun tappingAMessageNotificationOpensItsChatInTheCurrentTeamElseTheMainScreen() {
        // Team 0 is the current team here, so the tap opens the chat with contact 42 as a personal
        // contact.
        notifyMessage(myTeamId = 0, number = 42)
        notifications.allNotifications.single().contentIntent.send()
        assertEquals(listOf("chat 42 PERSONAL_CONTACT"), awaitOpened(1))

        // Clearing the first notification leaves single() only the new one.
        notificationManager.cancelAll()
        notifyMessage(myTeamId = 7, number = 43)
        notifications.allNotifications.single().contentIntent.send()
        // Team 7 is not the current team, so the tap opens the main screen with clearTask true
        // instead of the chat.
        assertEquals(listOf("chat 42 PERSONAL_CONTACT", "main clearTask=true"), awaitOpened(2))
    }

    @Test
    fun aMessageNotificationCountsOnTheSamsungLauncherBadge() {
        // The manufacturer must be set before the ROM info is read again below.
        ShadowBuild.setManufacturer("samsung")
        // The app reads the phone's ROM once a process (romInfo); the tests share one, where an
        // earlier test may have read it already, so it is read again here as on a Samsung phone.
        val romInfo = Class.forName("com.renvitro.ime.base.utils.RomInfoExtKt").getDeclaredField("romInfo\$delegate")
            .apply { isAccessible = true }.get(null).let { lazy -> lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true } to lazy }
        // Reflection reaches the backing _value of the lazy romInfo delegate; the old value is
        // kept to put back.
        val before = romInfo.first.get(romInfo.second)
        // A fresh read is stored under the manufacturer just set, so the badge code takes that
        // launcher's path.
        romInfo.first.set(romInfo.second, RomUtils.getRomInfo())
        try {
            // Starting the count at 0 makes the two messages broadcast 1 and then 2.
            AppBadgeUtils.getInstance().saveCount(0)
            notifyMessage(myTeamId = 0, number = 42)
            notifyMessage(myTeamId = 0, number = 43)
        } finally {
            // Restoring in finally gives later tests in this process the ROM value they saw
            // before.
            romInfo.first.set(romInfo.second, before)
        }

        val badges = shadowOf(app).broadcastIntents.filter { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
        // Each message adds one to the badge, so the broadcasts carry 1 and 2 and the stored count
        // ends at 2.
        assertEquals(listOf(1, 2), badges.map { it.getIntExtra("badge_count", -1) })
        assertEquals(app.packageName, badges.last().getStringExtra("badge_count_package_name"))
        assertEquals(2, DataSourceManager.dataSourceComponent.commonPreference.appBadgeCount)
    }

    @Test
    fun aNotificationWithAFixedIdIsReplacedNotAddedAgain() {
        repeat(2) {
            // The same fixed ID twice replaces the first notification instead of adding a second.
            DataSourceManager.dataSourceComponent.notificationManager.notify(NotificationId.ContinueToPay.id) {
                setSmallIcon(android.R.drawable.stat_notify_more)
                setContentTitle("Continue to pay")
            }
        }
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun aTappedPushOpensTheScreenOfItsType() {
        // The event centre subscribes on its own thread; a push sent before that is not delivered.
        val system = PushEntity(PushType.TYPE_IM_SYSTEM_MESSAGE.type, "", System.currentTimeMillis())
        // The push is sent again, up to 50 times, until something is opened, because pushes sent
        // before the centre subscribes are lost.
        repeat(50) { if (opened.isEmpty()) PushEventCenter.emitPushEntity(system, clicked = true).also { awaitOpened(1) } }
        // Only the last word, the contact type, is compared; the contact number before it is not
        // checked.
        assertEquals("SYSTEM_MSG", opened.single().substringAfterLast(' '))

        PushEventCenter.emitPushEntity(PushEntity(PushType.TYPE_TEAM_INVITE.type, "", 0), clicked = true)
        // A tapped team invite opens the main screen with clearTask true.
        assertEquals("main clearTask=true", awaitOpened(2).last())

        PushEventCenter.emitPushEntity(PushEntity(PushType.TYPE_PERSONAL_EXPIRED.type, "", 0), clicked = true)
        // A tapped personal-expiry push starts PlanActivity directly instead of going through a
        // provider.
        assertEquals(PlanActivity::class.java.name, ModuleTestApp.nextStarted().component?.className)
    }
}
