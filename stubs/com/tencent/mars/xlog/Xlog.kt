// Stand-in for com.tencent.mars.xlog.Xlog: appends log lines to one plain-text file a day (prefix_yyyyMMdd.xlog).
package com.tencent.mars.xlog

import android.os.Process
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Lines at or above the level given to open() go to logDir. The xlog compression and public-key
 * encryption are not reproduced: the files are plain text. In asynchronous mode (0) lines are
 * written on a background thread; in synchronous mode (1) as they come.
 */
class Xlog : Log.LogImp {

    override fun log(level: Int, tag: String, message: String) {
        val config = config ?: return
        if (level < config.level) return
        val now = Date()
        val line = "[${LEVELS.getOrElse(level) { "?" }}][${timeFormat().format(now)}]" +
            "[${Process.myPid()}, ${Thread.currentThread().id}][$tag] $message\n"
        if (config.async) writer.execute { append(now, line) } else synchronized(lock) { append(now, line) }
    }

    override fun appenderFlush(isSync: Boolean) {
        val flush = Runnable { synchronized(lock) { out?.flush() } }
        if (isSync) writer.submit(flush).get() else writer.execute(flush)
    }

    override fun appenderClose() {
        writer.submit(Runnable { synchronized(lock) { closeFile() } }).get()
    }

    private fun append(now: Date, line: String): Unit = synchronized(lock) {
        val config = config ?: return
        val day = dayFormat().format(now)
        if (day != openDay) {
            closeFile()
            File(config.logDir).mkdirs()
            out = FileWriter(File(config.logDir, "${config.namePrefix}_$day.xlog"), true).buffered()
            openDay = day
        }
        out?.write(line)
    }

    private fun closeFile() {
        out?.close()
        out = null
        openDay = null
    }

    private class Config(val level: Int, val async: Boolean, val logDir: String, val namePrefix: String)

    companion object {
        private val LEVELS = listOf("V", "D", "I", "W", "E", "F")
        private val lock = Any()
        private val writer = Executors.newSingleThreadExecutor { Thread(it, "xlog-writer").apply { isDaemon = true } }

        @Volatile
        private var config: Config? = null
        private var out: Writer? = null
        private var openDay: String? = null

        private fun timeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        private fun dayFormat() = SimpleDateFormat("yyyyMMdd", Locale.US)

        /**
         * Starts logging to files in logDir named namePrefix_yyyyMMdd.xlog (the prefix may be
         * null). cacheDir and pubKey are accepted; nothing is cached apart or encrypted here.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun open(
            isLoadLib: Boolean, level: Int, mode: Int, cacheDir: String, logDir: String,
            namePrefix: String?, pubKey: String?,
        ) {
            config = Config(level, mode == 0, logDir, namePrefix.orEmpty())
        }
    }
}
