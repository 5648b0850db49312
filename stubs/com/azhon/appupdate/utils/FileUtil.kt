// Stand-in for com.azhon.appupdate.utils.FileUtil: where a downloaded file goes.
package com.azhon.appupdate.utils

import java.io.File

object FileUtil {
    /** The file name in directory path; the directory is made if missing, the file is not. */
    @JvmStatic
    fun createFile(path: String, name: String): File = File(path, name).also { it.parentFile?.mkdirs() }
}
