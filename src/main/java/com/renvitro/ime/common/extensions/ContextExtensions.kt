/*
 * Helpers for Android UI code: screen and status-bar sizes, dp/sp/px conversion, soft keyboard
 * control, main-thread posting and activity launch. Top-level values and the Int/Float/Double
 * conversions read Resources.getSystem(), while Context extensions read that context's resources,
 * so the two can differ. The top-level sizes are read once, when this file's class loads, and do
 * not follow rotation.
 */
package com.renvitro.ime.common.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * 获取屏幕宽度
 */
val screenWidth = Resources.getSystem().displayMetrics.widthPixels

/**
 * 获取屏幕高度
 */
val screenHeight = Resources.getSystem().displayMetrics.heightPixels

/**
 * 主线程 handler
 */
val mainHandler = Handler(Looper.getMainLooper())

/**
 * 获取屏幕密度
 */
fun Context.getScreenDensity() = this.resources.displayMetrics.density

/**
 * 获取屏幕高度
 */
val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/**
 * 获取屏幕宽度
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/** screenWidth, for callers that call it as a function. */
@JvmName("screenWidthValue") fun getScreenWidth(): Int = screenWidth
@JvmName("screenWidthOf") fun Context.getScreenWidth(): Int = screenWidth
/**
 * Reads the given context's current width, unlike the no-argument variant, which returns the value
 * cached at load.
 */
@JvmName("screenWidthFrom") fun getScreenWidth(context: Context): Int = context.screenWidth

/**
 * 获取真实的屏幕高度
 */
val Context.realScreenHeight: Int
    get() {
        val point = Point()
        val defaultDisplay = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // getRealSize, available from API 17, gives the full display size including system bars;
        // older versions fall back to the resource metrics height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(point)
        } else {
            point.y = this.screenHeight
        }
        return point.y
    }

/**
 * 获取真实的屏幕宽度
 */
val Context.realScreenWidth: Int
    get() {
        val point = Point()
        val defaultDisplay = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Same branching as realScreenHeight, reading x instead of y.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(point)
        } else {
            point.x = this.screenWidth
        }
        return point.x
    }

/**
 * 获取状态栏的高度
 */
val Context.statusBarHeight: Int
    get() {
        // If no status_bar_height dimen exists, getIdentifier returns 0 and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        val identifier: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(identifier)
    }

/**
 * dp 转 px
 */
fun Context.dp2px(dp: Int): Int {
    // Truncates toward zero: at density 2.75, 3 dp gives 8.25 and returns 8.
    val scale = this.getScreenDensity()
    return (dp * scale).toInt()
}

/**
 * dp 转 px
 */
fun Context.dp2px(dp: Float): Int {
    val scale = this.getScreenDensity()
    return (dp * scale).toInt()
}

/** dp2px, for callers that pass the context first. */
@JvmName("dp2pxFrom") fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp)

/**
 * sp 转 px
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.sp2px(spValue: Float): Float {
    // scaledDensity includes the user's font scale, so density 2 with font scale 1.3 turns 10 sp
    // into 26 px.
    return spValue * this.resources.getDisplayMetrics().scaledDensity
}

/**
 * px 转 dp
 */
fun Context.px2dp(px: Int): Int {
    // Truncates too: 10 px at density 2.75 gives 3.63, returned as 3.
    val scale = this.getScreenDensity()
    return (px / scale).toInt()
}

/**
 * Uses system density, so no Context is needed; results truncate like dp2px.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Float.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Double.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.dpf: Float get() = this * Resources.getSystem().displayMetrics.density

val Int.sp: Float
    get() = this.toFloat().sp

val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/** dp, dpf and sp, for callers that call them as functions. */
@JvmName("dpOf") fun Number.getDp(): Int = (toFloat() * Resources.getSystem().displayMetrics.density).toInt()
@JvmName("dpFrom") fun getDp(value: Number): Int = value.getDp()
@JvmName("dpfFrom") fun getDpf(value: Int): Float = value.dpf
@JvmName("spOf") fun Number.getSp(): Float = toFloat().sp
@JvmName("spFrom") fun getSp(value: Number): Float = value.getSp()

/**
 * 隐藏软键盘
 */
fun Context.hideKeyboard(view: View) {
    // Hides through the view's application window token, and only while the manager reports it is
    // active.
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (manager != null && manager.isActive) {
        manager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }
}

/**
 * 显示软键盘
 */
fun Context.showKeyboard(view: View) {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (manager != null) {
        // Focus is requested first so the view can become the input method's target before
        // showSoftInput.
        view.requestFocus()
        manager.showSoftInput(view, 0)
    }
}

/**
 * 在主线程运行
 */
fun runOnUIThread(block: () -> Unit) {
    // Always posts, even from the main thread, so block runs on a later loop pass rather than
    // immediately.
    mainHandler.post {
        block()
    }
}

/**
 * 在主线程运行
 */
fun runOnUIThreadDelay(delay: Long, block: () -> Unit) {
    mainHandler.postDelayed(
        {
            block()
        },
        delay,
    )
}

/**
 * Launch Activity
 */
inline fun <reified T : Activity> Context.startActivity(action: Intent.() -> Unit) {
    val intent = Intent()
    intent.setClass(this, T::class.java)
    // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity; it is set before
    // action runs, so the lambda can add to or replace the flags.
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    intent.action()
    this.startActivity(intent)
}

/**
 * Launch Activity
 */
inline fun <reified T : Activity> Context.startActivity() {
    val intent = Intent()
    intent.setClass(this, T::class.java)
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    this.startActivity(intent)
}
