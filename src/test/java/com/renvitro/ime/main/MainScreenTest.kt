package com.renvitro.ime.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.App
import com.renvitro.ime.StartRunner
import com.renvitro.ime.StartScreens
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.main.contacts.DepartmentContactsActivity
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.stub.server.Team
import com.renvitro.ime.testing.tapTarget
import com.renvitro.ime.testing.withText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/**
 * The user of a team signs in through the app's own login (as README's start does)
 * and reaches Main, whose tabs, missed-call catch-up and contacts tab run against the stand-in.
 */
@RunWith(StartRunner::class)
@Config(application = App::class)
class MainScreenTest {
    private val s = StartScreens()
    private val server = StubServer()
    private val phone = "13800000001"
    private lateinit var me: Account
    private lateinit var team: Team
    private lateinit var bob: Account

    @Before
    fun setUp() {
        s.device()
        s.idle(60_000)
        me = server.accounts.signIn(phone).account
        team = server.teams.create(me, "GA0000000001", "Sales")
        bob = member("13800000005", "Bob")
        server.teams.addDepartment(team, "Dev").members += bob
        server.teams.addDepartment(team, "Ops").members += member("13800000006", "Carol")
    }

    @After
    fun tearDown() {
        // the app keeps its open screens in a static list, which the next test's Main would find
        s.controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        s.stopApp()
    }

    /** A user of the stand-in named [name] who has joined [of]. */
    private fun member(phone: String, name: String, of: Team = team): Account = server.accounts.signIn(phone).account.also {
        it.profile["nickname"] = name
        of.members[it] = 0
        of.joinTimes[it] = System.currentTimeMillis()
    }

