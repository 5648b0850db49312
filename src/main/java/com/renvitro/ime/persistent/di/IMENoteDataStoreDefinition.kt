/*
 * Builds the note store as a single, not tied to a user: its file name has no user folder and it
 * takes the key material of file spec "4" rather than the "5" used by the per-user stores.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.persistent.proto.IMENotePersistentDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object IMENoteDataStoreDefinition : Function2<Scope, ParametersHolder,
            IMENotePersistentDataStore> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): IMENotePersistentDataStore {
        // A Boolean must be bound under the USE_IN_MEMORY_STORE qualifier, or this lookup fails.
        val useInMemoryStore = scope.get<Boolean>(named(USE_IN_MEMORY_STORE))
        val spec = scope
            .get<Multibinding<String, PersistentFileSpec>>(
                named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")
            ).getValue("4")

        return IMENotePersistentDataStore(
            scope.get(),
            "ime_note.pb",
            spec.keyMaterial,
            useInMemoryStore
        )
    }
}
