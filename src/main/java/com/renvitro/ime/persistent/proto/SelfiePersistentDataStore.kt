/*
 * Wraps a proto DataStore of Selfie behind the DataStore interface; reads and updates go to the
 * store the delegate resolves on the given context. That store is file-backed under name or held
 * in memory. Its serializer is built on CipherSerializer with keyMaterial and turns Selfie into
 * proto bytes and back.
 */
package com.renvitro.ime.persistent.proto

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import com.google.protobuf.InvalidProtocolBufferException
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.persistent.store.dataStoreOrInMemory
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

/**
 * Proto DataStore for the signed-in user's Selfie, written through CipherSerializer with
 * keyMaterial.
 */
class SelfiePersistentDataStore(
    private val context: Context,
    name: String,
    private val keyMaterial: ByteArray?,
    inMemoryDataStore: Boolean
) : DataStore<Selfie> {

    /**
     * The delegate belongs to each instance, so an in-memory store lasts as long as this object,
     * while a file store for the same path is shared across instances.
     */
    private val Context.selfieDataStore: DataStore<Selfie> by dataStoreOrInMemory(
        name,
        SelfieSerializer(),
        inMemoryDataStore
    )

    override val data: Flow<Selfie>
        get() = context.selfieDataStore.data

    override suspend fun updateData(transform: suspend (t: Selfie) -> Selfie): Selfie {
        return context.selfieDataStore.updateData(transform)
    }

    private inner class SelfieSerializer : CipherSerializer<Selfie>(keyMaterial) {
        override val defaultValue: Selfie = Selfie.getDefaultInstance()

        override fun Selfie.serialize(): InputStream {
            return toByteArray().inputStream()
        }

        override fun InputStream.deserialize(): Selfie {
            try {
                return Selfie.parseFrom(this)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", e)
            }
        }
    }
}
