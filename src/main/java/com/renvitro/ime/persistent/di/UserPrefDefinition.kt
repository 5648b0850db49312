/*
 * Builds the per-user preferences from the "user map store" store, the IME and common preferences
 * resolved by type from the same scope, and two migrations in 0-to-1 then 1-to-2 order. The new
 * instance is then collected into the user scope's close multibinding under the UserPref key.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.persistent.map.UserPrefImpl
import com.renvitro.ime.persistent.map.migration.UserPrefMigration0To1
import com.renvitro.ime.persistent.map.migration.UserPrefMigration1To2
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object UserPrefDefinition : (Scope, ParametersHolder) -> UserPrefImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = UserPrefImpl(
    store = scope.get(qualifier = named("user map store")),
    imePref = scope.get(),
    commonPref = scope.get(),
    migrations = arrayOf(
      UserPrefMigration0To1(),
      UserPrefMigration1To2(),
    ),
  ).also {
    // The qualifier must match the one PersistentMapKoinModule registers; if the lookup fails, it
    // throws before the instance is returned.
    scope.get<Multibinding<KClass<*>, KoinScopeClose>>(
      named(
        KClass::class.getFullName() + "_" + KoinScopeClose::class.getFullName(),
      ),
    ).collect(UserPref::class, it)
  }
}
