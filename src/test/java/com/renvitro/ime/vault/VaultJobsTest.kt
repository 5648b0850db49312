package com.renvitro.ime.vault

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.withState
import com.renvitro.ime.StartScreens
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.vault.preview.TbsFilePreviewFragment
import com.renvitro.ime.vault.preview.VaultSimpleMediaPreviewFragment
import com.renvitro.ime.vault.preview.VaultSimpleMediaPreviewFragmentArgs
import java.io.File
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IVaultProvider
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.vault.remote.ImportVaultFileReq
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.team.TeamTestKit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The vault's folders and files on the stand-in server, through the vault's own screens;
 * files are picked as the document picker hands them over ([PickedFiles]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class VaultJobsTest {

    private val server = StubServer()
    private val screens = StartScreens()
    private lateinit var userId: String
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        userId = ModuleTestApp.start(server)
        screens.device()
        Robolectric.buildContentProvider(PickedFiles::class.java).create("picked.files")
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /** Runs the app (and the stand-in's crypto and network work) until [done], at most 30 s. */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) screens.waitFor(100) { false }
        assertTrue(what, done())
    }

    /** A folder opened as a person sees it: its own listing shown, not only pushed. */
    private fun opened(vm: VaultListViewModel, name: String) = until("$name opened") {
        withState(vm) { s -> s.dirStack?.lastOrNull()?.let { it.name == name && s.vaultStorage?.id == it.id } } == true
    }

    private val vault get() = server.vault.of(server.accounts.byId(userId.toLong())!!)

    private fun Activity.shown(): Fragment = (this as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments.first { it.view != null }

    private fun openVault(local: Boolean): Pair<Activity, VaultListFragment> {
        toRoute<IVaultProvider>(Router.VAULT_PROVIDER).startVaultList(launcher, local)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val list = activity.shown() as VaultListFragment
        until("the vault's top") { withState(list.viewModel) { it.vaultStorage } != null }
        return activity to list
    }

    /** Files picked on the document picker the list's add button opens. */
    private fun pick(activity: Activity, list: VaultListFragment, vararg files: Pair<String, ByteArray>) {
        list.fileChooser.launch(GetContent.FileType.All)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val uris = files.map { (name, bytes) ->
            File(RuntimeEnvironment.getApplication().cacheDir, name).writeBytes(bytes)
            Uri.parse("content://picked.files/$name")
        }
        val clip = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().apply { clipData = clip })
    }

    private fun listed(list: VaultListFragment, count: Int): List<VaultFile> {
        until("$count files listed") {
            withState(list.viewModel) { it.vaultStorage?.subFiles?.size } == count
        }
        return withState(list.viewModel) { it.vaultStorage!!.subFiles!! }
    }

    /** Two files picked into a local folder are encrypted into the app's vault directory and listed there. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun pickedFilesAreEncryptedIntoALocalFolder() {
        val (activity, list) = openVault(local = true)
        for (folder in listOf("Sea trials 2026", "Engine logs")) {
            list.viewModel.createFolder(folder)
            opened(list.viewModel, folder)
        }
        // the trail above shows every level whole on one line, each but the last followed by its separator
        val trail = screens.find<RecyclerView>(activity.window.decorView, "rv_breadcrumb")!!
        val path = withState(list.viewModel) { s -> s.dirStack!!.map { it.name } }
        fun shown() = (0 until trail.childCount).map { trail.getChildAt(it) }.filter { it.left >= 0 && it.right <= trail.width }
        until("the trail shows $path") { shown().map { screens.find<TextView>(it, "text")!!.text.toString() } == path }
        val separated = shown().map { crumb ->
            val (name, arrow) = screens.find<View>(crumb, "text")!! to screens.find<View>(crumb, "iv_arrow")!!
            arrow.isShown && arrow.left >= name.right && arrow.top < name.bottom && arrow.bottom > name.top
        }
        assertEquals(listOf(true, true, false), separated)
        // a touch on a level opens it
        screens.tap(shown()[1])
        opened(list.viewModel, "Sea trials 2026")
        val plan = ByteArray(3000) { "plan line ${it / 20}\n"[it % 12].code.toByte() }
        pick(activity, list, "notes.txt" to "hello vault, these are my notes: 42 bytes!".toByteArray(), "plan.txt" to plan)

        val files = listed(list, 2)
        assertEquals(setOf("notes.txt" to 42L, "plan.txt" to 3000L), files.map { it.name to it.size }.toSet())
        // what the vault keeps is ciphertext
        val kept = File(RuntimeEnvironment.getApplication().filesDir, "vault").listFiles()!!.map { it.readBytes() }
        assertTrue(kept.isNotEmpty() && kept.none { String(it).contains("my notes") })
    }

    /**
     * Files picked into the cloud vault go to the object store and the server, list,
     * and open decrypted: a text in the app's viewer, an Office file in the office reader (whose
     * licence check refuses here).
     */
    @Test
    fun cloudFilesAreImportedAndOpenDecrypted() {
        val (activity, list) = openVault(local = false)
        val text = "the cloud copy of my notes, encrypted"
        pick(activity, list, "notes.txt" to text.toByteArray(), "plan.docx" to "PK office bytes".toByteArray())
        val files = listed(list, 2).associateBy { it.name }
        assertEquals(files.values.map { it.url }.toSet(), vault.map { it.url }.toSet())

        fun open(name: String): Activity {
            toRoute<IVaultProvider>(Router.VAULT_PROVIDER).startVaultFilePreview(launcher, files.getValue(name).id)
            val (preview, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
            screens.click(preview.shown().requireView(), "tv_preview")
            return preview
        }
        val preview = open("notes.txt")
        until("text opened") { preview.shown() is VaultSimpleMediaPreviewFragment }
        val args = VaultSimpleMediaPreviewFragmentArgs.fromBundle(preview.shown().requireArguments())
        assertEquals(text, File(args.filePath).readText())
        val office = open("plan.docx")
        until("office reader opened") { office.shown() is TbsFilePreviewFragment }
    }

    /** In a team's vault: the file's key goes under the team's IBC key, fetched from the server for the member. */
    @Test
    fun teamVaultFilesUseTheTeamKey() {
        val me = server.accounts.byId(userId.toLong())!!
        val team = server.teams.create(me, "SN-VAULT-01", "Vault team")
        DataSourceManager.userComponent.userMutablePreference.currentTeamId = team.id
        val (activity, list) = openVault(local = false)
        pick(activity, list, "team.txt" to "for the team".toByteArray())
        listed(list, 1)
        assertEquals(listOf("team.txt"), server.vault.of(me, team.id).map { it.name })
    }

    /**
     * Forwarding from the list needs the file-encryption right, so an unpaid user's tap
     * opens the plan page; the forward the list starts (ChatProvider's vault forward) offers the
     * file, and its department page the team's members: the file goes to one in a department, a
     * contact card to one with none (after a look at the department and Back). The screen is tall
     * enough for the card's forward list to show its departments below the recent contacts (the
     * first forward's receiver, once its chat record is written).
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun vaultFileAndCardAreForwardedToMembersInAndOutOfDepartments() {
        val scope = (RuntimeEnvironment.getApplication() as ModuleTestApp).scope
        val (activity, list) = openVault(local = false)
        pick(activity, list, "report.txt" to "forward me".toByteArray())
        val file = listed(list, 1).single()
        list.viewModel.toggleCheck(file)
        screens.click(list.requireView(), "tv_forward")
        assertEquals("PlanActivity", ModuleTestApp.nextStarted().component!!.shortClassName.substringAfterLast('.'))

        // the user then joins a team, with a member in a department and one in none
        val kit = TeamTestKit(server, userId)
        val team = server.teams.create(kit.me, "SN-FWD", "Sales")
        val (ann, bob) = listOf("13800000002", "13800000003").map { kit.other(it).also { a -> team.members[a] = 0 } }
        server.teams.addDepartment(team, "North").members += ann
        kit.joined(team)
        // as the contacts tab keeps them
        runBlocking { scope.get<TeamRepository>().syncDepartments(team.id) }
        val number = runBlocking { scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(ann.id.toString(), team.id)) }

        val chat = toRoute<IChatProvider>("/chat/default")!!
        val (annName, bobName) = listOf(ann, bob).map { it.profile["nickname"] as String }
        fun forward(start: () -> Unit): Activity = start().let { ModuleTestApp.open(ModuleTestApp.nextStarted()).first }
        fun send(screen: Activity, name: String) {
            kit.tapText(screen.window.decorView, name)
            ModuleTestApp.awaitTrue("confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
            ModuleTestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        }
        val files = forward { chat.startForVaultForward(activity, withState(list.viewModel) { it.selectedIds }) }
        kit.tapText(files.window.decorView, "North")
        send(files, annName)
        until("sent for the chat") {
            runBlocking { scope.get<CryptoTaskUseCase>().getAllTasks() }.any { it.to == number && it.type == FileType.FILE }
        }
        val card = forward { chat.startForContactCardForward(activity, userId) }
        kit.tapText(card.window.decorView, "North")
        kit.text(card.window.decorView, annName)
        (card as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        kit.tapText(card.window.decorView, card.getString(R.string.contacts_text_unsetnonum))
        kit.text(card.window.decorView, bobName)
        assertFalse(annName in kit.texts(card.window.decorView))
        send(card, bobName)
        until("the card reached bob") { server.im.received(server.im.imId(bob.id)).isNotEmpty() }
    }

    @Test
    fun foldersAreMadeMovedAndDeleted() {
        val (activity, list) = openVault(local = false)
        val vm = list.viewModel
        // a folder made is opened; back to the top for the next
        for (name in listOf("plans", "old")) {
            vm.createFolder(name)
            opened(vm, name)
            vm.popupBackStack()
            until("back at the top") { withState(vm) { it.vaultStorage?.id } == 0L }
        }
        until("both listed") { withState(vm) { it.vaultStorage?.subDirs?.size } == 2 }
        val (old, plans) = withState(vm) { s -> s.vaultStorage!!.subDirs!!.let { it.single { f -> f.name == "old" } to it.single { f -> f.name == "plans" } } }

        // old is picked and moved into plans on the folder chooser
        vm.toggleCheck(old)
        screens.click(list.requireView(), "tv_move")
        until("the folder chooser") { activity.shown() is ChooseVaultFolderFragment }
        val chooserFragment = activity.shown() as ChooseVaultFolderFragment
        // its view model is protected: read as the fragment's own
        val chooser = ChooseVaultFolderFragment::class.java.getDeclaredMethod("getViewModel")
            .apply { isAccessible = true }.invoke(chooserFragment) as ChooseVaultFolderViewModel
        until("folders offered") { withState(chooser) { it.dirs }?.map { it.id } == listOf(plans.id) }
        chooser.pushBackStack(plans)
        screens.click(chooserFragment.requireView(), "tv_confirm")
        until("old moved") { vault.single { it.id == old.id }.pid == plans.id }
        until("the top lists plans only") { withState(vm) { it.vaultStorage?.subDirs?.map { f -> f.id } } == listOf(plans.id) }

        // deleting plans takes what it holds with it
        vm.toggleCheck(plans)
        vm.deleteSelectedFiles()
        until("vault empty") { vault.isEmpty() }
    }

    /** The import the upload task ends with, the listings and moves the vault screens read. */
    @Test
    fun importedFilesListByFolderAndKind() {
        val repo = (RuntimeEnvironment.getApplication() as ModuleTestApp).scope.get<VaultRepo>()
        runBlocking {
            val top = repo.getVaultDirectory(0L, isLocalVault = false)!!
            val photos = repo.createVaultDirectory("photos", 0L)
            repo.importFileToVault(photos.id, 0L, listOf(
                ImportVaultFileReq("IMG_1.jpg", 2048, "user-secret/2026/IMG_1", "d1", 0, 1),
                ImportVaultFileReq("notes.txt", 42, "user-secret/2026/notes", "d2", 0, 0),
            ))
            val inPhotos = repo.getVaultDirectory(photos.id, isLocalVault = false)!!
            assertEquals(listOf("IMG_1.jpg", "notes.txt"), inPhotos.subFiles!!.map { it.name })
            assertEquals(top.availableSize - 2090, repo.getVaultDirectory(0L, isLocalVault = false)!!.availableSize)
            // the top shows the photo folder, which lists the vault's photos
            assertTrue(repo.getVaultDirectory(0L, isLocalVault = false)!!.subDirs!!.any { it.dirType == 1 && it.fileCount == 1 })
            assertEquals(listOf("IMG_1.jpg"), repo.getVaultDirectory(-1L, isLocalVault = false)!!.subFiles!!.map { it.name })
            // a folder cannot go into itself
            assertThrows(NetworkApiException::class.java) { runBlocking { repo.moveFiles(photos.id, listOf(photos.id)) } }
        }
    }
}
