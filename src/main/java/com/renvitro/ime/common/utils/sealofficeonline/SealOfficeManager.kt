/*
 * Wraps the SealOfficeEngineApi document reader: it starts the engine with a bundled license file
 * and opens a file either on its own or inside a given FrameLayout. Both open paths first run init
 * when the shared preference flag isSealOfficeInit is false. They then copy the source file into
 * the app's private files directory under the given name and open that copy by absolute path. The
 * init callback writes the flag, so the flag holds the last reported init result, with code 1
 * meaning success. Each open request sets isDeleteFile to true and turns the top bar off.
 */
package com.renvitro.ime.common.utils.sealofficeonline

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.selravel.office.aar.api.ISealReaderCallback
import com.selravel.office.aar.api.SealOfficeEngineApi
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object SealOfficeManager {

    /**
     * Shared preference store whose isSealOfficeInit flag decides whether each open call runs init
     * again.
     */
    val commonPreference: CommonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference

    /**
     * 初始化
     */
    fun init(context: Context) {
        SealOfficeEngineApi.initLicenseFile("product/seal-office.license")
        // The flag is set only inside this callback, so it stays false until the engine reports a
        // result.
        SealOfficeEngineApi.initEngine(context, object : ISealReaderCallback {
            override fun callback(code: Int, msg: String) {
                Timber.d("SealOfficeManager init engine code = $code   msg = $msg")
                // Any code other than 1 stores false, so the next openFileReader call tries init
                // again.
                commonPreference.isSealOfficeInit = code == 1
            }

            override fun menuClick(jsonObject: JSONObject) {}

        })
    }

    /**
     * 直接打开
     */
    fun openFileReader(context: Context, file: File, fileName: String) {
        if (!commonPreference.isSealOfficeInit) {
            init(context)
        }

        // The engine only ever receives this private copy, never the caller's original file.
        copyFileToAppFiles(context, file, fileName)
        FileUtils.deleteTempPlainFiles(context)
        // Checked after deleteTempPlainFiles, so the copy must still exist after that cleanup for
        // the open to go ahead.
        if (!File(context.applicationContext.filesDir, fileName).exists()) return

        val jsonObject = JSONObject()
        // The path is filesDir, a separator and then fileName, so fileName report.docx gives the
        // files directory path followed by /report.docx.
        jsonObject["url"] = context.applicationContext.filesDir.absolutePath + File.separator + fileName
        jsonObject["isDeleteFile"] = true
        jsonObject["isTopBar"] = false
        // The as? cast yields null for a non-Activity context instead of throwing.
        SealOfficeEngineApi.openFile((context as? Activity), jsonObject, object : ISealReaderCallback {
            override fun callback(code: Int, msg: String) {
                Timber.d("SealOfficeManager open file = $code   msg = $msg")
            }

            override fun menuClick(p0: JSONObject?) {}
        })
    }

    /**
     * 通过容器打开
     */
    fun openFileReader(context: Context, file: File, fileName: String, frameLayout: FrameLayout) {
        if (!commonPreference.isSealOfficeInit) {
            init(context)
        }

        copyFileToAppFiles(context, file, fileName)
        FileUtils.deleteTempPlainFiles(context)
        if (!File(context.applicationContext.filesDir, fileName).exists()) return

        val jsonObject = JSONObject()
        jsonObject["url"] = context.applicationContext.filesDir.absolutePath + File.separator + fileName
        jsonObject["isDeleteFile"] = true
        jsonObject["isTopBar"] = false

        // Here context must be an Activity. The hard cast throws ClassCastException otherwise,
        // after the file has already been copied.
        SealOfficeEngineApi.openFile((context as Activity), frameLayout, jsonObject, object : ISealReaderCallback {

            override fun callback(code: Int, msg: String) {
                Timber.d("SealOfficeManager open file = $code   msg = $msg")
            }

            override fun menuClick(p0: JSONObject?) {}
        })
    }

    /**
     * MODE_PRIVATE replaces any existing file of that name. Errors are printed, not thrown; a failed
     * copy is deleted, and callers skip opening a missing file.
     */
    private fun copyFileToAppFiles(context: Context, file: File, newFileName: String) {
        var bis: InputStream? = null
        var bos: FileOutputStream? = null
        try {
            bis = FileInputStream(file)
            bos = context.openFileOutput(newFileName, Context.MODE_PRIVATE)
            // Copies in 1024-byte chunks. read returns -1 at end of file, and each write uses only
            // the count actually read, so a short final chunk is written without leftover bytes.
            val bt = ByteArray(1024)
            var len: Int = bis.read(bt)
            while (len != -1) {
                bos.write(bt, 0, len)
                len = bis.read(bt)
            }
            bos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            context.deleteFile(newFileName)
        } finally {
            try {
                bis?.close()
                bos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
