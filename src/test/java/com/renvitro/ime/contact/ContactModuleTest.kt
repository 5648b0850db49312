/*
 * Opens the contact module's activity through its route under ModuleTestApp, with a signed-in
 * user, against a StubServer, and checks the resulting screens and server state. contactScreen
 * navigates with extras and opens the started intent. await, tap and tapIn find views by their
 * text, and awaitTrue polls until the server or a repository shows the effect. Server users are
 * made with named and added to contacts or teams before the screen opens, so the screen loads
 * them.
 */
package com.renvitro.ime.contact

import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.stub.server.StubServer
import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.StartScreens
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.testing.tapTarget
import com.renvitro.ime.testing.awaitTrue
import com.renvitro.ime.testing.withText
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The contact module's activity, opened from its route as the contacts tab opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ContactModuleTest {

    private val server = StubServer()
    private lateinit var userId: String

    @Before
    fun setUp() {
        // start returns the ID of the user it signs in, which the tests use as the current user.
        userId = ModuleTestApp.start(server)
        StartScreens().device()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun everyActivityOpensWithItsStartFragment() {
        // A plain resumed activity serves as the context to navigate from.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each route maps to the navigation destination its activity must open on.
        val routes = mapOf(
            "/contact/contactDetailActivity" to R.id.contactDetailFragment,
        )
        for ((route, start) in routes) {
            // greenChannel skips ARouter's interceptors, so navigation goes straight to the
            // activity.
            withRoute(route).withString("user_id", userId).withLong("user_team_id", 0L).greenChannel().navigation(launcher)
            val intent = ModuleTestApp.nextStarted()
            val (activity, destination) = ModuleTestApp.open(intent)
            // The route is the assertion message, so a failure names the route.
            assertFalse(route, activity.isFinishing)
            assertEquals(route, start, destination)
        }
    }

    @Test
    fun aScannedUserLinkFindsItsUserWithTheirTeam() {
        val other = server.accounts.signIn("13800000002").account
        val team = server.teams.create(other, "SN-LINK", "Link team")
        // A link token for another user's account, as a scanned link would carry.
        val token = server.accounts.linkToken(other)
        val found = runBlocking { DataSourceManager.userComponent.contactRepo.getContactByToken(token, 0L) }
        // Both the user ID and the team ID are checked, so the team must come back with the user.
        assertEquals(listOf(other.id.toString(), team.id), listOf(found.id, found.teamId))
    }

    @Test
    fun theCurrentTeamsOuterContactsComeFromTheServer() {
        val me = server.accounts.byId(userId.toLong())!!
        val team = server.teams.create(me, "SN-OUTER", "My team")
        val outer = server.accounts.signIn("13800000003").account
        server.teams.addOuterContact(team, me, outer)
        val contacts = runBlocking {
            // Waits up to five seconds for the first non-empty list, because the flow may emit an
            // empty list first.
            withTimeout(5000) { DataSourceManager.userComponent.contactRepo.getOuterContactsFlow(team.id).first { it.isNotEmpty() } }
        }
        assertEquals(listOf(outer.id.toString()), contacts.map { it.userId })
    }

    /**
     * Read from the server on each use, so it reflects the latest account state.
     */
    private val me get() = server.accounts.byId(userId.toLong())!!

    /** A user of the stand-in named [name]. */
    private fun named(phone: String, name: String): Account = server.accounts.signIn(phone).account.also { it.profile["nickname"] = name }

    /** The contact screen opened by its route with [extras], as the contacts tab and the links open it. */
    private fun contactScreen(vararg extras: Pair<String, String>): FragmentActivity {
        // Each extra is added as a string to the postcard before navigating from a plain launcher
        // activity.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        extras.fold(withRoute("/contact/contactDetailActivity")) { post, (k, v) -> post.withString(k, v) }.greenChannel().navigation(launcher)
        // The started intent is opened as the screen, and the result is cast to FragmentActivity
        // for its fragment manager.
        return ModuleTestApp.open(ModuleTestApp.nextStarted()).first as FragmentActivity
    }

    /**
     * The current screen is taken as the last matching child fragment of the single
     * NavHostFragment; single() fails if there is none or more than one.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T = supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments.filterIsInstance<T>().last()

    private fun FragmentActivity.await(text: String) =
        awaitTrue("\"$text\" shown") { withText(window.decorView, text) != null }

    /** Taps [text] a moment after the last tap (the click filter drops quicker ones). */
    private fun FragmentActivity.tap(text: String) {
        // A second of looper time separates this tap from the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapTarget(window.decorView, text).performClick()
    }

    /** Taps the control [id] of the row that shows [text]. */
    private fun FragmentActivity.tapIn(text: String, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The walk goes up from the view showing the text until an ancestor contains the id.
        // firstNotNullOf throws if no ancestor has it.
        generateSequence<View>(withText(window.decorView, text)) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(id) }.performClick()
    }

    /** A contact's card comes from the server; pinning them and rejecting their calls reach it. */
    @Test
    fun aContactsCardComesFromTheServerAndPinsThem() {
        val bob = named("13800000005", "Bob")
        // The contact is added on the server with a remark, and the card shows that remark rather
        // than the nickname.
        server.contacts.add(me, bob, 0, "Bobby")
        val screen = contactScreen("user_id" to bob.id.toString())
        screen.await("Bobby")
        val detail = screen.shown<ContactDetailFragment>().viewModel
        detail.toggleTop(true)
        detail.toggleRejectCall(true)
        // Pinning is checked on the server record, rejecting calls in the local repository.
        awaitTrue("pinned") { server.contacts.of(me)[bob]!!.topAt > 0 }
        awaitTrue("calls rejected") {
            runBlocking { DataSourceManager.userComponent.contactRepo.isRejectVoipCall(bob.id.toString(), 0L, 0L) }
        }
    }

    /** A phone number typed on the add-friend page finds its user, whom the user adds. */
    @Test
    fun aFriendFoundByPhoneIsAdded() {
        val bob = named("13800000005", "Bob")
        // The mavericks:arg extra chooses which page of the contact screen opens.
        val screen = contactScreen("mavericks:arg" to "add_friend")
        screen.findViewById<EditText>(R.id.et_phone).setText(bob.phone)
        // Lets the typed text settle before the action is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.tv_action).performClick()
        screen.await("Bob")
        screen.tap(screen.getString(R.string.add_to_address_book))
        awaitTrue("Bob added") { bob in server.contacts.of(me) }
    }

    /** Someone who added the user is listed among the new contacts; passing it makes them contacts of each other. */
    @Test
    fun aFriendRequestPassedMakesContactsOfEachOther() {
        val bob = named("13800000005", "Bob")
        // Bob adding the user, and not the reverse, is what makes him a new contact for the user.
        server.contacts.add(bob, me, 0, null)
        val screen = contactScreen("mavericks:arg" to "new_contact")
        screen.await("Bob")
        screen.tapIn("Bob", R.id.tv_action)
        awaitTrue("contacts of each other") { bob in server.contacts.of(me) && me in server.contacts.of(bob) }
        // the passed request syncs the user's contacts from the server
        awaitTrue("Bob stored") {
            // Bob must be the user's only personal contact stored locally after the sync.
            runBlocking { DataSourceManager.userComponent.contactRepo.getPersonalContactsFlow().first() }.map { it.userId } == listOf(bob.id.toString())
        }
    }

    /** With the phone book readable, a number with an account is added and one without is invited. */
    @Test
    fun thePhoneBookAddsAUserAndInvitesANumberWithoutAccount() {
        val bob = named("13800000005", "Bob")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Numbers are stored with spaces. The invite expects "13900000009", so the spaces are
        // removed before sending.
        PhoneBook.rows = listOf("Bob" to "138 0000 0005", "Dan" to "139 0000 0009")
        // The provider is created under the contacts authority, so the address book page queries
        // these rows.
        Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY)
        GuideConfig.setAddContactGuideShowed(true)
        val screen = contactScreen("mavericks:arg" to "address_book")
        screen.await("Dan")
        screen.tapIn("Bob", R.id.tv_add)
        screen.tapIn("Dan", R.id.tv_add)
        awaitTrue("Bob added") { bob in server.contacts.of(me) }
        // Only Dan has no account, so he is the only one invited.
        awaitTrue("Dan invited") { server.contacts.invitesOf(me).map { it.address } == listOf("13900000009") }
    }

    /** A number saved in the phone book without a name leaves the others listed. */
    @Test
    fun aPhoneBookNumberWithoutANameStillListsTheOthers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The first row has a null name and no label; the test passes if Dan is still listed.
        PhoneBook.rows = listOf(null to "139 0000 0008", "Dan" to "139 0000 0009")
        Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY)
        GuideConfig.setAddContactGuideShowed(true)
        contactScreen("mavericks:arg" to "address_book").await("Dan")
    }

    /** A member of another team asks the user; accepted, each is the other's outer contact, renamed by the user. */
    @Test
    fun anOuterContactRequestAcceptedJoinsBothTeams() {
        val mine = server.teams.create(me, "SN-MINE", "Sales")
        val eve = named("13800000007", "Eve")
        val theirs = server.teams.create(eve, "SN-THEIRS", "Partner")
        server.outerContacts.request(eve, theirs, me, mine, 0)
        // The request targets the user's team, so that team is made current and the joined teams
        // are loaded before the page opens.
        DataSourceManager.userComponent.userMutablePreference.currentTeamId = mine.id
        runBlocking { DataSourceManager.userComponent.teamRepo.getLatestJoinedTeams() }
        val screen = contactScreen("mavericks:arg" to "new_outer_contact")
        screen.await("Eve")
        screen.tapIn("Eve", R.id.tv_agree)
        awaitTrue("outer contacts of each other") {
            // Accepting sets a remark of "Eve" on the user's side and addType 0 on Eve's side.
            mine.outerContacts[me]?.get(eve)?.remark == "Eve" && theirs.outerContacts[eve]?.get(me)?.addType == 0
        }
        runBlocking { DataSourceManager.userComponent.contactRepo.updateContactRemark(eve.id.toString(), theirs.id, "Eve P.") }
        // The rename is sent with Eve's team ID, yet it is read back from the record held under
        // the user's team.
        assertEquals("Eve P.", mine.outerContacts[me]!![eve]!!.remark)
    }

    /** A scanned QR card opens its user's card, whom the user adds as a QR-code contact. */
    @Test
    fun aScannedQRCardsUserIsAdded() {
        val bob = named("13800000005", "Bob")
        val screen = contactScreen("user_token" to server.accounts.linkToken(bob))
        screen.await("Bob")
        screen.tap(screen.getString(R.string.add_to_address_book))
        // A contact added from a QR card is expected to have type 3.
        awaitTrue("added from the QR card") { server.contacts.of(me)[bob]?.type == 3 }
    }
}

/** The phone's address book (ContactsContract's phone numbers) holding [rows] of name and number. */
class PhoneBook : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Without a projection, the ID, name, number and contact ID columns are returned.
        val columns = projection ?: arrayOf(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID)
        return MatrixCursor(columns).apply {
            rows.forEachIndexed { i, (name, number) ->
                addRow(columns.map {
                    // The label is the name's first character, or null without a name; every other
                    // column gets i + 1, so the first row's IDs are 1.
                    when (it) { Phone.DISPLAY_NAME -> name; Phone.NUMBER -> number; "phonebook_label" -> name?.take(1); else -> i + 1 }
                })
            }
        }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Rows are static because Robolectric creates the provider, so each test sets them before
         * creating it.
         */
        var rows: List<Pair<String?, String>> = emptyList()
    }
}
