package com.renvitro.ime.setting

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.azhon.appupdate.manager.DownloadManager
import com.renvitro.ime.StartScreens
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.SettingItemView
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.LauncherIcon
import com.renvitro.ime.datasource.LauncherIconManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.PreLoginRepo
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.stub.server.ObjectStore
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.tapTarget
import com.renvitro.ime.utils.setupTimberTree
import com.tencent.mars.xlog.Log
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber
import com.renvitro.ime.testing.forgetFileProviderRoots

/** Looper time for a wait on the stand-in server: its calls take real time, about a third of this. */
private const val LONG = 30_000L

/** Settings jobs on the screens the settings route opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class SettingJobsTest {
    private val server = StubServer()
    private val s = StartScreens()
    private lateinit var me: Account
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        s.device()
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Timber.uprootAll()
        // the log stand-in keeps its open file across tests, the download manager its context and
        // FileProvider the roots of this test's folders
        Log.appenderClose()
        DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        forgetFileProviderRoots()
        ModuleTestApp.stop(server)
    }

    /** The app's log, as App sets it up, with a line in today's file; the storage settings, as the start fetches them. */
    private fun logging() {
        setupTimberTree(s.app)
        Timber.i("the keyboard opened")
        DataSourceManager.scope.get<PreLoginRepo>().updateConfig()
        assertTrue(s.waitFor(LONG) { !DataSourceManager.dataSourceComponent.commonMutablePreference.ossEndPoint.isNullOrEmpty() })
    }

    /** The settings screen the route opens with [arg] as its start. */
    private fun settings(arg: String? = null): View {
        withRoute(Router.SETTING_ACTIVITY).apply { arg?.let { withString("mavericks:arg", it) } }.navigation(launcher)
        return s.launch(ModuleTestApp.nextStarted()).window.decorView
    }

    @Test
    fun aDisguiseIconIsPickedFromTheSixAndSaved() {
        val screen = settings("changeLauncherSetting")
        val icons = s.find<RecyclerView>(screen, "recycler_view")!!
        assertEquals(LauncherIcon.values().size, icons.childCount)
        s.click(icons.getChildAt(LauncherIcon.values().indexOf(LauncherIcon.CALCULATOR)), "iv_icon")
        s.click(screen, "tv_right_btn")
        assertEquals(listOf(LauncherIcon.CALCULATOR), LauncherIcon.values().filter { LauncherIconManager.isEnabled(s.app, it) })
    }

    /** About finds the published release, its dialog downloads the APK and hands it to the installer. */
    @Test
    fun anUpgradeIsDownloadedAndHandedToTheInstaller() {
        val apk = ByteArray(300_000) { (it % 251).toByte() }
        server.releases.publish("9.9.9", apk, note = "faster")
        val about = settings("about")
        s.click(about, "update_item")
        assertTrue(s.waitFor(LONG) { s.dialog() != null })
        s.click(s.dialog()!!.window!!.decorView, "tv_upgrade")
        var installer: Intent? = null
        assertTrue(s.waitFor(LONG) { s.nextStarted()?.takeIf { it.action == Intent.ACTION_VIEW }?.also { installer = it } != null })
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        val saved = File(launcher.externalCacheDir ?: launcher.cacheDir, "apk/tguardPriDevBoya-9.9.9.apk")
        assertTrue(apk.contentEquals(saved.readBytes()))
        // closed, as the person does: AppProvider (which ARouter keeps) forgets its dialog
        s.dialog()!!.dismiss()
    }

    /** With a team, the settings show the server's call preference and the one picked is stored. */
    @Test
    fun whoMayCallIsReadFromTheServerAndChanged() {
        val team = server.teams.create(me, "GA0000000007", "Sales")
        DataSourceManager.userComponent.userMutablePreference.currentTeamId = team.id
        server.callConfig.set(me, team.id, 2, null, null, null)
        val screen = settings()
        val caller = s.find<SettingItemView>(screen, "item_caller_setting")!!
        val shown = s.find<TextView>(caller, "tv_value")!!
        assertTrue(s.waitFor(LONG) { shown.isShown && shown.text == s.app.getString(R.string.call_button_noonecancallme) })
        s.tap(caller)
        val dialog = s.dialog()!!.window!!.decorView
        s.find<RadioButton>(dialog, "item_all")!!.isChecked = true
        s.click(dialog, "btn_confirm")
        assertTrue(s.waitFor(LONG) { server.callConfig.of(me, team.id).callerType == 0 })
    }

    /** The settings' log-out dialog: its "Cancel" keeps the session, its "Log out" ends it and keeps the user's data and search index. */
    @Test
    fun logOutEndsTheSessionAndCancelKeepsIt() {
        storeATeamAndAMessage()
        val screen = settings()
        s.click(screen, "logoutView")
        s.tap(tapTarget(s.dialog()!!.window!!.decorView, "Cancel"))
        assertTrue(s.dialog() == null && server.accounts.sessionsOf(me).isNotEmpty())
        s.click(screen, "logoutView")
        s.tap(tapTarget(s.dialog()!!.window!!.decorView, "Log out"))
        assertTrue(s.waitFor(LONG) { server.accounts.sessionsOf(me).isEmpty() && !isLogin() })
        assertTrue("team" in userRows() && "chat_content_fts" in userRows("fts_user_${me.id}.db"))
    }

    /** Log-out with "Also clear the data on this device" ticked: the log-out empties the user's database and search index, as log-off does. */
    @Test
    fun logOutWithClearEmptiesTheUserData() {
        storeATeamAndAMessage()
        val screen = settings()
        s.click(screen, "logoutView")
        val dialog = s.dialog()!!.window!!.decorView
        s.tap(tapTarget(dialog, "Also clear the data on this device"))
        s.tap(tapTarget(dialog, "Log out"))
        assertTrue(s.waitFor(LONG) { !isLogin() })
        assertEquals(emptyMap<String, Long>(), userRows())
        // of the search database only FTS4's counts are left, no message's text or words
        assertEquals(setOf("chat_content_fts_stat"), userRows("fts_user_${me.id}.db").keys)
    }

    /** "Also clear the data on this device" ticked and the dialog cancelled: opened again, the dialog shows it still ticked. */
    @Test
    fun theClearTickKeptOnCancelIsShownWhenTheDialogOpensAgain() {
        val screen = settings()
        s.click(screen, "logoutView")
        s.tap(tapTarget(s.dialog()!!.window!!.decorView, "Also clear the data on this device"))
        s.tap(tapTarget(s.dialog()!!.window!!.decorView, "Cancel"))
        s.click(screen, "logoutView")
        assertTrue(s.find<TextView>(s.dialog()!!.window!!.decorView, "clearTv")!!.isSelected)
    }

    private fun isLogin() = DataSourceManager.dataSourceComponent.commonMutablePreference.isLogin

    /** A team of the user's, stored in the user's database as the sign-in stores the joined teams, and a message, stored and indexed for search as the chat stores one. */
    private fun storeATeamAndAMessage() {
        server.teams.create(me, "SN-OUT", "Sales")
        val message = ChatRecord(
            index = "m1", other = 1, sender = me.id.toString(), type = FileType.TEXT, time = 1_000, attribute = 0,
            metadata = "", teamId = 0, flag = 0, contents = listOf(ChatContent("m1", "meet at noon", FileType.TEXT, null, null, 0)),
        )
        runBlocking {
            DataSourceManager.userComponent.teamRepo.getLatestJoinedTeams()
            DataSourceManager.scope.get<ChatRecordUseCase>().addChatRecord(message)
        }
    }

    /** The tables of the user's database file (or [file]) that hold rows, with their counts. */
    private fun userRows(file: String = "shannon_user_${me.id}.edb") = SQLiteDatabase.openDatabase(s.app.getDatabasePath(file).path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table')", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.associateWith { DatabaseUtils.queryNumEntries(db, it) }.filterValues { it > 0 }
    }

    /** The keep-alive guide's help opens its detail, which lists the steps to take. */
    @Test
    fun keepAliveHelpOpensTheDetailWithItsSteps() {
        KeepAliveSettingActivity.start(launcher)
        val guide = s.launch(ModuleTestApp.nextStarted()).window.decorView
        s.click(guide, "ll_faq")
        val detail = s.launch(s.nextStarted()!!).window.decorView
        val steps = s.find<RecyclerView>(detail, "recycler_view")!!
        assertTrue(steps.childCount > 2)
        s.click(steps.getChildAt(1), "tv_action")
        assertNotNull(s.nextStarted())
    }

    /** Feedback with the log: the text is stored and today's log is uploaded and bound to it. */
    @Test
    fun feedbackIsSentWithTheLog() {
        logging()
        val screen = settings("feedback")
        s.find<EditText>(screen, "edt_feedback")!!.setText("The keyboard is slow")
        s.click(screen, "btn_submit")
        assertTrue(s.waitFor(LONG) { server.settings.feedbacks.singleOrNull()?.logs?.isNotEmpty() == true })
        val feedback = server.settings.feedbacks.single()
        assertEquals("The keyboard is slow" to me, feedback.content to feedback.account)
        assertTrue(s.waitFor(LONG) { server.objects.get(ObjectStore.PRIVATE_BUCKET, feedback.logs.single()) != null })
    }

    /** Feedback without an account: the log goes with the feedback and the server keeps it in its object store. */
    @Test
    fun anonymousFeedbackCarriesTheLog() {
        logging()
        val screen = settings("feedbackAnyone")
        s.find<EditText>(screen, "edt_feedback")!!.setText("Cannot log in")
        s.find<EditText>(screen, "et_phone")!!.setText("13900000009")
        s.click(screen, "btn_submit")
        assertTrue(s.waitFor(LONG) { server.settings.feedbacks.isNotEmpty() })
        val feedback = server.settings.feedbacks.single()
        assertEquals("13900000009", feedback.phone)
        assertNotNull(server.objects.get(ObjectStore.PRIVATE_BUCKET, feedback.logs.single()))
    }

    /** Feedback without an account on a day with no log yet: the feedback still goes, with the log part empty. */
    @Test
    fun anonymousFeedbackIsSentWithoutALogFile() {
        val screen = settings("feedbackAnyone")
        s.find<EditText>(screen, "edt_feedback")!!.setText("Cannot log in")
        s.find<EditText>(screen, "et_phone")!!.setText("13900000009")
        s.click(screen, "btn_submit")
        assertTrue(s.waitFor(LONG) { server.settings.feedbacks.isNotEmpty() })
        assertEquals("13900000009", server.settings.feedbacks.single().phone)
    }
}
