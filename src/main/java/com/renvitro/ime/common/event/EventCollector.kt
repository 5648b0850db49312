/*
 * Sends analytics events, key-value events and page start and end markers to the Timber debug log
 * only; each call formats one line and returns, and none of them reads the context stored by init.
 */
package com.renvitro.ime.common.event

import android.content.Context
import timber.log.Timber

/**
 * 统一的埋点入口，目前只打印日志。
 */
object EventCollector {

    private var mContext: Context? = null

    fun init(context: Context) {
        mContext = context
    }

    fun collect(event: String) {
        Timber.d("event = $event")
    }

    fun collectMapEvent(event: String, value: Map<String, Any>) {
        // The map is copied into a HashMap just for printing, so the caller's map is left
        // unchanged.
        Timber.d("event = $event ; value = ${HashMap(value)}")
    }

    fun onPageStart(pageName: String) {
        Timber.d("pageStart =======> $pageName")
    }

    fun onPageEnd(pageName: String) {
        Timber.d("pageEnd <========= $pageName")
    }
}
