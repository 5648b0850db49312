/*
 * Converts dp and sp to pixels and reads resources, with View and context-first versions
 * delegating to the Context ones, and replaces the alpha of a packed color int.
 */
package com.renvitro.ime.base.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * Multiplies by density and truncates toward zero: at density 2.75, dp(10) is 27.5 and gives 27.
 */
fun Context.dp(value: Int) = (value * resources.displayMetrics.density).toInt()

fun Context.dp(value: Float) = (value * resources.displayMetrics.density).toInt()

/**
 * scaledDensity includes the user's font scale: at 3.0, sp(14) gives 42.
 */
fun Context.sp(value: Int) = (value * resources.displayMetrics.scaledDensity).toInt()

fun Context.sp(value: Float) = (value * resources.displayMetrics.scaledDensity).toInt()

fun Context.dimen(dimenId: Int) = resources.getDimensionPixelSize(dimenId)

fun Context.color(colorId: Int) = ContextCompat.getColor(this, colorId)

/**
 * The !! turns a missing drawable into a NullPointerException.
 */
fun Context.drawable(drawableId: Int): Drawable = ContextCompat.getDrawable(this, drawableId)!!

fun Context.getInt(intId: Int) = resources.getInteger(intId)

fun Context.getStringList(arrayId: Int) =
    resources.getStringArray(arrayId).toList()

fun View.dp(value: Int) = context.dp(value)

fun View.dp(value: Float) = context.dp(value)

fun View.sp(value: Int) = context.sp(value)

fun View.sp(value: Float) = context.sp(value)

fun View.dimen(dimenId: Int) = context.dimen(dimenId)

fun View.color(colorId: Int) = context.color(colorId)

fun View.getFloat(id: Int): Float {
    // With base and pbase both 1, a resource of 50% or 50%p reads as 0.5.
    return context.resources.getFraction(id, 1, 1)
}

fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int {
    // Alpha 0..1 scales to 0..255 and truncates, so 0.5 gives 127.
    return withAlpha((255 * alpha).toInt())
}

fun @receiver:ColorInt Int.withAlpha(alpha: Int): Int {
    // Keeps the receiver's RGB bytes and drops its old alpha: 0xFF336699 with alpha 128 becomes
    // 0x80336699.
    return Color.argb(alpha, this shr 16 and 0xff, this shr 8 and 0xff, this and 0xff)
}

/*
 * The same helpers with the context passed in first, for callers that call them that way.
 */
@JvmName("dpOf")
fun dp(context: Context, value: Int) = context.dp(value)

@JvmName("dpOf")
fun dp(context: Context, value: Float) = context.dp(value)

@JvmName("dimenOf")
fun dimen(context: Context, dimenId: Int) = context.dimen(dimenId)

@JvmName("colorOf")
fun color(context: Context, colorId: Int) = context.color(colorId)

@JvmName("drawableOf")
fun drawable(context: Context, drawableId: Int): Drawable = context.drawable(drawableId)
