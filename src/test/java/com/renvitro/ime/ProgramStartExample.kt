/*
 * Walks the app from its launcher intent through each screen a new user meets, against a local
 * StubServer. The loop launches a screen and lets act play the user's part for that class name. It
 * then takes the next started intent as the following screen, for at most 14 rounds. act picks its
 * branch by simple class name, and later branches rely on server state from earlier ones, such as
 * the SMS code and the inviting team.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.EditText
import com.renvitro.ime.stub.server.StubServer
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess

/**
 * The program started as its host starts it, for a person to look at: `mvn -B -o test-compile surefire:test@default-test -Dtest=ProgramStartExample`.
 * It starts the stand-in server, lets Robolectric create App, fires the launcher's intent (the
 * Splash.DefaultIcon alias) and goes on as a new user would, printing what each screen shows and
 * saving its picture under target/program-start/. It ends where no further screen opens.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class ProgramStartExample {
    private val server = StubServer()
    private val phone = "13800000001"
    private val ownerPhone = "13800000002"
    private val s = StartScreens(File("target/program-start"))

    @After
    fun tearDown() {
        server.stop()
        s.stopApp()
    }

    @Test
    fun newUserStartsTheProgram() {
        val base = server.start()
        s.device()
        s.idle(60_000)
        println("[start] stand-in server at $base")
        val launcher = s.launcherIntent()
        println("[start] the launcher starts ${launcher.component?.className}")
        var activity: Activity? = s.launch(launcher)
        // Fourteen rounds bound the walk; it ends sooner when nothing opens or a launch throws.
        repeat(14) {
            val current = activity ?: return
            val name = current.javaClass.simpleName
            act(s, name, current, base)
            // waitFor returns whether the condition held within 8 s. The intent it saw is kept in
            // pending, so next is null on a timeout.
            var next = if (s.waitFor(8_000) { s.nextStarted()?.also { pending = it } != null }) pending else null
            // a screen started again on a cleared task replaces the one before it, as on the device
            s.idle(500)
            // Drains every queued start and keeps the last one that carries
            // FLAG_ACTIVITY_CLEAR_TASK. If none carries it, the intent found above stays.
            generateSequence { s.nextStarted() }.lastOrNull { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }?.let { next = it }
            if (next == null) {
                println("[start] stops at $name: nothing further opens")
                return
            }
            println("[start] $name opens ${next.component?.className ?: next.action}")
            // A launch that throws sets activity to null, and the next round's check then ends the
            // walk.
            activity = try {
                s.launch(next)
            } catch (e: Throwable) {
                println("[start] stops: ${next.component?.className} cannot start: $e")
                null
            }
        }
    }

    /**
     * Written only from the wait lambda in the loop, to carry the seen intent out of it.
     */
    private var pending: Intent? = null

    /** Another user of the stand-in server signs in, makes a team with a guardian SN and invites [phone]. */
    private fun anotherUserInvites(): String {
        // The owner signs in with a second number, so the invitation reaches phone from another
        // account.
        val owner = server.accounts.signIn(ownerPhone).account
        val team = server.teams.create(owner, "GA0000000002", "Sales")
        server.teams.invite(team, owner, phone)
        return team.name
    }

    private fun click(s: StartScreens, root: View, id: String) = s.click(root, id)

    private fun act(s: StartScreens, name: String, activity: Activity, base: String) {
        // Idling at both ends lets queued work settle before the lookups and after the clicks.
        s.idle()
        val root = activity.window.decorView
        when (name) {
            "SplashActivity" -> {
                s.show("splash", root)
                // When no dialog is up, the splash is only shown and saved.
                s.dialog()?.let { consent ->
                    s.show("consent", consent.window!!.decorView)
                    click(s, consent.window!!.decorView, "tv_agree")
                    println("[start] consent: agreed")
                }
            }
            "GuideActivity" -> {
                s.show("keyboard-guide", root)
                s.enableKeyboard()
                println("[start] keyboard enabled and chosen in the system settings")
                // Runs the newest activity through pause and resume after the keyboard settings
                // change.
                s.controllers.last().pause().resume()
            }
            "ConfigureServerActivity" -> {
                s.show("configure-server", root)
                val typed = base.removePrefix("http://").trimEnd('/')
                s.find<EditText>(root, "et_businessserveraddress")!!.setText(typed)
                println("[start] typed the server address $typed")
                click(s, root, "tv_get_server_configuration")
                s.waitFor { s.dialog()?.let { s.find<View>(it.window!!.decorView, "confirmTv") } != null }
                val restart = s.dialog()!!.window!!.decorView
                s.show("restart", restart)
                click(s, restart, "confirmTv")
                // The walk waits for the shadow to record the kill, then calls restartProcess
                // before the loop reads the next started screen.
                s.waitFor { ShadowProcess.wasKilled(Process.myPid()) }
                println("[start] the process ends (killed: ${ShadowProcess.wasKilled(Process.myPid())}) and App starts again")
                s.restartProcess()
            }
            "GuardianActivity" -> {
                s.show("guardian", root)
                // the card was bound at login: the user goes on
                listOf("tv_start", "tv_confirm").firstOrNull { s.find<View>(root, it)?.isShown == true }?.let {
                    click(s, root, it)
                }
            }
            "LoginActivity" -> if (s.find<View>(root, "et_password_repeat") != null) {
                s.show("set-password", root)
                click(s, root, "tv_right_btn")
                println("[start] password: skipped")
            } else {
                s.show("login", root)
                s.find<EditText>(root, "et_phone")!!.setText(phone)
                // The policy box is tapped only when it is not yet selected.
                s.find<View>(root, "iv_policy")?.takeIf { !it.isSelected }?.let { s.tap(it) }
                click(s, root, "tv_login")
                // Waits both for the code field and for the server to hold a code, since the code
                // to type comes from the server.
                s.waitFor { s.find<View>(root, "et_code")?.isShown == true && server.smsCode(phone) != null }
                val code = server.smsCode(phone)!!
                s.show("login-code", root)
                println("[start] the SMS code from the stand-in server: $code")
                s.find<EditText>(root, "et_code")!!.setText(code)
                // Login is tapped again only when it is shown and enabled.
                s.find<View>(root, "tv_login")?.takeIf { it.isShown && it.isEnabled }?.let { s.tap(it) }
            }
            "AvatarGuideActivity" -> {
                s.show("profile", root)
                s.find<EditText>(root, "et_nickname")!!.setText("Ann")
                click(s, root, "btn_confirm")
                println("[start] profile: nickname Ann")
            }
            "TeamInvitationListActivity" -> {
                s.show("no-team", root)
                val team = anotherUserInvites()
                println("[start] another user ($ownerPhone) makes the team $team and invites $phone")
                // the list's two refreshes race: the joined-teams one may delete the invited team (README)
                for (tap in 1..4) {
                    click(s, root, "ll_refresh")
                    if (s.waitFor(10_000) { s.find<View>(root, "tv_join")?.isShown == true }) break
                    println("[start] the list does not show the invitation: the user taps refresh again")
                }
                s.show("team-invitation", root)
                click(s, root, "tv_join")
                val confirm = s.dialog()!!.window!!.decorView
                s.show("join-team", confirm)
                click(s, confirm, "confirmTv")
                println("[start] joined the team")
            }
            "TeamJoinSuccessActivity" -> {
                s.show("joined", root)
                click(s, root, "tv_ok")
            }
            "MainActivity" -> for (tab in listOf("message", "contact", "vault", "mine")) {
                click(s, root, "iv_tab_$tab")
                // A condition that never holds makes this a 2 s pause before each tab is saved.
                s.waitFor(2_000) { false }
                println("[start] main: the $tab tab")
                s.show("main-$tab", root)
            }
            else -> s.show(name, root)
        }
        s.idle()
    }
}
