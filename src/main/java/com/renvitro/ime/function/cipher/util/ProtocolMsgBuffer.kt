/*
 * Keeps recent message bytes in a 24-entry LRU cache and their timestamps in a separate concurrent
 * map. LRU eviction does not touch that map; only remove clears both.
 */
package com.renvitro.ime.function.cipher.util

import androidx.collection.LruCache

import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

class ProtocolMsgBuffer {
    private val msgTimestamp = ConcurrentHashMap<String, Long>()
    private val buffer = LruCache<String, ByteArray>(24)

    operator fun get(key: String): InputStream? {
        // Each call wraps the cached bytes in a new stream.
        return buffer.get(key)?.inputStream()
    }

    /**
     * A null key is ignored. A null value still records the timestamp.
     */
    fun put(key: String?, value: ByteArray?, timestamp: Long) {
        key ?: return
        msgTimestamp[key] = timestamp
        buffer.put(key, value ?: return)
    }

    fun putTimestampIfAbsent(key: String, timestamp: Long) {
        if (!msgTimestamp.containsKey(key)) {
            msgTimestamp[key] = timestamp
        }
    }

    /**
     * Throws IllegalStateException when no timestamp was recorded.
     */
    fun getTimestamp(key: String): Long {
        return checkNotNull(msgTimestamp[key])
    }

    fun remove(key: String) {
        buffer.remove(key)
        msgTimestamp.remove(key)
    }
}
