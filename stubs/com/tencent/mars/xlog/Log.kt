// Stand-in for com.tencent.mars.xlog.Log: the log front end that hands each line to the installed LogImp.
package com.tencent.mars.xlog

object Log {
    /** Where lines go: Xlog writes them to files. */
    interface LogImp {
        fun log(level: Int, tag: String, message: String)

        fun appenderFlush(isSync: Boolean)

        fun appenderClose()
    }

    const val LEVEL_VERBOSE = 0
    const val LEVEL_DEBUG = 1
    const val LEVEL_INFO = 2
    const val LEVEL_WARNING = 3
    const val LEVEL_ERROR = 4

    @Volatile
    private var imp: LogImp? = null

    @Volatile
    private var consoleLogOpen = true

    @JvmStatic
    fun setLogImp(imp: LogImp) {
        this.imp = imp
    }

    /** Whether lines are also written to logcat. */
    @JvmStatic
    fun setConsoleLogOpen(open: Boolean) {
        consoleLogOpen = open
    }

    @JvmStatic
    fun v(tag: String, msg: String) = write(LEVEL_VERBOSE, tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = write(LEVEL_DEBUG, tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = write(LEVEL_INFO, tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = write(LEVEL_WARNING, tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = write(LEVEL_ERROR, tag, msg)

    /** Writes what is buffered; isSync waits until it is on disk. */
    @JvmStatic
    fun appenderFlushSync(isSync: Boolean) {
        imp?.appenderFlush(isSync)
    }

    @JvmStatic
    fun appenderClose() {
        imp?.appenderClose()
    }

    private fun write(level: Int, tag: String, msg: String) {
        if (consoleLogOpen) android.util.Log.println(android.util.Log.VERBOSE + level, tag, msg)
        imp?.log(level, tag, msg)
    }
}
