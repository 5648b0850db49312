package com.renvitro.ime.testing

import androidx.core.content.FileProvider

/** FileProvider keeps the roots it read (one test's data folders) for the rest of the run: tests that share files forget them. */
fun forgetFileProviderRoots() = synchronized(FileProvider::class.java) {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
