package com.renvitro.ime.base.extensions

import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun getCurrentTimeMills() = System.currentTimeMillis()

/**
 * Callers read the current time both as getCurrentTimeMills() and as this property.
 */
val currentTimeMills: Long
    @JvmName("currentTimeMillsValue") get() = getCurrentTimeMills()

/**
 * elapsedRealtime counts from boot, including deep sleep.
 */
fun getUptimeMillis(): Long = SystemClock.elapsedRealtime()

fun Long.toSeconds(): Long = this / 1000

/**
 * Integer division truncates, so 90000 ms gives 1.
 */
fun Long.toMinutes(): Long = this / 1000 / 60

fun Long.toHours(): Long = this / 1000 / 60 / 60

fun Long.toDays(): Long = this / 1000 / 60 / 60 / 24

fun Long.getRemainDays(): Int {
    val currentTimeMills = getCurrentTimeMills()
    // Partial days round up. 36 hours ahead gives 2, and 36 hours past gives -1.
    return ceil((this - currentTimeMills) * 1.0 / 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds).toInt()
}

/**
 * The same as getRemainDays, for callers that read it as a property or pass the time in.
 */
val Long.remainDays: Int
    @JvmName("remainDaysOf") get() = getRemainDays()

@JvmName("remainDaysFrom")
fun getRemainDays(time: Long): Int = time.getRemainDays()

fun daysBetween(firstTime: Long, secondTime: Long): Int {
    // Order does not matter. Times 1 ms apart give 1, and equal times give 0.
    return ceil(abs((firstTime - secondTime) * 1.0 / 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds)).toInt()
}

/**
 * The same as daysBetween, for callers that call it on the first time.
 */
@JvmName("daysBetweenFrom")
fun Long.daysBetween(secondTime: Long): Int = daysBetween(this, secondTime)

fun Float.toSeconds(): Float = this / 1000

fun Float.toMinutes(): Float = this / 1000 / 60

fun Float.toHours(): Float = this / 1000 / 60 / 60

fun Float.toDays(): Float = this / 1000 / 60 / 60 / 24
