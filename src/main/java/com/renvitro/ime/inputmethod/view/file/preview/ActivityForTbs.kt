/*
 * Lets a plain Context stand where an AppCompatActivity is required. The constructor attaches the
 * context as base, and the overrides route application info, directories, shared preferences,
 * package name, resources, theme and the restriction flag directly to it.
 */
package com.renvitro.ime.inputmethod.view.file.preview

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.renvitro.ime.inputmethod.PinyinIME
import java.io.File

/**
 * 通过TBS加载文件时将Context（如PinyinIME）封装为Activity，资源、偏好设置和窗口管理等均委托给该Context。
 */
class ActivityForTbs(private val context: Context) : AppCompatActivity() {

    /**
     * Runs during construction, before any lifecycle callback, so every ContextWrapper method not
     * overridden below also resolves against the given context.
     */
    init {
        // 以传入的Context作为基础Context
        attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = context.applicationContext

    override fun getApplicationInfo(): ApplicationInfo = context.applicationInfo

    override fun getDir(name: String, mode: Int): File = context.getDir(name, mode)

    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
        context.getSharedPreferences(name, mode)

    override fun getPackageName(): String = context.packageName

    override fun getResources(): Resources = context.resources

    override fun getTheme(): Resources.Theme = context.theme

    override fun isRestricted(): Boolean = context.isRestricted

    /**
     * Prefers the window manager of a PinyinIME's window, then an Activity's; any other context,
     * or one without a window, gives null.
     */
    override fun getWindowManager(): WindowManager? {
        val windowManager =
            ((context as? PinyinIME)?.window?.window?.windowManager) ?: (context as? Activity)?.windowManager
        windowManager?.let {
            return windowManager
        }
        return null
    }
}
