package com.renvitro.ime.team

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.StartScreens
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.stub.server.Team
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog

/**
 * What the team, plan and deploy job tests share on ModuleTestApp's signed-in user: their account
 * and teams on the stand-in as the app stores them, and taps on what a screen shows.
 */
class TeamTestKit(private val server: StubServer, userId: String) {
    val screens = StartScreens()
    val me: Account = server.accounts.byId(userId.toLong())!!

    /** Another user of the stand-in, signed in on their own phone. */
    fun other(phone: String): Account = server.accounts.signIn(phone).account

    /** Syncs the joined teams as the app does at its start ([team] the current one) and waits for its permissions. */
    fun joined(team: Team): Team {
        val user = DataSourceManager.userComponent
        runBlocking { user.teamRepo.getLatestJoinedTeams() }
        user.userMutablePreference.currentTeamId = team.id
        runBlocking { user.teamRepo.syncTeamMembers(team.id) }
        check(screens.waitFor { user.rolePermissionRepo.currentRolePermission.teamPermission != null }) { "no team permission" }
        return team
    }

    /** The visible text view under [root] showing [text], waiting for it to appear. */
    fun text(root: View, text: String): TextView {
        var found: TextView? = null
        screens.waitFor { found = find(root) { it is TextView && it.isShown && it.text.toString() == text } as TextView?; found != null }
        return found ?: error("no \"$text\" on screen: ${texts(root)}")
    }

    /** Taps the list row (or else the view itself) that shows [text]. */
    fun tapText(root: View, text: String) {
        val shown = text(root, text)
        var view: View = shown
        while (view.parent !is RecyclerView && view.parent is View && view.parent !== root) view = view.parent as View
        screens.tap(if (view.parent is RecyclerView) view else shown)
    }

    /** The texts [root] shows. */
    fun texts(root: View): List<String> {
        val all = mutableListOf<String>()
        find(root) { if (it is TextView && it.isShown && it.text.isNotBlank()) all += it.text.toString(); false }
        return all
    }

    /** Taps the showing dialog's button labelled [label]. */
    fun answer(label: String) {
        var dialog: Dialog? = null
        check(screens.waitFor {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && label in texts(it.window!!.decorView) }
            dialog != null
        }) { "no dialog offers \"$label\"" }
        tapText(dialog!!.window!!.decorView, label)
    }

    /** The fragment [activity]'s navigation host shows. */
    fun shown(activity: Activity): Fragment {
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        return host.childFragmentManager.fragments.first { it.view != null }
    }

    /** The view model [fragment] shows (its screens keep it to themselves). */
    @Suppress("UNCHECKED_CAST")
    fun <T> viewModel(fragment: Fragment): T =
        generateSequence<Class<*>>(fragment.javaClass) { it.superclass }
            .firstNotNullOf { runCatching { it.getDeclaredMethod("getViewModel") }.getOrNull() }
            .apply { isAccessible = true }.invoke(fragment) as T

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
