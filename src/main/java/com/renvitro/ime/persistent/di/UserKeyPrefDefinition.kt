/*
 * Builds the user-key preferences on the store qualified "encrypted user map store", with
 * UserKeyPrefMigration as the only migration; PersistentMapKoinModule keeps one instance per user
 * scope.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.map.UserKeyPrefImpl
import com.renvitro.ime.persistent.map.migration.UserKeyPrefMigration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UserKeyPrefDefinition : (Scope, ParametersHolder) -> UserKeyPrefImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = UserKeyPrefImpl(
    store = scope.get(qualifier = named("encrypted user map store")),
    migrations = arrayOf(
      UserKeyPrefMigration(),
    ),
  )
}
