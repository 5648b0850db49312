/*
 * Public tactic contract that joins key wrapping, signing and the shared template into one
 * interface.
 */
package com.renvitro.ime.function.cipher.strategy

import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand
import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage

// 加密接口
interface ICryptoTactic: IEncryptTactic, ISignTactic, ICryptoTacticTemplate {

    /**
     * Defaults to null, meaning the tactic adds no extra commands unless it overrides this.
     */
    suspend fun messageCommand(): List<MessageCommand>? = null

    suspend fun toProtocolMsg(
        key : ByteArray,
        task: CryptoTask,
        encryptSpec: EncryptSpec,
        sourcesAndDestinations: List<CryptoNav>
    ): PackedMessage {
        // Passes itself so that the template implementation can call back into this tactic's
        // messageContacts and signature overrides while assembling the message.
        return toProtocolMsg(key, task, encryptSpec, sourcesAndDestinations, this)
    }

}
