// Stand-in for com.tencent.mmkv.MMKVRecoverStrategic (com.tencent:mmkv): what MMKVHandler answers
// for a damaged file.
package com.tencent.mmkv

enum class MMKVRecoverStrategic {
    OnErrorDiscard,
    OnErrorRecover,
}
