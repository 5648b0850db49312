/*
 * Callback that reports the bytes read so far against the expected total length.
 */
package com.renvitro.ime.manager

interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
