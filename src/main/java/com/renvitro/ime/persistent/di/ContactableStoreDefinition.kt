/*
 * Builds the per-user contactable store in a UserScope, passing it the user id, two file names and
 * the key material of file spec "5", plus the in-memory flag.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.proto.ContactablePersistentDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object ContactableStoreDefinition : Function2<Scope, ParametersHolder,
        ContactablePersistentDataStore> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ContactablePersistentDataStore {
        // The user id is used both directly and inside the first path; the !! throws when the
        // scope's source is null.
        val userId = scope.getSource<UserScope>()!!.userId
        val spec = scope
            .get<Multibinding<String, PersistentFileSpec>>(
                named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")
            ).getValue("5")
        val useInMemoryStore = scope.get<Boolean>(named(USE_IN_MEMORY_STORE))
        // Only the first path carries the user folder: userId 7 gives
        // shannon_user_7/contactable.pb, while selected_contactable.pb is the same name for every
        // user.
        return ContactablePersistentDataStore(
            scope.get(),
            userId,
            "shannon_user_${userId}/contactable.pb",
            "selected_contactable.pb",
            spec.keyMaterial,
            useInMemoryStore
        )
    }
}
