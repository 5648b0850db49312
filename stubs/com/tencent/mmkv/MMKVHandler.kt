// Stand-in for com.tencent.mmkv.MMKVHandler (com.tencent:mmkv): the callbacks the app overrides.
// The SharedPreferences-backed MMKV stand-in has no CRC or file-length checks, so only logging
// could reach it.
package com.tencent.mmkv

interface MMKVHandler {
    fun wantLogRedirecting(): Boolean

    fun mmkvLog(level: MMKVLogLevel, file: String, line: Int, function: String, message: String)

    fun onMMKVCRCCheckFail(mmapID: String): MMKVRecoverStrategic

    fun onMMKVFileLengthError(mmapID: String): MMKVRecoverStrategic
}
