/*
 * Koin module that sets up MMKV: one singleton handler sends MMKV logs to a method that drops them
 * and discards data from stores that fail integrity checks, and a named singleton runs the on-disk
 * setup. Koin builds a single only when it is first resolved and caches it, so resolving "mmkv
 * init" triggers setup once.
 */
package com.renvitro.ime.persistent.di

import android.content.Context
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val mmkvKoinModule =
    module {
        single<MMKVHandler> {
            object : MMKVHandler {

                /**
                 * Returning true sends MMKV's own logging to mmkvLog below.
                 */
                override fun wantLogRedirecting() = true

                // MMKV log output is swallowed.
                override fun mmkvLog(level: MMKVLogLevel, file: String, line: Int, function: String, message: String) {
                }

                /**
                 * A CRC mismatch discards the store's data instead of trying to recover it.
                 */
                override fun onMMKVCRCCheckFail(mmapID: String): MMKVRecoverStrategic =
                    MMKVRecoverStrategic.OnErrorDiscard

                /**
                 * A bad file length is also handled by discarding.
                 */
                override fun onMMKVFileLengthError(mmapID: String): MMKVRecoverStrategic =
                    MMKVRecoverStrategic.OnErrorDiscard

            }
        }

        // Initializes MMKV on disk unless an in-memory store is used.
        single(named("mmkv init")) {
            // Reads a Boolean bound under this name; when it is true, both initialize and handler
            // registration are skipped.
            val inMemory : Boolean = get(named("in memory store"))
            if(inMemory.not()) {
                val ctx: Context = get()
                MMKV.initialize(ctx, ctx.filesDir.absolutePath + "/mmkv")
                val mmkvHandler: MMKVHandler = get()
                MMKV.registerHandler(mmkvHandler)
            }
            "mmkv init"
        }
    }
