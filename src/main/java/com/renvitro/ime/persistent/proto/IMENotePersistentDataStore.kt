/*
 * Implements DataStore for the note list by forwarding reads and updates to one DataStore. That
 * DataStore is built by dataStoreOrInMemory from the given name and an in-memory flag. Its
 * serializer converts between the proto and byte streams and passes keyMaterial, which may be
 * null, to CipherSerializer.
 */
package com.renvitro.ime.persistent.proto

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import com.renvitro.ime.data.persistent.proto.IMENoteList
import com.renvitro.ime.persistent.store.dataStoreOrInMemory
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

class IMENotePersistentDataStore(
    private val context: Context,
    name: String,
    private val keyMaterial: ByteArray?,
    inMemoryDataStore: Boolean
) : DataStore<IMENoteList> {

    /**
     * The delegate is declared as a Context extension, so data and updateData both reach it
     * through the stored context.
     */
    private val Context.imeNoteDataStore: DataStore<IMENoteList> by dataStoreOrInMemory(
        name,
        IMENoteSerializer(),
        inMemoryDataStore
    )

    override val data: Flow<IMENoteList>
        get() = context.imeNoteDataStore.data

    override suspend fun updateData(transform: suspend (t: IMENoteList) -> IMENoteList): IMENoteList {
        return context.imeNoteDataStore.updateData(transform)
    }

    /**
     * The serializer is an inner class so that it can read the outer instance's keyMaterial.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private inner class IMENoteSerializer : CipherSerializer<IMENoteList>(keyMaterial) {
        override val defaultValue: IMENoteList = IMENoteList.getDefaultInstance()

        /**
         * Hands the plain proto bytes to CipherSerializer as a stream.
         */
        override fun IMENoteList.serialize(): InputStream {
            return toByteArray().inputStream()
        }

        override fun InputStream.deserialize(): IMENoteList {
            try {
                return IMENoteList.parseFrom(this)
            } catch (e: InvalidProtocolBufferException) {
                // Rethrowing as CorruptionException lets a DataStore corruption handler, if one is
                // configured, handle bytes that cannot be parsed.
                throw CorruptionException("Cannot read proto.", e)
            }
        }
    }
}
