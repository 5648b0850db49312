package com.renvitro.ime

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.renvitro.ime.testing.TestAndroidKeyStore
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Runs the program's own App: the keystore its encrypted preferences need is there before App starts. */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        TestAndroidKeyStore.install()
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

    /** Runs the main looper for up to [ms] (with real time for network calls) until [done]. */
    fun waitFor(ms: Long = 10_000, done: () -> Boolean): Boolean {
        repeat((ms / 50).toInt()) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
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
        if (root.width == 0 || root.height == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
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
