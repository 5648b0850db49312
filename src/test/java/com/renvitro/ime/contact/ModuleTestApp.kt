package com.renvitro.ime.contact

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyModel
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.im.IMManager
import com.renvitro.ime.common.event.getNotificationKoinModule
import com.renvitro.ime.common.extensions.lastClickTime
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.RouteTable
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.function.cross.FunctionErrorHandler
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import com.renvitro.ime.persistent.map.OssConfigMutablePref
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.datasource.repository.PreLoginRepo
import android.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.TestAndroidKeyStore
import com.renvitro.ime.testing.stopKoinAndItsCoroutines
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The application the module tests run on: it wires the app as App.onCreate does (the routes,
 * the data source and notification Koin modules plus each module provider's module, Mavericks'
 * view models from the user's Koin scope) and signs a user in on the stand-in server.
 */
class ModuleTestApp : Application(), UserKoinScopeComponent {

    companion object {
        /** App's list of module providers; those not built yet are not registered and so left out. */
        private val providers = listOf(
            "/main/default", "/user/default", "/setting/default", "/call/default", "/deploy/default", "/ime/default",
            "/group/default", "/chat/default", "/contact/default", "/team/default", "/plan/default", "/vault/default"
        )

        /** What App's own module gives the user scope: the tracker's reporter and the error handlers. */
        private val appModule = module {
            scope<UserScope> {
                factory<Reporter> { Reporter { infoType, values -> Tracker.report(infoType, values) } }
                val handlers = named(
                    FunctionErrorHandler.Type::class.getFullName() + "_" + FunctionErrorHandler::class.getFullName()
                )
                scoped<Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>>(handlers) {
                    MultibindingImpl(this, handlers, FunctionErrorHandler::class)
                }
            }
        }

        /** The screens [open] opened, which a switch of user and the test's end close. */
        private val opened = mutableListOf<ActivityController<*>>()

        /** Starts the app's wiring against [server], signs [phone] in and returns the user's id. */
        fun start(server: StubServer, phone: String = "13800000001"): String {
            val app = RuntimeEnvironment.getApplication() as ModuleTestApp
            // ARouter.init reads the app's versionName, which the manifest does not give yet
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
            TestAndroidKeyStore.install()
            RouteTable.register()
            ARouter.init(app)
            val baseUrl = server.start()
            val koin = startKoin {
                androidContext(app)
                modules(getDatasourceModule(), getNotificationKoinModule(), appModule)
                // in the same start, as App does, so that their instances made at a user scope's
                // start join the datasource's (IM, crypto tasks, missed calls)
                providers.forEach { path -> (toRoute<Any?>(path) as? DIModuleProvider)?.let { modules(it.koinModule) } }
            }.koin
            Mavericks.initialize(app, viewModelDelegateFactory = KoinViewModelFactory(app))
            val pref = koin.get<CommonMutablePref>()
            pref.customBusinessServer = baseUrl
            // the IM address, as the server configuration keeps it from app/config
            pref.imServer = "${server.host}:${server.port}"
            // and its IM prefix, which the start screen's app/config leaves before any sign-in
            koin.get<OssConfigMutablePref>().imPrefix = server.im.prefix
            return signIn(server, phone)
        }

        /**
         * Signs [phone] in on the stand-in (after the app's own logout of whoever is in) and opens
         * the user's scope, keeping what a login keeps: the session, the server's app/config (fetched
         * by the app's PreLoginRepo), the guardian's public key, uploaded as the login uploads it, and
         * the user's IBC keys from the login's kgcUser.
         */
        fun signIn(server: StubServer, phone: String): String {
            val koin = GlobalContext.get()
            val pref = koin.get<CommonMutablePref>()
            if (pref.isLogin) {
                // the app's logout leaves none of the user's screens behind (it restarts the main
                // screen in a task of its own); left open, a screen's flows go on asking the server
                // without a session, and its "token is invalid" logs out the user signed in next
                opened.forEach { it.close() }
                opened.clear()
                val out = CountDownLatch(1)
                DataSourceManager.userLogout("switch user") { out.countDown() }
                while (!out.await(20, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
            }
            val session = server.accounts.signIn(phone)
            pref.token = session.accessToken
            pref.refreshToken = session.refreshToken
            pref.userId = session.account.id.toString()
            pref.isLogin = true
            val guardian = koin.get<ISmCipher>() as Guardian
            val keyVersion = server.accounts.addKey(
                session.account, Base64.encodeToString(guardian.getOrGenerateSm2PubKey(), Base64.NO_WRAP), guardian.name
            )
            pref.isPubKeyUploaded = true
            DataSourceManager.userLogin(pref.userId)
            val user = koin.getUserScope()!!
            val keys = server.kgc.user(session.account)
            user.get<UserKeyMutablePref>().apply {
                pkcVersion = keyVersion; idPkcPubKeyUploaded = true
                ibcVersion = keys["version"] as Int
                ibcEncryptPriKey = keys["encUser"] as String
                ibcCenterEncryptPubKey = keys["encPubKey"] as String
                ibcGe = keys["ge"] as String
                ibcSignPriKey = keys["signUser"] as String
                ibcCenterSignPubKey = keys["signPubKey"] as String
                ibcGs = keys["gs"] as String
            }
            user.get<PreLoginRepo>().updateConfig()
            awaitTrue("app config") { koin.get<OssConfigMutablePref>().feedbackLogPath.isNotEmpty() }
            // the user's profile and joined teams, one of them current (as the login keeps them)
            runBlocking {
                DataSourceManager.userComponent.userRepo.updateUser()
                DataSourceManager.userComponent.teamRepo.getLatestJoinedTeams()
            }
            // the app comes to the foreground signed in, which logs it in to IM (AppEventCenter)
            val im = user.get<IMFunction>().apply { checkLoginState() } as IMManager
            awaitTrue("IM login") { im.imSdk.isLogin(pref.userId) }
            return pref.userId
        }

        /** The signed-in user takes their one invitation, to [teamId], as the app's invitation list does. */
        fun joinInvitedTeam(teamId: Long) {
            val teams = DataSourceManager.userComponent.teamRepo
            runBlocking {
                teams.getInvitedTeams()
                teams.joinTeam(teams.allInvitationsFlow.first().single().id, teamId)
            }
        }

        fun stop(server: StubServer) {
            try {
                // left open, a screen's flows go on and post to the main thread in the next tests of
                // this JVM, whose Koin may lack what that code reads (CommonPreference)
                opened.forEach { it.close() }
                // the logout ends on the main thread once the user's scope has closed; left
                // pending, it would close the next test's scope
                var out = false
                DataSourceManager.userLogout("test end") { out = true }
                repeat(250) { if (!out) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            } finally {
                stopKoinAndItsCoroutines()
                server.stop()
                // the click filter's last tap outlives the test, whose clock starts again at zero
                lastClickTime = 0
                opened.clear()
                // ARouter keeps its context in statics that outlive this test's application; marked
                // not initialised, it is set up again on the next test's application.
                for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
                    Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
                }
            }
        }

        /**
         * The next activity the app asked to start. ARouter hands activity routes to its
         * interceptor service on its own thread before posting the start to the main thread, so
         * this waits (up to five seconds) for the start to arrive.
         */
        fun nextStarted(): Intent {
            val app = RuntimeEnvironment.getApplication()
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(app).nextStartedActivity?.let { return it }
                Thread.sleep(50)
            }
            throw AssertionError("no activity was started")
        }

        /**
         * Opens the activity [intent] names as the system would and returns it with the start
         * destination of its navigation host, if it has one.
         */
        fun open(intent: Intent): Pair<Activity, Int?> {
            val controller = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
            ).setup()
            opened += controller
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.filterIsInstance<NavHostFragment>()?.firstOrNull()
            return activity to host?.navController?.currentDestination?.id
        }

        /** Waits (up to fifteen seconds, running the main looper) until [done] holds, and asserts that it does. */
        fun awaitTrue(message: String, done: () -> Boolean) {
            repeat(300) {
                if (done()) return
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(message, done())
        }

        /** Every view of [type] in the tree of [root]. */
        fun <T : View> views(root: View, type: Class<T>): List<T> = when {
            type.isInstance(root) -> listOf(type.cast(root)!!)
            root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
            else -> emptyList()
        }

        /** The Epoxy id a list row gets from the string [id]. */
        fun rowId(id: String): Long = SimpleEpoxyModel(0).id(id).id()

        /** The rows of the screen's list that holds a row of id [key], once there is one. */
        fun rowModels(activity: Activity, key: Long): List<EpoxyModel<*>> {
            var models: List<EpoxyModel<*>>? = null
            awaitTrue("row $key") {
                models = views(activity.window.decorView, RecyclerView::class.java).firstNotNullOfOrNull { rv ->
                    (rv.adapter as? EpoxyControllerAdapter)?.copyOfModels?.takeIf { list -> list.any { it.id() == key } }
                }
                models != null
            }
            return models!!
        }

        /** Taps [view] as a person does: the click filter's interval after the last tap. */
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps the list row of id [key], bound to a row view as its list binds it. */
        fun tapRow(activity: Activity, key: Long) {
            rowModels(activity, key)
            val list = views(activity.window.decorView, RecyclerView::class.java)
                .first { rv -> (rv.adapter as? EpoxyControllerAdapter)?.copyOfModels?.any { it.id() == key } == true }
            val adapter = list.adapter as EpoxyControllerAdapter
            val position = adapter.copyOfModels.indexOfFirst { it.id() == key }
            val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(row, position)
            tap(row.itemView)
        }

        /** A start that makes the app start an activity, as the intent it asked for. */
        fun started(start: () -> Unit): () -> Intent = { start(); nextStarted() }

        /**
         * Opens the activity of each start as the system would and checks that it set its layout
         * and shows the fragment named: its navigation host's current one, or else the one it put
         * in itself (null: it holds none).
         */
        fun assertOpen(vararg starts: Pair<() -> Intent, String?>) {
            for ((start, fragment) in starts) {
                val intent = start()
                val controller = Robolectric.buildActivity(
                    Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
                ).setup()
                shadowOf(Looper.getMainLooper()).idle()
                val activity = controller.get()
                val name = "${intent.component?.shortClassName} ${intent.extras?.let { b -> b.keySet().associateWith { b.get(it) } }}"
                assertTrue(name, activity.findViewById<ViewGroup>(android.R.id.content).childCount > 0)
                val shown = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filter { it.view != null }
                val host = shown.filterIsInstance<NavHostFragment>().firstOrNull()
                val current = host?.childFragmentManager?.fragments?.firstOrNull { it.view != null } ?: shown.firstOrNull()
                assertEquals(name, fragment, current?.javaClass?.simpleName)
            }
        }
    }
}
