/*
 * Submits user feedback with optional images and recent log files. submitFeedBack drives the whole
 * flow inside launchLoading: it flushes the log appender, records the feedback for tracking,
 * compresses and uploads each image to OSS, then submits the text with the image paths to get a
 * feedback id. If logs are requested, it uploads copies of logs from the last three days and binds
 * their OSS paths to that id. Both date formats serve log filtering and key building, so a log
 * name must start with an underscore and an eight-digit year-month-day date.
 */
package com.renvitro.ime.setting.vm

import android.content.Context
import android.net.Uri
import com.renvitro.ime.base.track.TrackHelper
import com.renvitro.ime.base.utils.UriUtils
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.image.ImageCompressor
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.UserRepo
import com.tencent.mars.xlog.Log
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FeedBackViewModel(
    private val context: Context,
    private val ossUpDownloader: OSSUpDownloader,
    private val commonMutablePreference: CommonMutablePreference,
    private val userRepo: UserRepo,
    private val userPreference: UserPreference,
) : BaseViewModel() {

    companion object {
        /**
         * Passed to ImageCompressor as the size limit for each feedback image: 1024 * 1024 =
         * 1,048,576.
         */
        private const val MAX_SIZE_AVATAR = 1024 * 1024L
        /**
         * Extension of the log copies that uploadLog writes next to the originals. submitFeedBack
         * skips files with it, so copies are never picked up as logs.
         */
        private const val COPY_FILE_EXT = "bak"
    }

    // 日志文件名格式
    private val logDateFormat = SimpleDateFormat("_yyyyMMdd", Locale.CHINA)

    // 上传路径格式
    private val pathDateFormat = SimpleDateFormat("yyyy/MM/dd/", Locale.CHINA)

    val userId: String
        get() = commonMutablePreference.userId


    fun submitFeedBack(content: String, images: List<Uri>, isSubmitLog: Boolean) {
        launchLoading {
            // 先执行 Flush
            Log.appenderFlushSync(true)

            userRepo.getUser()?.let {
                TrackHelper.captureUserFeedback(content, it.id, it.nickname, it.phone)
            }

            // The keys are built locally and added without consulting the upload callback.
            val imgPaths = if (images.isEmpty()) emptyList() else uploadFeedBackImage(images)

            val feedbackId = userRepo.submitFeedBack(content, imgPaths)

            // The feedback is already submitted at this point, so returning here only skips the
            // log part.
            if (!isSubmitLog) return@launchLoading

            // 文件时间最新的排在列表前面
            val logFiles =
                FileUtils.getLogFileDir(context).listFiles()?.sortedByDescending { it.lastModified() }
                    ?: return@launchLoading

            // Drops .bak copies and any file whose name does not parse as a date or is more than
            // three days old.
            val tmpLogList = logFiles.filter {
                it.extension != COPY_FILE_EXT && filterLog(it)
            }

            // With no matching logs, nothing is copied or uploaded and bindLogToFeedback is not
            // called.
            if (tmpLogList.isEmpty()) return@launchLoading

            // 上传日志
            val logPaths = uploadLog(tmpLogList)

            // 与反馈关联
            userRepo.bindLogToFeedback(feedbackId, logPaths)

        }
    }

    private suspend fun uploadFeedBackImage(images: List<Uri>): ArrayList<String> {
        val imagePaths = ArrayList<String>()
        images.forEach { uri ->
            val (fileName) = UriUtils.getNameAndLength(context, uri)!!
            val compressFile = compressImages(uri)
            // The key is the image root, then the current day as yyyy/MM/dd/, then the user code
            // (empty without a selfie), then "/" and the original display name, even though the
            // uploaded file is the compressed copy.
            val ossPath = commonMutablePreference.feedbackImagePath +
                    pathDateFormat.format(System.currentTimeMillis()) +
                    userPreference.getSelfie()?.userCode.orEmpty() +
                    "/" + fileName

            ossUpDownloader.uploadFileAsync(ossPath, compressFile) { _, _, _ -> }
            imagePaths.add(ossPath)
        }
        return imagePaths

    }

    private suspend fun uploadLog(files: List<File>): ArrayList<String> {
        return withContext(Dispatchers.Default) {
            val logPaths = ArrayList<String>()

            for (file in files) {

                // A parsed log date becomes its own day folder, so each log lands under the day in
                // its name rather than the upload day. A null parse result skips the file.
                val prefix = commonMutablePreference.feedbackLogPath +
                        (logDateFormat.parse(file.name)?.let { pathDateFormat.format(it) } ?: continue) +
                        userPreference.getSelfie()?.userCode.orEmpty()

                // For an absolute path this equals file.name.
                val fileName = file.absolutePath.split("/").last()
                // 日志文件路径
                val ossLogPath = "$prefix/$fileName"
                // copy 文件, 上传副本
                val bakFile = File(file.parent, "$fileName.$COPY_FILE_EXT")
                file.copyTo(bakFile, overwrite = true)

                ossUpDownloader.uploadFileAsync(ossLogPath, bakFile.absolutePath) { _, _, _ -> }
                logPaths.add(ossLogPath)

            }
            logPaths
        }
    }

    private suspend fun compressImages(uri: Uri): String {
        return withContext(Dispatchers.IO) {
            val (fileName) = UriUtils.getNameAndLength(context, uri)!!
            val inputStream = UriUtils.getFileInputStream(context, uri.toString())!!

            // The temp file is named by a time prefix plus the extension, so "a.jpg" becomes
            // "<nanoTime>_jpg". Each image gets its own temp and compressed files.
            val tmpFile = File(FileUtils.getImageFileDir(context), "${System.nanoTime()}_" + fileName.substringAfterLast("."))

            FileUtils.writeInputStreamToFile(inputStream, tmpFile)
            val targetFile = File(FileUtils.getImageFileDir(context), "${tmpFile.name}_compressed")
            val result = ImageCompressor.compressFile2File(context, tmpFile, targetFile, MAX_SIZE_AVATAR)

            // Only the raw temp copy is removed. The compressed file stays in the image dir
            // because the upload reads it.
            tmpFile.delete()
            result.absolutePath
        }

    }

    private fun filterLog(logFile: File): Boolean {
        val logFileDate = try {
            logDateFormat.parse(logFile.name)
        } catch (e: ParseException) {
            Timber.e(e)
            return false
        }
        // Parsing gives midnight of the named day, and the file is kept while now minus that
        // instant is at most 259,200,000 ms. A future date gives a negative gap and is kept too.
        return logFileDate?.let {
            (System.currentTimeMillis() - it.time) <= 3.days.inWholeMilliseconds
        } ?: false
    }

}
