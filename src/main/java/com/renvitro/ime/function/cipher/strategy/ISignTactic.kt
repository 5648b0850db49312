package com.renvitro.ime.function.cipher.strategy

import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage

// 签名接口
interface ISignTactic {

    /** 计算签名 */
    suspend fun signature(protocolMsg: PackedMessage, signKey: String): ByteArray

    /** 验证签名 */
    suspend fun verifySignature(protocolMsg: PackedMessage, groupKey: String)
}