    /** From the launcher through the app's SMS login (and the pages after it) to Main. */
    private fun signInToMain(): Activity {
        s.app.getSharedPreferences("boya_first", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit()
        s.enableKeyboard()
        val address = server.start().removePrefix("http://").trimEnd('/')
        var activity = s.launch(s.launcherIntent())
        var next: Intent? = null
        val started = { s.nextStarted()?.also { next = it } != null }
        repeat(10) {
            val root = activity.window.decorView
            when (activity.javaClass.simpleName) {
                "MainActivity" -> return activity
                "ConfigureServerActivity" -> {
                    s.find<EditText>(root, "et_businessserveraddress")!!.setText(address)
                    s.click(root, "tv_get_server_configuration")
                    s.waitFor { s.dialog()?.let { s.find<View>(it.window!!.decorView, "confirmTv") } != null }
                    s.click(s.dialog()!!.window!!.decorView, "confirmTv")
                    s.waitFor { ShadowProcess.wasKilled(Process.myPid()) }
                    s.restartProcess()
                }
                "LoginActivity" -> if (s.find<View>(root, "et_password_repeat") != null) s.click(root, "tv_right_btn") else {
                    s.find<EditText>(root, "et_phone")!!.setText(phone)
                    s.find<View>(root, "iv_policy")?.takeIf { !it.isSelected }?.let { s.tap(it) }
                    s.click(root, "tv_login")
                    s.waitFor { s.find<View>(root, "et_code")?.isShown == true && server.smsCode(phone) != null }
                    s.find<EditText>(root, "et_code")!!.setText(server.smsCode(phone)!!)
                    s.find<View>(root, "tv_login")?.takeIf { it.isShown && it.isEnabled }?.let { s.tap(it) }
                }
                // the card bound at login: the user goes on (tapping again when a tap came too soon)
                "GuardianActivity" -> repeat(3) {
                    if (next == null) listOf("tv_start", "tv_confirm").firstOrNull { s.find<View>(root, it)?.isShown == true }
                        ?.let { s.click(root, it) }
                    s.waitFor(3_000, started)
                }
                "AvatarGuideActivity" -> {
                    s.find<EditText>(root, "et_nickname")!!.setText("Ann")
                    s.click(root, "btn_confirm")
                }
            }
            assertTrue("stuck at ${activity.javaClass.simpleName}", next != null || s.waitFor(8_000, started))
            s.idle(500)
            generateSequence { s.nextStarted() }.lastOrNull { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }?.let { next = it }
            activity = s.launch(next!!)
            next = null
        }
        throw AssertionError("Main never opened")
    }

    /** The tab fragments Main's own fragment shows. */
    private fun shownTabs(main: Activity): List<Fragment> = (main as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<MainFragment>().single().childFragmentManager.fragments
        .filter { it.tag?.startsWith("bottomNavigation#") == true && !it.isHidden }

    @Test
    fun eachTabShowsItsOwnPageOnly() {
        val main = signInToMain()
        val shown = listOf("message", "contact", "vault", "mine").map { tab ->
            s.click(main.window.decorView, "iv_tab_$tab")
            shownTabs(main).map { it.javaClass.simpleName }.also { assertEquals("$tab $it", 1, it.size) }.single()
        }
        assertEquals(4, shown.distinct().size)
    }

    /** A screen pushed from Me shows Back over its title bar's back control, and a tap on the word goes back; the tabs show none. */
    @Test
    fun aPushedScreensBackControlCarriesItsWordAndTheTabsShowNone() {
        val main = signInToMain()
        for (tab in listOf("message", "contact", "vault", "mine")) {
            s.click(main.window.decorView, "iv_tab_$tab")
            assertNull("the $tab tab shows Back", withText(main.window.decorView, "Back"))
        }
        s.tap(tapTarget(main.window.decorView, "App settings"))
        val settings = s.launch(s.nextStarted()!!)
        val word = withText(settings.window.decorView, "Back")!!
        val (control, at) = listOf(s.find<View>(settings.window.decorView, "iv_back")!!, word).map { view ->
            IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        }
        assertTrue("the word lies over its control's foot", control.contains(at.centerX(), at.centerY()) && at.centerY() > control.centerY())
        s.idle(1_000)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            settings.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        s.idle()
        assertTrue("a tap on Back goes back", settings.isFinishing)
    }

    @Test
    fun aCallRingingWhileTheAppWasClosedRingsWhenMainOpens() {
        server.calls.cancel(server.calls.call(bob, team.id, me, team.id, 1, "key"), bob, 1)
        server.calls.call(bob, team.id, me, team.id, 2, "key")
        signInToMain()
        val calls = DataSourceManager.userComponent.callManager
        assertTrue(s.waitFor { calls.currentUIState is UIState.Callee.Incoming })
        // the ringing one of the two, a video call, from Bob
        val incoming = calls.currentUIState as UIState.Callee.Incoming
        assertEquals(listOf(CallType.VIDEO, bob.id.toString()), listOf(incoming.callType, incoming.fromId))
    }

    @Test
    fun theContactsTabListsTheTeamsDepartmentsAndOpensTheirMembers() {
        val main = signInToMain()
        s.click(main.window.decorView, "iv_tab_contact")
        assertTrue(s.waitFor { listOf("Dev", "Ops").all { withText(main.window.decorView, it) != null } })
        // the department's row opens the directory at that department, which lists its member
        s.tap(tapTarget(main.window.decorView, "Dev"))
        val directory = s.launch(s.nextStarted()!!)
        assertEquals(DepartmentContactsActivity::class.java, directory.javaClass)
        assertTrue(s.waitFor { withText(directory.window.decorView, "Bob") != null })
        // the trail above shows the team and the department side by side, each whole
        val trail = s.find<RecyclerView>(directory.window.decorView, "rv_breadcrumb")!!
        val shown = (0 until trail.childCount).map { trail.getChildAt(it) }.filter { it.left >= 0 && it.right <= trail.width }
        assertEquals(listOf("Sales", "Dev"), shown.map { s.find<TextView>(it, "tv_name")!!.text.toString() })
        // the team's name is followed on its line by the separator, the department's by none
        val (team, arrow) = s.find<View>(shown[0], "tv_name")!! to s.find<View>(shown[0], "iv_arrow")!!
        assertTrue(arrow.isShown && arrow.left >= team.right && arrow.top < team.bottom && arrow.bottom > team.top)
        assertFalse(s.find<View>(shown[1], "iv_arrow")!!.isShown)
    }

    /** A team joined from its invitation while Main is open turns the contacts tab and the search to that team. */
    @Test
    fun theContactsTabAndSearchFollowATeamJoinedWithMainOpen() {
        val main = signInToMain()
        s.click(main.window.decorView, "iv_tab_contact")
        assertTrue(s.waitFor { withText(main.window.decorView, "Dev") != null })
        // another user's team invites the user, who joins it as the invitation list's join does (on the main thread)
        val owner = server.accounts.signIn("13800000007").account
        val cartage = server.teams.create(owner, "GA0000000002", "Cartage")
        server.teams.addDepartment(cartage, "Yard").members += member("13800000008", "Milo", cartage)
        server.teams.invite(cartage, owner, phone)
        val teams = DataSourceManager.userComponent.teamRepo
        val join = MainScope().launch { teams.getInvitedTeams(); teams.joinTeam(teams.allInvitationsFlow.first().single().id, cartage.id) }
        assertTrue(s.waitFor { join.isCompleted })
        assertTrue(s.waitFor { listOf("Cartage", "Yard", "Milo").all { withText(main.window.decorView, it) != null } })
        s.click(shownTabs(main).single().requireView(), "iv_setting_search")
        val search = s.launch(s.nextStarted()!!)
        s.find<EditText>(search.window.decorView, "et_search")!!.setText("Mil")
        assertTrue(s.waitFor { withText(search.window.decorView, "Milo") != null })
    }
}
