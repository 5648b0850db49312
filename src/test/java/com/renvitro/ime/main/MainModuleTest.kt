/*
 * Drives the main module's screens against a fresh StubServer per test. Routes built with
 * withRoute, IMainProvider methods, start helpers and direct intents each leave a started intent;
 * ModuleTestApp.nextStarted takes it and ModuleTestApp.open launches it, returning the activity
 * and its start destination. Other tests first seed the server and the local stores, then check
 * the QR card and its share dialog, the web view's watermark after recreation, contact and message
 * search, the profile's QR row and the invite records. Results that arrive later are awaited with
 * awaitTrue or with bounded loops of looper idling and short sleeps.
 */
package com.renvitro.ime.main

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.withState
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.local.ChatContentFtsDao
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.persistent.proto.selfie
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.main.search.SearchContactableFragment
import com.renvitro.ime.main.search.SearchContactableViewModel
import com.renvitro.ime.main.search.model.SearchedChatRecordModel_
import com.renvitro.ime.persistent.map.ImeMode
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.proto.ContactContactableId
import org.koin.core.context.GlobalContext
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.entity.GroupForInviteRes
import com.renvitro.ime.datasource.network.entity.GroupInviteLink
import com.renvitro.ime.datasource.network.entity.Owner
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.main.mine.MyQRCodeShareDialog
import com.renvitro.ime.main.mine.MyQRCodeShareDialogArgs
import com.renvitro.ime.main.team.PaySuccessActivity
import com.renvitro.ime.main.team.TeamAdminActivity
import com.renvitro.ime.main.team.TeamDissolveActivity
import com.renvitro.ime.main.team.TeamDissolveSuccessActivity
import com.renvitro.ime.main.team.TeamJoinSuccessActivity
import com.renvitro.ime.main.team.TeamNameEditActivity
import com.renvitro.ime.main.team.TeamRenewActivity
import com.renvitro.ime.StartScreens
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.stub.server.Team
import com.renvitro.ime.testing.awaitTrue
import com.renvitro.ime.testing.tapTarget
import com.renvitro.ime.testing.withText
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The main module's activities, opened from MainProvider, their routes or their start helpers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class MainModuleTest {

    private val server = StubServer()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
        StartScreens().device()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun everyActivityOpensWithItsStartFragment() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val main = toRoute<IMainProvider>("/main/default")
        // One day (86 400 000 ms) ahead, passed as the later timestamp of each invite link and
        // invitation below.
        val later = System.currentTimeMillis() + 86_400_000L
        // Each entry holds a label for failure messages, the call that starts the screen, and the
        // nav destination expected at start, or null where open is expected to report none.
        val starts: List<Triple<String, () -> Unit, Int?>> = listOf(
            Triple("web view", { withRoute("/main/webViewActivity").withString("url", server.baseUrl).greenChannel().navigation(launcher) }, null),
            Triple("department contacts", { withRoute("/main/deptContactActivity").greenChannel().navigation(launcher) }, R.id.departmentContactsFragment),
            Triple("share app", { withRoute("/main/shareApp").greenChannel().navigation(launcher) }, R.id.shareAppFragment),
            Triple("search", { withRoute("/main/searchContactableActivity").greenChannel().navigation(launcher) }, R.id.searchContactableFragment),
            Triple("invitation guide", { withRoute("/main/team/teamInvitationGuideActivity").greenChannel().navigation(launcher) }, R.id.teamGuideHomeFragment),
            Triple("group QR code", {
                // The link travels as a parcelable extra whose key is its class's qualified name.
                withRoute("/main/groupQrcode")
                    .withParcelable(GroupInviteLink::class.qualifiedName, GroupInviteLink("g1", "g", server.baseUrl, later, false))
                    .greenChannel().navigation(launcher)
            }, null),
            Triple("invitation error", { main.startInvitationError(launcher, "tip") }, null),
            Triple("group invitation", {
                // The group invitation is opened from a QR token together with the group's invite
                // details.
                main.startInvitationForQRCode(launcher, "token", GroupForInviteRes(1, "g", null, 1, 10, 1, null, later, false))
            }, null),
            Triple("team invitation", {
                val owner = Owner("u1", null, "owner", null)
                main.startInvitationForQRCode(launcher, "tguard://shannon/team/invite/tok1", TeamForInviteRes(1, 1, "t", null, null, 1, later, 10, 1, owner, later, false))
            }, null),
            Triple("index type", { main.gotoIndexType(launcher) }, R.id.indexSettingFragment),
            Triple("scan", { main.startScan(launcher, ScanAction.Default) }, com.renvitro.ime.deploy.R.id.scan),
            Triple("team detail", { main.gotoTeamDetail(launcher, 1L) }, null),
            Triple("team QR code", { main.gotoTeamQRCode(launcher, TeamInviteLink(1, "t", server.baseUrl, later, 0, false)) }, null),
            Triple("team invitations", { main.startTeamInvitation(launcher, TeamInvitationAction.Default, false) }, null),
            Triple("team admins", { launcher.startActivity(Intent(launcher, TeamAdminActivity::class.java)) }, R.id.teamAdminFragment),
            Triple("pay success", { PaySuccessActivity.start(launcher, later) }, null),
            Triple("dissolve", { TeamDissolveActivity.start(launcher, 1L, "t", 0) }, null),
            Triple("dissolved", { TeamDissolveSuccessActivity.start(launcher, "t", 0) }, null),
            Triple("joined", { TeamJoinSuccessActivity.start(launcher, "t", TeamJoinSuccessActivity.Type.Join) }, null),
            Triple("team name", { TeamNameEditActivity.start(launcher, 1L) }, null),
            Triple("renew", { TeamRenewActivity.start(launcher, 1L) }, null),
        )
        // Each start is followed at once by nextStarted, so each step consumes the intent its own
        // call produced; a call that started nothing, or started two, would put later entries out
        // of step.
        for ((name, start, fragment) in starts) {
            start()
            val intent = ModuleTestApp.nextStarted()
            val (activity, destination) = ModuleTestApp.open(intent)
            // Screens about a team the stand-in server does not have close again at once (their data
            // says so); each still sets its layout and start fragment first.
            assertTrue(name, activity.findViewById<ViewGroup>(android.R.id.content).childCount > 0)
            // Where fragment is null, the assertion requires open to report no destination.
            assertEquals(name, fragment, destination)
        }
    }

    /** A web page opened with the watermark shows it again once recreated, as on a rotation. */
    @Test
    fun theWebViewKeepsItsWatermarkWhenRecreated() {
        // The user's profile is written and encrypt mode is set before the activity is built, so
        // the screen finds them when it is created.
        val pref = DataSourceManager.dataSourceComponent.commonMutablePreference
        runBlocking {
            DataSourceManager.userComponent.userMutablePreference.updateSelfie { selfie { id = pref.userId; nickname = "Ann"; phone = "13800001234" } }
        }
        pref.imeMode = ImeMode.ENCRYPT_MODE
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("pathUrl", server.baseUrl).putExtra("show_watermark", true)
        // setup() runs the whole create-to-resume cycle, then recreate() tears the activity down
        // and builds it again from its saved state, as a configuration change does.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The foreground is read before close() destroys the activity; a BitmapDrawable there is
        // the watermark drawn after recreation.
        val foreground = web.get().window.decorView.foreground
        web.close()
        assertTrue(foreground is BitmapDrawable)
    }

    @Test
    fun myQRCodeShareOpensTheShareDialogWhichSendsTheCard() {
        // The user record is fetched from the server first, so the QR screen has a signed-in user
        // to show.
        runBlocking { DataSourceManager.userComponent.userRepo.updateUser() }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        withRoute("/main/myQrcode").withString("link", server.baseUrl + "u/me").greenChannel().navigation(launcher)
        val (activity, destination) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        assertEquals(R.id.myQRCodeFragment, destination)
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val looper = shadowOf(Looper.getMainLooper())
        // Advancing the clock a second runs work the fragment posted with a delay before the share
        // icon is tapped.
        looper.idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.iv_share).performClick()
        // the fragment reads the signed-in user from its data store before it navigates
        repeat(100) { if (host.navController.currentDestination?.id != R.id.myQRCodeShareDialog) { looper.idle(); Thread.sleep(50) } }
        // The loop above gives up after 100 rounds of idling plus 50 ms sleeps, about 5 s, so this
        // assertion is what fails on a timeout.
        assertEquals(R.id.myQRCodeShareDialog, host.navController.currentDestination?.id)
        looper.idleFor(Duration.ofSeconds(1))
        // single() fails if the dialog was not added, or was added twice.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<MyQRCodeShareDialog>().single()
        // the share row's last item, More: the card as an image to the system share sheet
        dialog.requireView().findViewById<RecyclerView>(R.id.rv_share).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // The More entry starts a chooser that wraps an ACTION_SEND intent; the inner intent is
        // read with the typed getParcelableExtra overload.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }

    @Test
    fun myQRCodeOpenedWithoutALinkShowsTheUsersLinkFromTheServer() {
        // As in the previous test, the user record is fetched first so the screen can ask for the
        // user's own link.
        runBlocking { DataSourceManager.userComponent.userRepo.updateUser() }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as the Shortcuts path opens it: no link, so the screen fetches the user's own
        withRoute("/main/myQrcode").greenChannel().navigation(launcher)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val qrcode = activity.findViewById<ImageView>(R.id.iv_qrcode)
        val looper = shadowOf(Looper.getMainLooper())
        // the layout's placeholder art until the link's code is drawn
        val placeholder = qrcode.context.getDrawable(R.drawable.ic_mine_qrcode)!!.constantState
        // The wait is bounded at 100 rounds of about 50 ms; the loop never fails by itself, and
        // the assertion after it checks the result.
        repeat(100) { if (qrcode.drawable?.constantState in listOf(null, placeholder)) { looper.idle(); Thread.sleep(50) } }
        assertNotNull(qrcode.drawable)
        // the card's link, as the share dialog gets it (after the click guard's interval)
        looper.idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.iv_share).performClick()
        repeat(100) { if (host.navController.currentDestination?.id != R.id.myQRCodeShareDialog) { looper.idle(); Thread.sleep(50) } }
        // The link reaches the dialog as a navigation argument, so it is read from the back stack
        // entry's arguments rather than from the dialog's views.
        val args = MyQRCodeShareDialogArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        // The expected link is the server's base URL, then u/, then the signed-in account's link
        // token.
        assertEquals(server.baseUrl + "u/" + server.accounts.byPhone("13800000001")!!.linkToken, args.link)
    }

    /** The signed-in user owns the team "Sales", current in the app, with Bob in department Dev and Carol in Ops. */
    private fun teamWithDepartments(): Triple<Account, Team, Account> {
        // The signed-in account is looked up on the server, and the team is created with it as
        // owner.
        val me = server.accounts.byPhone("13800000001")!!
        val team = server.teams.create(me, "SN-MAIN", "Sales")
        // Each new member is signed in on the server, given a nickname, and added to the team with
        // member value 0 and join time 0.
        val (bob, carol) = listOf("Bob" to "13800000005", "Carol" to "13800000006").map { (name, phone) ->
            server.accounts.signIn(phone).account.also { it.profile["nickname"] = name; team.members[it] = 0; team.joinTimes[it] = 0L }
        }
        // Each of the two departments gets one member, so the department tree has something to
        // sync for both.
        server.teams.addDepartment(team, "Dev").members += bob
        server.teams.addDepartment(team, "Ops").members += carol
        val c = DataSourceManager.userComponent
        // The team is made current locally, and the joined teams and this team's members are
        // pulled before any screen opens.
        c.userMutablePreference.currentTeamId = team.id
        runBlocking { c.teamRepo.getLatestJoinedTeams(); c.teamRepo.syncTeamMembers(team.id) }
        // Returns the owner, the team and the first member; the second member is reached only
        // through the team.
        return Triple(me, team, bob)
    }

    /** Team members are found by name, and a group by its name, on the search screen. */
    @Test
    fun searchFindsTeamMembersAndGroups() {
        val (me, team, bob) = teamWithDepartments()
        // A group owned by the user, with the first member in it, inside the team.
        server.groups.create(me, "Launch", listOf(bob), team)
        // the contacts tab's department tree syncs the departments (as Main opens it)
        runBlocking {
            // Waits at most 5 s for the tree to hold both departments; withTimeout throws and
            // fails the test otherwise.
            withTimeout(5_000) {
                DataSourceManager.userComponent.teamRepo.getDepartmentsFlowWithSync("")
                    .first { tree -> tree.children.mapNotNull { it.department?.name }.containsAll(listOf("Dev", "Ops")) }
            }
        }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        withRoute("/main/searchContactableActivity").greenChannel().navigation(launcher)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val search = activity.findViewById<EditText>(R.id.et_search)
        // Each pair is a search key and the text expected on screen; the middle key is a prefix of
        // the name it finds.
        for ((key, found) in listOf("Bob" to "Bob", "Car" to "Carol", "Launch" to "Launch")) {
            search.setText(key)
            awaitTrue(key) { withText(activity.window.decorView, found) != null }
        }
    }

    /** A key changed and changed straight back is searched again rather than left without results. */
    @Test
    fun searchAKeyChangedAndChangedBackFindsAgain() {
        teamWithDepartments()
        runBlocking {
            withTimeout(5_000) { DataSourceManager.userComponent.teamRepo.getDepartmentsFlowWithSync("").first { it.children.isNotEmpty() } }
        }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        withRoute("/main/searchContactableActivity").greenChannel().navigation(launcher)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        // The search fragment sits inside the activity's NavHostFragment, so it is taken from the
        // host's child fragment manager.
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<SearchContactableFragment>().first()
        // the screen keeps its view model to itself
        val model = SearchContactableFragment::class.java.getDeclaredMethod("getViewModel")
            .apply { isAccessible = true }.invoke(fragment) as SearchContactableViewModel
        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("Bob")
        awaitTrue("Bob") { withText(activity.window.decorView, "Bob") != null }
        // The result round before the change; a later round proves that a new search ran.
        val round = withState(model) { it.searchedResultRound }
        // The key changes and changes back with no idling in between, so the screen ends on the
        // same key it last searched.
        search.setText("Bo")
        search.setText("Bob")
        // Waits for a newer round that has finished searching and holds a non-empty entry under
        // key 0 of allSearchableMap.
        awaitTrue("Bob again") { withState(model) { it.searchedResultRound > round && !it.isSearching && !it.allSearchableMap[0].isNullOrEmpty() } }
    }

    /** A message sent in a chat is one row of the user's search index and one result on the search screen. */
    @Test
    fun searchListsASentMessageOnce() {
        // The signed-in user's data is resolved from that user's Koin scope.
        val scope = GlobalContext.get().getUserScope()!!
        val peer = server.accounts.signIn("13800000002").account.id.toString()
        val number = runBlocking {
            // The contact is stored before its contactable number is asked for; that number is the
            // target of the encrypt task below.
            scope.get<ContactLocalDataSource>().addOrUpdateContact(Contact(peer, null, "Wang", null, null, 0, 0L))
            scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(peer, 0L))
        }
        // as the chat screen's send does; once gone out, it is stored again under the server's index
        val source = TextSource("lunch at noon")
        scope.get<CryptoTaskManager>().commitTask(EncryptTask(source, FileType.TEXT, number), source)
        // Done when the server holds exactly one index and the local chat record under that id,
        // written in base 16, no longer carries a crypto task state.
        awaitTrue("sent") {
            server.indexes.all().singleOrNull()?.let { runBlocking { scope.get<ChatRecordUseCase>().getChatRecord(it.id.toString(16)) } }
                ?.takeIf { it.cryptoTaskState == null } != null
        }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        withRoute("/main/searchContactableActivity").greenChannel().navigation(launcher)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        // the user's first search screen indexes the stored messages first
        awaitTrue("indexed") { scope.get<UserMutablePref>().isSyncedChatContentFTS }
        activity.findViewById<EditText>(R.id.et_search).setText("lunch")
        // Collects the search result models from every Epoxy-backed RecyclerView in the window and
        // keeps only the chat-record results.
        val found = {
            ModuleTestApp.views(activity.window.decorView, RecyclerView::class.java)
                .flatMap { (it.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty() }.filterIsInstance<SearchedChatRecordModel_>()
        }
        awaitTrue("found") { found().isNotEmpty() }
        // One result and one full-text row: the message is indexed once, though it was stored
        // again after sending.
        assertEquals(1, found().size)
        assertEquals(1, scope.get<ChatContentFtsDao>().getAllChatContentFts().size)
    }

    /** The profile's "My QR code" row, shown to a member of a team, opens the user's QR card with their link. */
    @Test
    fun theProfilesQRCodeRowOpensMyQRCode() {
        teamWithDepartments()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        withRoute("/user/userInfoActivity").greenChannel().navigation(launcher)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        // the row shows once the profile has read the user's teams
        StartScreens().waitFor(2_000) { false }
        // The row is found by its label text and clicked; clicking it should start the QR card.
        tapTarget(activity.window.decorView, activity.getString(R.string.mine_text_myqrcode)).performClick()
        val card = ModuleTestApp.nextStarted()
        // The card's intent carries the same link that was expected from the QR screen: base URL,
        // u/, then the account's link token.
        assertEquals(server.baseUrl + "u/" + server.accounts.byPhone("13800000001")!!.linkToken, card.getStringExtra("link"))
    }

    /** The share page's invite records list whom the user invited and who signed up, by the name they signed up with. */
    @Test
    fun inviteRecordsListTheInvitedWhoSignedUp() {
        // Both numbers are added as personal contacts under the same name; only the second then
        // signs up on the server, under a different nickname.
        for (phone in listOf("13900000008", "13900000009")) {
            runBlocking { DataSourceManager.userComponent.contactRepo.addPersonalContact(phone, null, 1, "Dan", null) }
        }
        server.accounts.signIn("13900000009").account.profile["nickname"] = "Dan D."
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        withRoute("/main/shareApp").greenChannel().navigation(launcher)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        // A second of looper time passes before the invite icon is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.iv_invite).performClick()
        // The invitee appears under the nickname they signed up with, not the name they were saved
        // under as a contact.
        awaitTrue("the invitee is listed") { withText(activity.window.decorView, "Dan D.") != null }
        // the one not signed up yet is not
        assertEquals(null, withText(activity.window.decorView, "13900000008"))
    }
}
