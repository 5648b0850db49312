/*
 * Builds the per-user selfie store in a UserScope, reading the user id, the key material of file
 * spec "5" and the in-memory flag, then creating it.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.proto.SelfiePersistentDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object SelfieStoreDefinition : Function2<Scope, ParametersHolder,
        SelfiePersistentDataStore> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SelfiePersistentDataStore {
        // Throws a NullPointerException if the scope's source is null.
        val userId = scope.getSource<UserScope>()!!.userId
        val spec = scope
            .get<Multibinding<String, PersistentFileSpec>>(
                named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")
            ).getValue("5")
        val useInMemoryStore = scope.get<Boolean>(named(USE_IN_MEMORY_STORE))
        // The file lives in the user's folder, so userId 7 gives shannon_user_7/user.pb.
        return SelfiePersistentDataStore(
            scope.get(),
            "shannon_user_${userId}/user.pb",
            spec.keyMaterial,
            useInMemoryStore
        )
    }
}
