/*
 * Builds the shared, non-user preferences on the store qualified "none user map store", passing
 * two migration objects in 0-to-1 then 1-to-2 order.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.persistent.map.CommonPrefImpl
import com.renvitro.ime.persistent.map.migration.CommonPrefMigration0To1
import com.renvitro.ime.persistent.map.migration.CommonPrefMigration1To2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CommonPrefDefinition : (Scope, ParametersHolder) -> CommonPrefImpl {
  /**
   * Each call makes a new instance and new migrations, but PersistentMapKoinModule registers this
   * as a single, so it is created once.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = CommonPrefImpl(
    store = scope.get(qualifier = named("none user map store")),
    migrations = arrayOf(
      CommonPrefMigration0To1(),
      CommonPrefMigration1To2(),
    ),
  )
}
