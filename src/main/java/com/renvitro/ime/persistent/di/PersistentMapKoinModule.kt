/*
 * Registers persistence bindings on a given Koin module: an app-wide file key generator and common
 * preferences, then a user scope holding a close multibinding and the user and user-key
 * preferences. UserPrefDefinition collects its instance into that multibinding, which
 * MultibindingClearer empties when the user scope closes.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.ImeMutablePref
import com.renvitro.ime.persistent.map.ImePref
import com.renvitro.ime.persistent.map.OssConfigMutablePref
import com.renvitro.ime.persistent.map.OssConfigPref
import com.renvitro.ime.persistent.map.PersistentFileKeyGenerator
import com.renvitro.ime.persistent.map.PersistentFileKeyGeneratorImpl
import com.renvitro.ime.persistent.map.UserGuideMutablePref
import com.renvitro.ime.persistent.map.UserGuidePref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import com.renvitro.ime.persistent.map.UserKeyPref
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.persistent.map.UserSecurityLockMutablePref
import com.renvitro.ime.persistent.map.UserSecurityLockPref
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.onClose
import org.koin.ext.getFullName

internal object PersistentMapKoinModule : (Module) -> Unit {
  override fun invoke(koinModule: Module) {
    // A single key generator, also reachable as PersistentFileKeyGenerator, reading its store from
    // the DB_PREF_FILE_KEY_STORE qualifier.
    koinModule.single { PersistentFileKeyGeneratorImpl(get(named(DB_PREF_FILE_KEY_STORE))) }.bind<PersistentFileKeyGenerator>()

    // One CommonPrefImpl serves all six listed interfaces, so the common, OSS config and IME views
    // share one instance.
    koinModule.single(definition = CommonPrefDefinition)
      .binds(
        arrayOf(
          CommonPref::class,
          CommonMutablePref::class,
          OssConfigPref::class,
          OssConfigMutablePref::class,
          ImePref::class,
          ImeMutablePref::class,
        ),
      )

    koinModule.scope<UserScope> {
      // The qualifier joins the full names of KClass and KoinScopeClose with "_";
      // UserPrefDefinition builds the same string, and any mismatch makes its lookup fail.
      val multibindingQualifier = named(KClass::class.getFullName() + "_" + KoinScopeClose::class.getFullName())
      // The definition is handed the same qualifier it is registered under, and the clearer runs
      // when the user scope closes.
      scoped<Multibinding<KClass<*>, KoinScopeClose>>(
        qualifier = multibindingQualifier,
        definition = MultibindingDefinition(multibindingQualifier),
      ).onClose(MultibindingClearer)

      // One UserPrefImpl per user scope, exposed as user, guide and security-lock preferences in
      // read and mutable forms.
      scoped(definition = UserPrefDefinition)
        .binds(
          arrayOf(
            UserPref::class,
            UserMutablePref::class,
            UserGuidePref::class,
            UserGuideMutablePref::class,
            UserSecurityLockPref::class,
            UserSecurityLockMutablePref::class,
          ),
        )

      // User-key preferences are a separate scoped instance, bound to UserKeyPref and
      // UserKeyMutablePref.
      scoped(definition = UserKeyPrefDefinition).binds(arrayOf(UserKeyPref::class, UserKeyMutablePref::class))
    }
  }
}
