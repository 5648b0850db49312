/*
 * Wraps an OkHttp response body so that each read from its source reports a running byte count to
 * an optional listener, while the content type and length come straight from the wrapped body.
 */
package com.renvitro.ime.manager

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

class ProgressResponseBody(private val original: ResponseBody, internal val listener: ProgressListener?) :
    ResponseBody() {
    var downloadLength = 0L

    override fun contentType(): MediaType? {
        return original.contentType()
    }

    override fun contentLength(): Long {
        return original.contentLength()
    }

    override fun source(): BufferedSource {
        return object : ForwardingSource(original.source()) {
            /**
             * Counting starts from downloadLength, so setting it before source() offsets every
             * reported total.
             */
            var totalBytesRead: Long = downloadLength

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A result of -1 marks the end of the stream and sends no update.
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                    // done is true only when the total equals contentLength(), so 400 of 1000
                    // bytes reports (400, 1000, false); an unknown length of -1 never matches.
                    listener?.update(totalBytesRead, contentLength(), totalBytesRead == contentLength())
                }
                return bytesRead
            }
        }.buffer()
    }
}
