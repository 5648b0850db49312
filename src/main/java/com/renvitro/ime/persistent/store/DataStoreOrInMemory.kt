package com.renvitro.ime.persistent.store

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * DataStore allows one instance per file in a process, so a store re-created for the same file
 * (the same user logging in again) gets the one already open; a file is known by its path.
 */
private val openFileStores = HashMap<String, DataStore<*>>()

/**
 * A DataStore delegate: the file fileName under the app's datastore folder, or, when inMemory, a
 * store that starts from the serializer's default value and lives only as long as its owner.
 */
fun <T> dataStoreOrInMemory(
    fileName: String,
    serializer: Serializer<T>,
    inMemory: Boolean,
    produceMigrations: (Context) -> List<DataMigration<T>> = { listOf() },
): ReadOnlyProperty<Context, DataStore<T>> =
    if (inMemory) {
        val store = InMemoryDataStore(serializer.defaultValue)
        ReadOnlyProperty { _, _ -> store }
    } else {
        ReadOnlyProperty { thisRef, _ ->
            val context = thisRef.applicationContext ?: thisRef
            val file = context.dataStoreFile(fileName)
            @Suppress("UNCHECKED_CAST")
            synchronized(openFileStores) {
                openFileStores.getOrPut(file.absolutePath) {
                    DataStoreFactory.create(serializer, migrations = produceMigrations(context)) { file }
                } as DataStore<T>
            }
        }
    }

private class InMemoryDataStore<T>(initial: T) : DataStore<T> {
    private val state = MutableStateFlow(initial)
    private val mutex = Mutex()

    override val data: Flow<T> = state

    override suspend fun updateData(transform: suspend (t: T) -> T): T =
        mutex.withLock { transform(state.value).also { state.value = it } }
}
