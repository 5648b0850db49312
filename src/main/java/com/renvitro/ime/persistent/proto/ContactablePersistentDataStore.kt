/*
 * Provides a per-user store of ContactableMap protos that either persists to a file or stays in
 * memory, and hands every read and update to one underlying DataStore. Stored bytes pass through
 * ContactableSerializer, which builds on CipherSerializer with the given key material and turns
 * proto parse failures into corruption errors. On first open, Migration copies this user's entries
 * out of a shared legacy file and strips their prefix. Cleanup then removes those entries from the
 * legacy file, so the migration does not run again.
 */
package com.renvitro.ime.persistent.proto

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import com.renvitro.ime.data.persistent.proto.ContactableMap
import com.renvitro.ime.persistent.store.dataStoreOrInMemory
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ContactablePersistentDataStore(
    private val context: Context,
    private val userId: String,
    name: String,
    private val legacyName: String,
    private val keyMaterial: ByteArray?,
    inMemoryDataStore: Boolean
) : DataStore<ContactableMap> {

    /**
     * Both data and updateData read this one property, so every read and write of an instance goes
     * to the same store, named by the constructor's name.
     */
    private val Context.chatDraftDataStore: DataStore<ContactableMap> by dataStoreOrInMemory(
        fileName = name,
        serializer = ContactableSerializer(),
        inMemory = inMemoryDataStore,
        produceMigrations = {
            listOf(
                Migration(
                    context,
                    legacyName,
                    userId
                )
            )
        }
    )

    override val data: Flow<ContactableMap>
        get() = context.chatDraftDataStore.data

    override suspend fun updateData(transform: suspend (t: ContactableMap) -> ContactableMap): ContactableMap {
        return context.chatDraftDataStore.updateData(transform)
    }

    private inner class ContactableSerializer :
        CipherSerializer<ContactableMap>(keyMaterial = keyMaterial) {
        override val defaultValue: ContactableMap = ContactableMap.getDefaultInstance()

        /**
         * Hands the raw proto bytes to the CipherSerializer base as a stream.
         */
        override fun ContactableMap.serialize(): InputStream {
            return toByteArray().inputStream()
        }

        @Throws(IOException::class)
        override fun InputStream.deserialize(): ContactableMap {
            try {
                return ContactableMap.parseFrom(this)
            } catch (exception: InvalidProtocolBufferException) {
                // DataStore treats CorruptionException as corrupt data, which is kept apart from
                // other IOExceptions raised during a read.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }
    }

    class Migration(
        private val context: Context,
        private val legacyName: String,
        private val userId: String
    ) : DataMigration<ContactableMap> {
        /**
         * Migration runs only while the legacy file holds this user's entries; cleanUp removes
         * them (deleting the file once empty), so a later start no longer triggers it.
         */
        override suspend fun shouldMigrate(currentData: ContactableMap): Boolean =
            withContext(Dispatchers.IO) {
                val oldFile = context.dataStoreFile(legacyName)
                // The && short-circuits, so a missing legacy file is never opened; a malformed
                // file still throws from parseFrom.
                oldFile.exists() && oldFile.inputStream().use { input ->
                    ContactableMap.parseFrom(input)
                }.selectedContactableMap.keys.any { it.startsWith("${userId}_") }
            }

        override suspend fun migrate(currentData: ContactableMap): ContactableMap =
            withContext(Dispatchers.IO) {
                val oldFile = context.dataStoreFile(legacyName)
                // This relies on shouldMigrate having just returned true, because there is no
                // existence check here. currentData is ignored, so the migrated map replaces
                // whatever the new store held.
                val proto = oldFile.inputStream().use { input ->
                    ContactableMap.parseFrom(input)
                }
                migrateFromLegacyContactableMap(proto)
            }

        // Keeps only entries prefixed with "<userId>_" and strips that prefix from their keys.
        private fun migrateFromLegacyContactableMap(legacyContactableMap: ContactableMap): ContactableMap {
            var builder = ContactableMap.newBuilder()
            legacyContactableMap.selectedContactableMap.forEach { (key, value) ->
                if (key.startsWith("${userId}_")) {
                    // With userId "u1", the key "u1_chat42" becomes "chat42" via substring(3).
                    val newKey = key.substring(userId.length + 1)
                    builder = builder.putSelectedContactable(newKey, value)
                }
            }
            return builder.build()
        }

        /**
         * DataStore calls cleanUp only after the migrated data has been written, so deleting or
         * rewriting the legacy file here cannot lose this user's entries.
         */
        override suspend fun cleanUp() {
            withContext(Dispatchers.IO) {
                val oldFile = context.dataStoreFile(legacyName)
                if (oldFile.exists()) {
                    val remaining = oldFile.inputStream().use { input ->
                        ContactableMap.parseFrom(input)
                    }.selectedContactableMap.filterKeys { !it.startsWith("${userId}_") }
                    // With legacy keys "u1_a" and "u2_b" and userId "u1", the file is rewritten
                    // holding only "u2_b". If every key had the "u1_" prefix, the file is deleted
                    // instead.
                    if (remaining.isEmpty()) {
                        oldFile.delete()
                    } else {
                        oldFile.outputStream().use { output ->
                            ContactableMap.newBuilder().putAllSelectedContactable(remaining).build()
                                .writeTo(output)
                        }
                    }
                }
            }
        }
    }
}
