// Stand-in for com.azhon.appupdate.base.BaseHttpDownloadManager: what does the HTTP transfer of the APK.
package com.azhon.appupdate.base

import com.azhon.appupdate.listener.OnDownloadListener

abstract class BaseHttpDownloadManager {
    /** Downloads apkUrl to apkName in DownloadManager's downloadPath, reporting to listener. */
    abstract fun download(apkUrl: String, apkName: String, listener: OnDownloadListener?)

    abstract fun cancel()

    abstract fun release()
}
