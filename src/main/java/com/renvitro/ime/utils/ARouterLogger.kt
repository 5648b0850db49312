/*
 * Forwards ARouter's log calls to Timber by joining tag and message with a space, so a null part
 * prints as "null". The default tag is empty and monitor mode is off. The monitor, showLog and
 * showStackTrace calls do nothing.
 */
package com.renvitro.ime.utils

import com.alibaba.android.arouter.facade.template.ILogger

import timber.log.Timber

/**
 * Arouter 日志
 */
class ARouterLogger: ILogger {
    override fun debug(tag: String?, message: String?) {
        Timber.d("$tag $message")
    }

    override fun info(tag: String?, message: String?) {
        Timber.i("$tag $message")
    }

    override fun warning(tag: String?, message: String?) {
        Timber.w("$tag $message")
    }

    override fun error(tag: String?, message: String?) {
        Timber.e("$tag $message")
    }

    override fun error(tag: String?, message: String?, e: Throwable?) {
        Timber.e(e, "$tag $message")
    }

    override fun getDefaultTag(): String {
        return ""
    }

    override fun isMonitorMode(): Boolean {
        return false
    }

    override fun monitor(message: String?) {

    }

    override fun showLog(isShowLog: Boolean) {

    }

    override fun showStackTrace(isShowStackTrace: Boolean) {

    }
}
