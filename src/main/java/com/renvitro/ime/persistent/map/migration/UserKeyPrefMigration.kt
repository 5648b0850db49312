/*
 * A 0-to-1 migration that does nothing: shouldMigrate always returns false, and migrate leaves the
 * store unchanged.
 */
package com.renvitro.ime.persistent.map.migration

import com.renvitro.ime.persistent.store.PersistentMapStore

/**
 * 已废弃，不再执行迁移
 */
class UserKeyPrefMigration : PersistentMapStore.Migration(0, 1) {

    override fun migrate(persistentMapStore: PersistentMapStore) {

    }

    override fun shouldMigrate(persistentMapStore: PersistentMapStore): Boolean {
        return false
    }
}
