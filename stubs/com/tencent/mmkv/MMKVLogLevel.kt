// Stand-in for com.tencent.mmkv.MMKVLogLevel (com.tencent:mmkv): the log levels MMKVHandler gets.
package com.tencent.mmkv

enum class MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone,
}
