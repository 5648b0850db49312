/*
 * Implements a DataStore of AIChatSelfie by forwarding data and updateData to a store that is
 * either file-backed or in-memory, built by dataStoreOrInMemory through a Context extension
 * property. Values pass through a serializer derived from CipherSerializer that turns the proto
 * into and from byte streams and reports parse failures as corruption. The store is given a
 * Migration that builds an AIChatSelfie from legacy preference values and a legacy actions file,
 * then deletes those legacy sources.
 */
package com.renvitro.ime.persistent.proto

import android.content.Context

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile

import com.renvitro.ime.data.persistent.proto.AIChatEngine
import com.renvitro.ime.data.persistent.proto.AIChatSelfie
import com.renvitro.ime.data.persistent.proto.LegacyAIChatActions
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.persistent.map.UserPrefImpl
import com.renvitro.ime.persistent.store.dataStoreOrInMemory
import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class AIChatSelfiePersistentDataStore(
    private val context: Context,
    name: String,
    private val legacyName: String,
    private val userPref: UserPref,
    private val keyMaterial: ByteArray?,
    inMemoryDataStore: Boolean
) : DataStore<AIChatSelfie> {

    private val Context.aiChatSelfieDataStore: DataStore<AIChatSelfie>
            by dataStoreOrInMemory(
                fileName = name,
                serializer = AIChatSelfieSerializer(),
                inMemory = inMemoryDataStore,
                produceMigrations = { listOf(Migration(context, legacyName, userPref)) }
            )

    override val data: Flow<AIChatSelfie>
        get() = context.aiChatSelfieDataStore.data

    override suspend fun updateData(transform: suspend (t: AIChatSelfie) -> AIChatSelfie): AIChatSelfie {
        return context.aiChatSelfieDataStore.updateData(transform)
    }

    /**
     * Inner class so it can hand the outer instance's keyMaterial to CipherSerializer.
     */
    private inner class AIChatSelfieSerializer : CipherSerializer<AIChatSelfie>(keyMaterial) {

        /**
         * Returned by DataStore when nothing has been stored yet.
         */
        override val defaultValue: AIChatSelfie = AIChatSelfie.getDefaultInstance()

        override fun AIChatSelfie.serialize(): InputStream {
            return this.toByteArray().inputStream()
        }

        override fun InputStream.deserialize(): AIChatSelfie {
            return try {
                AIChatSelfie.parseFrom(this)
            } catch (exception: InvalidProtocolBufferException) {
                // Only InvalidProtocolBufferException is converted; DataStore treats
                // CorruptionException as damaged data, while other exceptions propagate unchanged.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }
    }

    class Migration(
        private val context: Context,
        private val legacyName: String,
        userPref: UserPref
    ) : DataMigration<AIChatSelfie> {

        /**
         * These are the only keys that shouldMigrate checks and cleanUp removes.
         */
        private val legacyAIChatKeys = arrayOf("ai_chat_engine", "ai_chat_usage")
        /**
         * The cast requires UserPrefImpl, so any other UserPref implementation throws
         * ClassCastException when a Migration is constructed.
         */
        private val persistentMapStore = (userPref as UserPrefImpl).store

        // Migrate when any legacy preference key or the legacy actions file is still present
        override suspend fun shouldMigrate(currentData: AIChatSelfie): Boolean {
            // The preference lookups and the file check run on the IO dispatcher.
            return withContext(Dispatchers.IO) {
                legacyAIChatKeys.any { persistentMapStore.containsKey(it) } || context.dataStoreFile(legacyName).exists()
            }
        }

        override suspend fun migrate(currentData: AIChatSelfie): AIChatSelfie {
            return withContext(Dispatchers.IO) {
                val legacyActionsFile = context.dataStoreFile(legacyName)
                // A missing legacy file yields null, so the migrated value gets an empty action
                // list.
                val legacyAIChatActions = if (legacyActionsFile.exists()) {
                    legacyActionsFile.inputStream().use {
                        LegacyAIChatActions.parseFrom(it)
                    }
                } else {
                    null
                }
                // Absent keys read as 0; for example, if only the legacy file exists, the engine
                // id and chat times are both 0.
                val aiChatEngineId: Int = persistentMapStore.getInt("ai_chat_engine", 0)
                val aiChatTimes: Int = persistentMapStore.getInt("ai_chat_times", 0)
                // The result replaces currentData entirely, so no field of the current value is
                // carried over.
                migrateFromLegacyAIChatActions(legacyAIChatActions, aiChatEngineId, aiChatTimes)
            }
        }

        private fun migrateFromLegacyAIChatActions(
            legacyAIChatActions: LegacyAIChatActions?,
            aiChatEngine: Int,
            aiChatTimes: Int,
        ): AIChatSelfie {
            return AIChatSelfie.newBuilder()
                .setEngine(AIChatEngine.newBuilder().setId(aiChatEngine).build())
                .setChatTimes(aiChatTimes)
                .addAllAction(legacyAIChatActions?.actionList ?: emptyList())
                .build()
        }

        /**
         * DataStore calls this after the migrated value is written, and removing both keys and the
         * file makes shouldMigrate return false afterwards.
         */
        override suspend fun cleanUp() {
            withContext(Dispatchers.IO) {
                persistentMapStore.removeValues(keys = legacyAIChatKeys)
                context.dataStoreFile(legacyName).delete()
            }
        }
    }
}
