/*
 * Moves the store from version 0 to 1 by deleting the user_phone and device_uuid keys.
 */
package com.renvitro.ime.persistent.map.migration

import com.renvitro.ime.persistent.store.PersistentMapStore

class CommonPrefMigration0To1 : PersistentMapStore.Migration(0, 1) {

    override fun migrate(persistentMapStore: PersistentMapStore) {
        persistentMapStore.removeValues(arrayOf("user_phone", "device_uuid"))
    }
}
