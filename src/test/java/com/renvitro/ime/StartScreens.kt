package com.renvitro.ime

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.renvitro.ime.common.extensions.lastClickTime
import com.renvitro.ime.common.manager.ActivityLifecycleManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.testing.TestAndroidKeyStore
import com.renvitro.ime.testing.stopKoinAndItsCoroutines
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.junit.runners.model.FrameworkMethod
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber

/**
 * Runs the program's own App as a device starts it: the keystore its encrypted preferences need is
 * there, and the manifest's content providers (androidx.startup's, which starts WorkManager) are
 * created before App.onCreate. Robolectric leaves them out unless its environment is told.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        TestAndroidKeyStore.install()
    }

    private var sandbox: Sandbox? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        this.sandbox = sandbox
        installContentProviders(sandbox, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** Other test classes share the sandbox: they get it back as it was. */
    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        sandbox?.let { installContentProviders(it, false) }
    }

    /** The environment comes from the sandbox's class loader: reached by name. */
    private fun installContentProviders(sandbox: Sandbox, on: Boolean) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, on)
    }
}

/**
 * Drives the program as a person at the screen would: starts what the launcher starts, follows the
 * activities the program starts, prints what each screen shows and saves a picture of it under
 * target/program-start/.
 */
class StartScreens(private val pictures: File? = null) {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val controllers = mutableListOf<ActivityController<out Activity>>()
    private var shot = 0


    fun idle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (ms > 0) looper.idleFor(Duration.ofMillis(ms)) else looper.idle()
    }

    /** Runs the main looper for up to [ms], as much real time for network calls, until [done]. */
    fun waitFor(ms: Long = 10_000, done: () -> Boolean): Boolean {
        repeat((ms / 50).toInt()) {
            idle(50)
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** The intent the home screen fires for the app's icon, and the activity its alias names. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    fun launch(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        val className = info?.targetActivity ?: info?.name ?: intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent)
        controllers += controller
        controller.setup()
        idle()
        return controller.get()
    }

    /** The next activity the program asked to start, if any. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Prints the visible texts of [root] under [name] and saves its picture. Returns the texts. */
    fun show(name: String, root: View): List<String> {
        layout(root)
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("[screen] $name: ${texts.joinToString(" | ")}")
        pictures?.let { dir ->
            dir.mkdirs()
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(dir, "%02d-%s.png".format(++shot, name))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[picture] ${file.path}")
        }
        return texts
    }

    /** Lays [root] out on a 1080-pixel-wide screen if its window has not. */
    fun layout(root: View) {
        if (root.width == 0 || root.height == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty()
            val hint = if (view is EditText && text.isEmpty()) view.hint?.toString()?.trim().orEmpty() else ""
            when {
                text.isNotEmpty() -> into += text.replace('\n', ' ')
                hint.isNotEmpty() -> into += "[$hint]"
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    /**
     * Taps [view] as a person would, a moment after the last tap: the app's click listeners drop a
     * tap that follows the previous one (on any view) within their interval.
     */
    fun tap(view: View) {
        idle(1_000)
        view.performClick()
        idle()
    }

    fun click(root: View, idName: String) = tap(find<View>(root, idName) ?: error("no $idName on screen"))

    fun <T : View> find(root: View, idName: String): T? {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        return if (id == 0) null else root.findViewById(id)
    }

    /**
     * Ends what App.onCreate started, so that the App Robolectric makes for the next test starts
     * again: the user logged out, Koin stopped, ARouter marked not initialised (its statics outlive
     * the application).
     */
    fun stopApp() {
        try {
            DataSourceManager.userLogout("test end")
            idle()
        } finally {
            stopKoinAndItsCoroutines()
            Timber.uprootAll()
            // the click filter's last tap outlives the test, whose clock starts again at zero
            lastClickTime = 0
            for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
                Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
            }
        }
    }

    /**
     * What the system does when the program ends its process to start again (as it does after the
     * server settings change): its screens go, and App starts anew on the stored settings.
     * Robolectric keeps one Application a test, so the same App object is created again.
     */
    fun restartProcess() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        stopApp()
        val app = app as App
        app.onTerminate()
        app.unregisterActivityLifecycleCallbacks(ActivityLifecycleManager)
        app.onCreate()
        idle()
    }

    /**
     * The device the program runs on: on Wi-Fi with working internet access, and with its Android
     * ID also under Settings.System (where DeviceUtil reads it; Robolectric keeps it in Secure only).
     */
    fun device() {
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e36")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The user enables the app's keyboard in the system settings and picks it as the current one. */
    fun enableKeyboard() {
        val service = ComponentName(app, "com.renvitro.ime.inputmethod.PinyinIME")
        val imm = app.getSystemService(InputMethodManager::class.java)
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(service.packageName, service.className, "keyboard", null))
        )
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, service.flattenToShortString())
    }
}
