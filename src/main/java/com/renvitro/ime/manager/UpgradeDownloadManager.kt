/*
 * Downloads an APK over HTTP for the app-update library, resuming from a partly written file when
 * one exists. download runs on an IO coroutine in a shared scope. It first sends a small ranged
 * request to learn the total size from Content-Range and compares that with the local file length.
 * It then reports completion, restarts from zero, or fetches the remaining bytes and appends them
 * through a RandomAccessFile. The client's network interceptor wraps every response body in a
 * ProgressResponseBody stored in a field, which progressListener reads to turn per-response counts
 * into overall progress for downloadListener.
 */
package com.renvitro.ime.manager

import com.azhon.appupdate.base.BaseHttpDownloadManager
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.utils.FileUtil
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.di.UnsafeOkHttpClient
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import timber.log.Timber

class UpgradeDownloadManager : BaseHttpDownloadManager(), KoinComponent {
    private val coroutineScope = DataSourceManager.dataSourceComponent.globalCoroutineScope
    private var downloadJob: Job? = null

    private val progressListener: ProgressListener = object : ProgressListener {
        // Example: resuming at 4,000 of 10,000 bytes, the response reports a contentLength of
        // 6,000, so max becomes 6,000 + 4,000 = 10,000.
        override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
            // bytesRead counts from the resumed offset, contentLength only what this response sends
            val max = contentLength + (progressResponseBody?.downloadLength ?: 0)
            downloadListener?.downloading(max.toInt(), bytesRead.toInt())
        }
    }

    /**
     * Built on the first downloadFile call. Because the interceptor replaces the field on each
     * network response, progressResponseBody always refers to the latest response, the size probe
     * included.
     */
    private val okHttpClient by lazy {
        UnsafeOkHttpClient.getUnsafeOkHttpClientByUrl().newBuilder()
            .addNetworkInterceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                progressResponseBody = ProgressResponseBody(response.body!!, progressListener)
                response.newBuilder().body(progressResponseBody).build()
            }.build()
    }

    var downloadListener: OnDownloadListener? = null
    var isCancel = false
    var progressResponseBody: ProgressResponseBody? = null

    override fun download(apkUrl: String, apkName: String, listener: OnDownloadListener?) {
        downloadJob = coroutineScope.launch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var saveFile: RandomAccessFile? = null
            try {
                listener?.start()
                val apkFile: File = FileUtil.createFile(DownloadManager.getInstance().downloadPath, apkName)
                // The bytes already on disk are the resume offset.
                var totalLength: Long = if (apkFile.exists()) {
                    apkFile.length()
                } else {
                    0
                }
                // Small range request to learn the total size from Content-Range
                val headResponse = downloadFile(apkUrl, 1, 100)
                headResponse.close()
                if (!headResponse.isSuccessful) {
                    listener?.error(IllegalStateException("response code = ${headResponse.code}"))
                    return@launch
                }
                // A header such as "bytes 1-100/10000" yields 10000. A missing or non-numeric
                // total gives 0.
                val contentRange = headResponse.headers["Content-Range"]?.substringAfter("/")
                val length = contentRange?.toLongOrNull() ?: 0
                // A local file longer than the server total is treated as stale. When no total is
                // known, length is 0, so any existing non-empty file is deleted as well.
                val breakPoints = totalLength > length
                if (breakPoints) {
                    apkFile.delete()
                    totalLength = 0
                }
                // The file is already complete, so full progress and done are reported without a
                // second request.
                if (length > 0 && totalLength == length) {
                    listener?.downloading(length.toInt(), length.toInt())
                    listener?.done(apkFile)
                    return@launch
                }
                downloadListener = listener
                saveFile = RandomAccessFile(apkFile, "rw")
                if (totalLength > 0) {
                    // Moves the write position to the end of the existing bytes so new data is
                    // appended.
                    saveFile.seek(totalLength)
                    listener?.downloading(length.toInt(), totalLength.toInt())
                }
                // With totalLength 0 the request carries no Range header and fetches the whole
                // file. Otherwise it asks for "bytes=N-".
                val response = downloadFile(apkUrl, totalLength, 0)
                // Set after execute, because the interceptor creates this response's body during
                // execute.
                progressResponseBody?.downloadLength = totalLength
                if (!response.isSuccessful) {
                    response.close()
                    listener?.error(IllegalStateException("response code = ${response.code}"))
                    return@launch
                }
                inputStream = response.body?.byteStream()
                if (inputStream == null) {
                    listener?.error(IllegalStateException("inputStream is null"))
                    return@launch
                }
                val buffer = ByteArray(1024 * 16)
                var len = 0
                while (true) {
                    len = inputStream.read(buffer, 0, buffer.size)
                    if (len == -1) {
                        break
                    }
                    // The flag is checked after each read, so the chunk just read is discarded
                    // once cancel is requested.
                    if (isCancel) {
                        listener?.cancel()
                        return@launch
                    }
                    saveFile.write(buffer, 0, len)
                }
                listener?.done(apkFile)
            } catch (e: Exception) {
                listener?.error(e)
            } finally {
                // Runs on every exit path, early returns included, closing the file and the
                // stream.
                try {
                    saveFile?.close()
                    inputStream?.close()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * A Range header is added only when start is above 0, and end matters only then. start=1,
     * end=100 gives "bytes=1-100", while start=0 sends no Range whatever end is. The call blocks,
     * and the caller closes the Response.
     */
    fun downloadFile(url: String, start: Long = 0, end: Long = 0): Response {
        val request = when {
            start > 0 -> {
                when {
                    end > 0 -> {
                        Request.Builder()
                            .url(url)
                            .get()
                            .header("RANGE", "bytes=$start-$end")
                            .build()
                    }

                    else -> {
                        Request.Builder()
                            .url(url)
                            .get()
                            .header("RANGE", "bytes=$start-")
                            .build()
                    }
                }
            }

            else -> {
                Request.Builder()
                    .url(url)
                    .get()
                    .build()
            }
        }
        return okHttpClient.newCall(request).execute()
    }

    /**
     * Only raises the flag. The read loop in download notices it and reports cancel.
     */
    override fun cancel() {
        isCancel = true
    }

    /**
     * Cancels the coroutine launched by the most recent download call.
     */
    override fun release() {
        downloadJob?.cancel()
    }
}
