/*
 * Drives the group screens end to end against a StubServer, through ModuleTestApp. Screens are
 * opened by route from a bare launcher activity. The next started intent is then created as an
 * activity. Rows are found through their Epoxy models by id, and dialogs and fragments are reached
 * through TeamTestKit. Each test signs a user in with ModuleTestApp.start and seeds groups, teams
 * or accounts directly on the server. Where a screen reads local data, the group or team
 * repositories are synced first. The result is checked on the server's own objects (names,
 * members, state, key versions) by polling with awaitTrue or awaitValue. Signing in as another
 * phone switches whose session the later calls use.
 */
package com.renvitro.ime.group

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState
import com.renvitro.ime.res.contact.model.CheckContactItemModel_
import com.renvitro.ime.res.common.model.TitleContentItem
import com.renvitro.ime.res.group.model.MyGroupItemModel_
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.entity.GroupInviteLink
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.group.detail.GroupManageViewModel
import com.renvitro.ime.group.edit.EditGroupMemberFragment
import com.renvitro.ime.group.edit.avatar.EditGroupAvatarFragment
import com.renvitro.ime.group.edit.avatar.GroupAvatarViewModel
import com.renvitro.ime.main.group.GroupInvitationFromQRCodeActivity
import com.renvitro.ime.stub.server.ImHub
import com.renvitro.ime.stub.server.ObjectStore
import com.renvitro.ime.stub.server.Reply
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.team.TeamTestKit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The user's groups, a group made from the member picker, managed from its detail, joined by its QR link, and its key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class GroupJobsTest {

    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own server.
     */
    private val server = StubServer()

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * Built and set up on first use. It is the context that route navigation and the invitation
     * activity start from.
     */
    private val launcher by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Opens [route] with [extras] as the app does and returns the activity. */
    private fun open(route: String, extras: Bundle = Bundle()): Activity {
        // Navigating from the launcher records a started intent, which open then takes and turns
        // into the shown activity.
        withRoute(route).with(extras).greenChannel().navigation(launcher)
        return ModuleTestApp.open(ModuleTestApp.nextStarted()).first
    }

    @Test
    fun myGroupsListsTheGroupAndOpensItsChat() {
        // start returns the signed-in user's id as a string, and byId finds the same account on
        // the server.
        val me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        // BOB creates the group with the user as a member, so the list shows a group the user does
        // not own.
        val group = server.groups.create(server.accounts.signIn(BOB).account, "Friends", listOf(me))

        val groups = open("/group/groupActivity")
        // rowModels waits until the row with this id is listed; first then picks that row out of
        // the models it returns.
        val row = ModuleTestApp.rowModels(groups, ModuleTestApp.rowId(group.id.toString())).first { it.id() == ModuleTestApp.rowId(group.id.toString()) } as MyGroupItemModel_
        row.clickListener()!!.onClick(groups.window.decorView)
        // Idling runs the click's navigation, so the chat's intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.renvitro.ime.chat.ChatActivity", ModuleTestApp.nextStarted().component?.className)
    }

    @Test
    fun groupMadeInTheMemberPickerWithATeamMemberReachesThem() {
        // The app first signs in as BOB, so that he can join Alice's team as an invited member.
        val bobId = ModuleTestApp.start(server, BOB)
        val alice = server.accounts.signIn(ALICE).account
        val team = server.teams.create(alice, "SN-GROUPS", "Groups")
        server.teams.invite(team, alice, BOB)
        ModuleTestApp.joinInvitedTeam(team.id)
        // The app then signs in as ALICE, so the picker is hers and Bob is the member she picks.
        ModuleTestApp.signIn(server, ALICE)
        // the team's departments, as the contacts tab syncs them
        runBlocking { DataSourceManager.userComponent.teamRepo.syncDepartments(team.id) }

        // The route is spelled as the app registers it, and addMembers opens the picker in add
        // mode.
        val picker = open("/group/creteGroupActivity", Bundle().apply { putBoolean("addMembers", true) })
        // the team's members in no department are under the unset department, which lists Bob
        ModuleTestApp.tapRow(picker, -1L)
        ModuleTestApp.rowModels(picker, ModuleTestApp.rowId(bobId))
        // his row's tap, which Epoxy hands on only from a row in the list
        (picker as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<EditGroupMemberFragment>().first().viewModel.addOrDeletedCheckedId(bobId)
        // Done creates the group from the checked ids and opens its chat.
        ModuleTestApp.tap(picker.findViewById(R.id.tv_done))

        val chat = ModuleTestApp.nextStarted()
        assertEquals("com.renvitro.ime.chat.ChatActivity", chat.component?.className)
        val bob = server.accounts.byId(bobId.toLong())!!
        // single also asserts that Bob got exactly one group delivery.
        val delivery = server.im.received(server.im.imId(bob.id)).single { it.conversationType == ImHub.GROUP }
        assertEquals(ImHub.GROUP, delivery.conversationType)
        // A group target is the prefix, "g", then the group id; stripping the first two gives the
        // id to look up Bob's membership.
        assertTrue(server.groups.memberGroup(delivery.target.removePrefix(server.im.prefix + "g").toLong(), bob) != null)
    }

    /** The member picker's search lists only the members whose name holds the text, with Clear; a name no one has lists none. */
    @Test
    fun memberPickerSearchFindsMembersByPartOfTheName() {
        val me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        val team = server.teams.create(me, "SN-GROUPS", "Groups")
        // Both accounts join the team directly on the server (role 0, join time 0); only Carol,
        // the last one, is kept.
        val carol = listOf("Bob" to BOB, "Carol" to "13800000003").map { (name, phone) ->
            server.accounts.signIn(phone).account.also { it.profile["nickname"] = name; team.members[it] = 0; team.joinTimes[it] = 0L }
        }.last()
        // Sets the current team, then syncs teams, members and departments, so the picker lists
        // these members from local data.
        DataSourceManager.userComponent.userMutablePreference.currentTeamId = team.id
        runBlocking { DataSourceManager.userComponent.teamRepo.run { getLatestJoinedTeams(); syncTeamMembers(team.id); syncDepartments(team.id) } }

        val picker = open("/group/creteGroupActivity", Bundle().apply { putBoolean("addMembers", true) })
        // Collects the ids of contact rows across every Epoxy-backed list on screen; other row
        // kinds are dropped.
        fun rows() = ModuleTestApp.views(picker.window.decorView, RecyclerView::class.java)
            .flatMap { (it.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty() }.filterIsInstance<CheckContactItemModel_>().map { it.id() }
        // Waits for the unset department's row, so the list is loaded before any search is typed.
        ModuleTestApp.rowModels(picker, -1L)
        val search = picker.findViewById<EditText>(R.id.et_search)
        // "Car" is part of Carol's name and not of Bob's.
        search.setText("Car")
        ModuleTestApp.awaitTrue("Carol alone") { rows() == listOf(ModuleTestApp.rowId(carol.id.toString())) }
        assertTrue(picker.findViewById<View>(R.id.iv_clear).isShown)
        search.setText("Zed")
        // Waits for the row with id "empty", which stands in for the list once nothing matches.
        ModuleTestApp.rowModels(picker, ModuleTestApp.rowId("empty"))
        assertEquals(emptyList<Long>(), rows())
    }

    @Test
    fun groupRenamedFromItsDetailAndJoinedByItsQrLink() {
        val me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        val group = server.groups.create(me, "Friends", emptyList())
        // Syncs so the local repository knows the group before its detail screen loads it.
        runBlocking { DataSourceManager.userComponent.groupRepo.syncAllGroups() }
        // The group id goes in under Mavericks' argument key, as a string.
        val detail = open("/group/groupDetailActivity", Bundle().apply { putString("mavericks:arg", group.id.toString()) })

        // rename, once the detail knows its owner (the row takes taps only then)
        ModuleTestApp.rowModels(detail, ModuleTestApp.rowId("dismiss group"))
        ModuleTestApp.tapRow(detail, ModuleTestApp.rowId("group name"))
        // Waits until the field holds the current name, so the typed name is not replaced by that
        // load.
        val name = awaitValue("name shown") {
            ModuleTestApp.views(detail.window.decorView, EditText::class.java).firstOrNull { it.id == R.id.et_name && it.text.toString() == "Friends" }
        }
        name.setText("Friends and family")
        // Save is found by its text through TeamTestKit and tapped.
        TeamTestKit(server, me.id.toString()).tapText(detail.window.decorView, detail.getString(R.string.screens_b_save))
        ModuleTestApp.awaitTrue("renamed") { group.name == "Friends and family" }
        (detail as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Lets the back navigation and any work it posts finish before the detail takes the next
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // the group's QR code carries its invite link, drawn on its screen, and is reset there
        ModuleTestApp.tapRow(detail, ModuleTestApp.rowId("group qrcode"))
        val qr = ModuleTestApp.nextStarted()
        assertEquals("com.renvitro.ime.main.group.GroupQRCodeActivity", qr.component?.className)
        val old = qr.getParcelableExtra<GroupInviteLink>(GroupInviteLink::class.qualifiedName)!!.link
        // The link is the server's base URL, "g/", then the group's link token.
        assertEquals("${server.baseUrl}g/${group.linkToken}", old)
        val (code, _) = ModuleTestApp.open(qr)
        ModuleTestApp.awaitTrue("QR code drawn") { code.findViewById<ImageView>(R.id.iv_qrcode).drawable != null }
        ModuleTestApp.tap(code.findViewById(R.id.iv_refresh))
        // Confirms the reset dialog by its button text.
        TeamTestKit(server, me.id.toString()).answer(code.getString(R.string.messages_button_resetgroupqrcodeok))
        // old keeps the token from before the reset, so the link no longer ends with the group's
        // current token.
        ModuleTestApp.awaitTrue("link reset") { !old.endsWith(group.linkToken!!) }

        // Bob, having scanned the new code, joins; the reset one is refused
        ModuleTestApp.signIn(server, BOB)
        val bob = server.accounts.byPhone(BOB)!!
        // Opens the invitation with the new token, as a scan would.
        GroupInvitationFromQRCodeActivity.start(launcher, group.linkToken!!)
        val (join, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        ModuleTestApp.awaitTrue("invitation") { join.findViewById<TextView>(R.id.tv_group_name).text.toString() == "Friends and family" }
        ModuleTestApp.tap(join.findViewById(R.id.tv_action))
        // Bob joining is seen on the server's member map; the app then opens the group's chat.
        ModuleTestApp.awaitTrue("joined") { bob in group.members }
        assertEquals("com.renvitro.ime.chat.ChatActivity", ModuleTestApp.nextStarted().component?.className)
        // The old token is the last path segment of the old link.
        GroupInvitationFromQRCodeActivity.start(launcher, old.substringAfterLast('/'))
        val (bad, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        // The invitation screen finishes itself for the reset token.
        ModuleTestApp.awaitTrue("refused") { bad.isFinishing }
    }

    @Test
    fun groupManagedByItsOwnerFromItsDetail() {
        val me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        val bob = server.accounts.signIn(BOB).account
        val group = server.groups.create(me, "Friends", listOf(bob))
        runBlocking { DataSourceManager.userComponent.groupRepo.syncAllGroups() }
        val detail = open("/group/groupDetailActivity", Bundle().apply { putString("mavericks:arg", group.id.toString()) })
        // The kit reaches the fragment on top of the detail and that fragment's view model.
        val kit = TeamTestKit(server, me.id.toString())

        // my name in the group, typed once the screen has put the one it reads in the field (which a later read would overwrite)
        ModuleTestApp.tapRow(detail, ModuleTestApp.rowId("group nickname"))
        val name = awaitValue("my name shown") {
            ModuleTestApp.views(detail.window.decorView, EditText::class.java).firstOrNull { it.id == R.id.et_name && it.text.toString() == me.profile["nickname"] }
        }
        name.setText("Al")
        ModuleTestApp.tap(detail.findViewById(R.id.tv_right_btn))
        // The server keeps the group nickname per member, so the user's own entry is checked.
        ModuleTestApp.awaitTrue("nickname") { group.members.getValue(me).nickname == "Al" }
        // and the detail, back from the alias screen, shows it in its row
        val alias = ModuleTestApp.rowId("group nickname")
        // Polls until the row's model carries the new alias, since the detail reloads it on
        // return.
        ModuleTestApp.awaitTrue("alias row") { (ModuleTestApp.rowModels(detail, alias).single { it.id() == alias } as TitleContentItem).content == "Al" }

        // only the owner may speak
        ModuleTestApp.tapRow(detail, ModuleTestApp.rowId("group manage"))
        // Mute is set through the manage screen's view model, not by a tap; state 1 on the server
        // is the result checked.
        kit.viewModel<GroupManageViewModel>(kit.shown(detail)).toggleMute(true)
        ModuleTestApp.awaitTrue("state") { group.state == 1 }
        (detail as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()

        // Bob removed: the group's key changes, a version he never sees
        ModuleTestApp.tapRow(detail, ModuleTestApp.rowId("delete member"))
        // The fragment on top of the detail is the member picker opened by the delete row.
        val picker = kit.shown(detail) as EditGroupMemberFragment
        ModuleTestApp.rowModels(detail, ModuleTestApp.rowId(bob.id.toString()))
        // Bob is checked through the view model, as in the picker test above.
        picker.viewModel.addOrDeletedCheckedId(bob.id.toString())
        ModuleTestApp.tap(detail.findViewById(R.id.tv_done))
        // Removing him moves the group from key version 1 to version 2.
        ModuleTestApp.awaitTrue("removed") { bob !in group.members && group.version == 2 }

        // dissolved
        ModuleTestApp.tapRow(detail, ModuleTestApp.rowId("dismiss group"))
        // Confirms the dissolve dialog by its message text.
        kit.answer(detail.getString(R.string.delete_group_confirm))
        ModuleTestApp.awaitTrue("dissolved") { group.dissolved }
    }

    /** An avatar the storage refuses is shown as failed, and the group keeps the one it had. */
    @Test
    fun aGroupAvatarTheStorageRefusesFailsAndLeavesTheGroupAsItWas() {
        val me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        val group = server.groups.create(me, "Friends", emptyList())
        runBlocking { DataSourceManager.userComponent.groupRepo.syncAllGroups() }
        val detail = open("/group/groupDetailActivity", Bundle().apply { putString("mavericks:arg", group.id.toString()) })
        ModuleTestApp.rowModels(detail, ModuleTestApp.rowId("dismiss group"))
        ModuleTestApp.tapRow(detail, ModuleTestApp.rowId("group avatar"))
        val kit = TeamTestKit(server, me.id.toString())
        // Waits until the avatar fragment is shown, then takes its view model.
        val vm = kit.viewModel<GroupAvatarViewModel>(awaitValue("avatar screen") { kit.shown(detail) as? EditGroupAvatarFragment })
        // Set after the screen opens: from here on, every upload into the public bucket gets 403.
        server.route("PUT", "/${ObjectStore.PUBLIC_BUCKET}/*") { Reply(403) }

        ModuleTestApp.tap(detail.findViewById(R.id.tv_right_btn))
        // An Async counts as complete on both success and failure, so this waits for the upload's
        // outcome, and the next line requires Fail.
        ModuleTestApp.awaitTrue("saved") { withState(vm) { it.loading.complete } }
        assertTrue(withState(vm) { it.loading } is Fail)
        // The group was created without an avatar, and it still has none.
        assertEquals(null, group.avatar)
    }

    /** A second group's detail and manage opened over the first's: the first's still mute and link the first group. */
    @Test
    fun firstOfTwoOpenGroupsIsStillTheOneManaged() {
        val me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        val groups = listOf("Friends", "Family").map { server.groups.create(me, it, emptyList()) }
        runBlocking { DataSourceManager.userComponent.groupRepo.syncAllGroups() }
        val kit = TeamTestKit(server, me.id.toString())
        // Each group's detail is opened and its manage screen tapped in turn; first keeps the
        // first detail, which ends up under the second.
        val first = groups.map { group ->
            open("/group/groupDetailActivity", Bundle().apply { putString("mavericks:arg", group.id.toString()) })
                .also { ModuleTestApp.tapRow(it, ModuleTestApp.rowId("group manage")) }
        }.first()

        // kit.shown(first) is the first detail's manage screen, so only the first group may
        // change.
        kit.viewModel<GroupManageViewModel>(kit.shown(first)).toggleMute(true)
        // The order of groups matches the states: the first muted, the second untouched.
        ModuleTestApp.awaitTrue("first muted") { groups.map { it.state } == listOf(1, 0) }
        (first as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only the first group gains a link token, so the first detail still opens its own group's
        // code.
        ModuleTestApp.tapRow(first, ModuleTestApp.rowId("group qrcode"))
        ModuleTestApp.awaitTrue("first linked") { groups.map { it.linkToken != null } == listOf(true, false) }
    }

    /**
     * The key rule: a member gets the group's key sealed to their own key; when one quits, the
     * others get a new version, which the one who left is refused, and the old version still reads.
     */
    @Test
    fun groupKeyChangesWhenAMemberQuitsAndOnlyTheOthersGetIt() {
        // Alice owns the group and Bob is its other member.
        val me = server.accounts.byId(ModuleTestApp.start(server, ALICE).toLong())!!
        val group = server.groups.create(me, "Friends", listOf(server.accounts.signIn(BOB).account))
        val id = group.id.toString()
        // Fetches the group's encryption key through the repository for whoever is signed in at
        // the time; !! requires a key back.
        fun latest() = runBlocking { DataSourceManager.userComponent.groupRepo.getEncryptKey(id, 0L, true, null)!! }
        // A new group starts at key version 1, holding the server's first key.
        assertEquals(1 to group.keys[0], latest().let { it.version to it.groupKey })

        ModuleTestApp.signIn(server, BOB)
        // Bob, signed in as himself, gets the same first key.
        assertEquals(group.keys[0], latest().groupKey)
        runBlocking { DataSourceManager.userComponent.groupRepo.quitGroup(id) }
        // Once he has quit, the key request fails with the server's code 3222.
        assertEquals(3222, (runCatching { latest() }.exceptionOrNull() as NetworkApiException).code)

        ModuleTestApp.signIn(server, ALICE)
        // Back as Alice, the latest key is version 2, holding the server's second key.
        assertEquals(2 to group.keys[1], latest().let { it.version to it.groupKey })
        assertTrue(group.keys[0] != group.keys[1])
        // Version 1 is still given out for decryption, so earlier messages still open.
        assertEquals(group.keys[0], runBlocking { DataSourceManager.userComponent.groupRepo.getDecryptKey(id, 1, 0L, null) })
    }

    /**
     * Phone numbers the server's sign-in takes as account handles, used to switch between the two
     * users.
     */
    companion object {
        const val ALICE = "13800000001"
        const val BOB = "13800000002"
    }
}
