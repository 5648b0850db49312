package com.renvitro.ime.vault

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.os.Looper
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.Mavericks
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.TestAndroidKeyStore
import com.renvitro.ime.vault.di.vaultFeatureModule
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The documents provider a picked file comes from: name and size for the query, the bytes for
 * openFile (files under the cache dir, by last path segment).
 */
class PickedFiles : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
            .apply { addRow(arrayOf<Any>(file(uri).name, file(uri).length())) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/**
 * M (vault): a file picked into the local vault goes through the import's checks; an empty file
 * is refused before any task starts.
 */
@RunWith(RobolectricTestRunner::class)
class VaultImportTest {

    private val server = StubServer()
    private lateinit var scope: Scope
    private val app = RuntimeEnvironment.getApplication()

    /** What App adds beside the datasource module: the crypto tasks' reporter (here a silent one). */
    private val appModule = module {
        scope<UserScope> { factory { Reporter { _, _ -> } } }
    }

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        val koin = startKoin {
            androidContext(app)
            modules(getDatasourceModule() + vaultFeatureModule + appModule)
        }.koin
        val session = server.accounts.signIn("13800000002")
        koin.get<CommonMutablePref>().apply {
            customBusinessServer = server.start()
            userId = session.account.id.toString()
            token = session.accessToken
            refreshToken = session.refreshToken
        }
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        scope = koin.createUserScope(session.account.id.toString())
        VaultListViewModel.isLocalVault = true
        Robolectric.buildContentProvider(PickedFiles::class.java).create("picked.files")
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until [done] holds for the view model's state, at most ~30 s. */
    private fun VaultListViewModel.await(done: (VaultListState) -> Boolean): VaultListState {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(this) { it }
            if (done(state)) return state
            Thread.sleep(10)
        }
        throw AssertionError("state never came: ${withState(this) { it }}")
    }

    /** A file as the picker hands it over: a content URI of [PickedFiles]. */
    private fun picked(name: String, text: String): Uri {
        File(app.cacheDir, name).writeText(text)
        return Uri.parse("content://picked.files/$name")
    }

    @Test
    fun emptyFileIsRefused() {
        val vm = scope.get<VaultListViewModel>()
        vm.await { it.vaultStorage != null }

        vm.importFileTask(picked("empty.txt", ""))
        val state = vm.await { it.loading is Fail }

        assertEquals(app.getString(R.string.filevault_toast_emptyfile), (state.loading as Fail).error.message)
        assertTrue(state.vaultStorage!!.subFiles.orEmpty().isEmpty())
    }

    /** A cloud vault list opened over the local one leaves the local one on the local vault. */
    @Test
    fun earlierListKeepsItsVault() {
        val local = scope.get<VaultListViewModel>()
        VaultListViewModel.isLocalVault = false
        scope.get<VaultListViewModel>()
        val pref = scope.get<UserMutablePreference>()
        val localMode = pref.localVaultListMode
        val remoteMode = pref.remoteVaultListMode

        local.toggleViewMode()

        assertEquals(!localMode, pref.localVaultListMode)
        assertEquals(remoteMode, pref.remoteVaultListMode)
    }
}
