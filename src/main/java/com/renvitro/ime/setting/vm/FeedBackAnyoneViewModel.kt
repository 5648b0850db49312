/*
 * Submits user feedback through the pre-login repository, optionally attaching the tail of the
 * current day's log. With logging requested, up to the last megabyte of the day's log file is
 * copied into a sibling ".bak" file, and only that copy's path goes to the repository.
 * getLastMBOfFile returns null for a missing or empty file, and the caller turns that into an
 * empty copy.
 */
package com.renvitro.ime.setting.vm

import android.content.Context
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.datasource.repository.PreLoginRepo
import com.tencent.mars.xlog.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Locale

class FeedBackAnyoneViewModel(
    private val context: Context,
    private val preLoginRepo: PreLoginRepo
) : BaseViewModel() {

    companion object {
        private const val FILE_EXT = "xlog"
        private const val COPY_FILE_EXT = "bak"
    }

    private val logDateFormat = SimpleDateFormat("_yyyyMMdd", Locale.CHINA)

    fun submitFeedBack(content: String, phone: String, isSubmitLog: Boolean) {
        launchLoading {
            // Flushes buffered log output synchronously so the file read below holds the latest
            // entries.
            Log.appenderFlushSync(true)
            // The underscore in the pattern makes the name "_" plus eight date digits plus
            // ".xlog".
            val logFileName = logDateFormat.format(getCurrentTimeMills()) + ".$FILE_EXT"
            if (isSubmitLog.not()) {
                preLoginRepo.submitFeedback(content, phone)
            } else {
                val logFile = File(FileUtils.getLogFileDir(context), logFileName)
                val logFileBak = File(logFile.parent, "$logFileName.$COPY_FILE_EXT")
                val byteArray = getLastMBOfFile(logFile)
                // A missing or empty log still yields an empty backup file, and the submission
                // goes ahead.
                val inputStream = ByteArrayInputStream(byteArray ?: ByteArray(0))
                FileUtils.writeInputStreamToFile(inputStream, logFileBak)
                preLoginRepo.submitFeedback(content, phone, logFileBak.absolutePath)
            }
        }
    }

    /**
     * 获取文件的最后指定MB数据
     * @param file 文件
     * @param sizeInMB 需要获取的大小（MB）
     * @return 包含最后指定MB数据的字节数组，如果文件不存在或读取失败返回null
     */
    private fun getLastMBOfFile(file: File, sizeInMB: Int = 1): ByteArray? {
        val desiredBytes = sizeInMB * 1024 * 1024L
        if (!file.exists()) return null

        val fileSize = file.length()
        // Example: a 3,000,000-byte file skips 1,951,424 bytes and reads the last 1,048,576, while
        // a 500-byte file skips nothing.
        val skipPosition = if (fileSize > desiredBytes) {
            fileSize - desiredBytes
        } else {
            0
        }

        return FileInputStream(file).use { fis ->
            fis.skip(skipPosition)

            val bytesToRead = minOf(desiredBytes, fileSize - skipPosition).toInt()
            val buffer = ByteArray(bytesToRead)
            val bytesRead = fis.read(buffer)

            when {
                // An empty file gives a zero-length buffer, so read returns 0 and the result is
                // null; a short read is trimmed by copyOf.
                bytesRead <= 0 -> null
                else -> buffer.copyOf(bytesRead)
            }
        }
    }
}
