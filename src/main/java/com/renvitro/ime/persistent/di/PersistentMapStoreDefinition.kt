package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.persistent.store.InMemoryMapStore
import com.renvitro.ime.persistent.store.MMKVMapStore
import com.renvitro.ime.persistent.store.PersistentMapStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object PersistentMapStoreDefinition : (Scope, ParametersHolder) -> PersistentMapStore {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PersistentMapStore {
    val inMemoryStore = scope.get<Boolean>(qualifier = named("in memory store"))

    // getValue throws if no spec is registered under "1"; the spec supplies the store name and key
    // material.
    val multibinding =
      scope.get<Multibinding<String, PersistentFileSpec>>(
        named(
          String::class.getFullName() + "_" + PersistentFileSpec::class.getFullName(),
        ),
      ).getValue("1")

    // Both branches open the store at version 2, the last one CommonPrefDefinition migrates to,
    // so migrations behave the same either way.
    return if (inMemoryStore) {
      InMemoryMapStore(name = multibinding.name, version = 2)
    } else {
      // Resolved only so that MMKV is initialized before the store opens.
      scope.get<String>(named("mmkv init"))
      MMKVMapStore(
        name = multibinding.name,
        version = 2,
        keyMaterial = multibinding.keyMaterial,
      )
    }
  }
}
