/*
 * Builds the per-user AI chat store inside a UserScope from the user id, the key material of file
 * spec "5" and the in-memory flag, with two per-user file paths.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.proto.AIChatSelfiePersistentDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object AIChatSelfieStoreDefinition : Function2<Scope, ParametersHolder,
        AIChatSelfiePersistentDataStore> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AIChatSelfiePersistentDataStore {
        // The !! throws a NullPointerException when this is resolved from a scope whose source is
        // null.
        val userId = scope.getSource<UserScope>()!!.userId
        val spec = scope
            .get<Multibinding<String, PersistentFileSpec>>(
                named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")
            ).getValue("5")
        val useInMemoryStore = scope.get<Boolean>(named(USE_IN_MEMORY_STORE))

        // Both paths sit in a per-user folder: userId 42 gives shannon_user_42/ai_chat.pb and
        // shannon_user_42/aichat_actions.pb.
        return AIChatSelfiePersistentDataStore(
            scope.get(),
            "shannon_user_${userId}/ai_chat.pb",
            "shannon_user_${userId}/aichat_actions.pb",
            scope.get(),
            spec.keyMaterial,
            useInMemoryStore
        )
    }
}
