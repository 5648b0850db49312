package com.renvitro.ime.testing

import android.os.Looper
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Stops Koin, then runs what its closed scopes post to the main thread: they cancel their coroutines there,
 * and Robolectric empties that queue after the test. A collector of the keyboard's event flow (an object that
 * outlives the test) left there keeps its place, and once its buffer is full the next tests' events are dropped.
 */
fun stopKoinAndItsCoroutines() {
    if (GlobalContext.getOrNull() != null) stopKoin()
    repeat(5) { runCatching { shadowOf(Looper.getMainLooper()).idle() }; Thread.sleep(20) }
}
