/*
 * Backs chat drafts with a DataStore of ChatDraftMap whose stored bytes pass through a
 * CipherSerializer holding the given key material. The delegate store comes from
 * dataStoreOrInMemory, built from the name, the serializer and the inMemoryDataStore flag. data
 * and updateData forward straight to that delegate.
 */
package com.renvitro.ime.persistent.proto

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import com.renvitro.ime.data.persistent.proto.ChatDraftMap
import com.renvitro.ime.persistent.store.dataStoreOrInMemory
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

class ChatDraftPersistentDataStore(
    private val context: Context,
    name: String,
    private val keyMaterial: ByteArray?,
    inMemoryDataStore: Boolean
) : DataStore<ChatDraftMap> {
    private val Context.chatDraftDataStore by dataStoreOrInMemory(
        name,
        ChatDraftSerializer(),
        inMemoryDataStore
    )

    override val data: Flow<ChatDraftMap>
        get() = context.chatDraftDataStore.data

    override suspend fun updateData(transform: suspend (t: ChatDraftMap) -> ChatDraftMap): ChatDraftMap {
        return context.chatDraftDataStore.updateData(transform)
    }

    /**
     * Inner so it can pass the outer instance's keyMaterial to CipherSerializer; the empty default
     * map stands in when no stored data exists.
     */
    private inner class ChatDraftSerializer : CipherSerializer<ChatDraftMap>(keyMaterial) {
        override val defaultValue: ChatDraftMap = ChatDraftMap.getDefaultInstance()

        override fun ChatDraftMap.serialize(): InputStream {
            return this.toByteArray().inputStream()
        }

        override fun InputStream.deserialize(): ChatDraftMap {
            try {
                return ChatDraftMap.parseFrom(this)
            } catch (ex: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", ex)
            }
        }
    }
}
