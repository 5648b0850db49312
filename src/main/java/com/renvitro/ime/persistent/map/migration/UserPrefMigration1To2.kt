/*
 * Moves a user store from version 1 to 2 by deleting im_user_sig and its expiration key.
 */
package com.renvitro.ime.persistent.map.migration

import com.renvitro.ime.persistent.store.PersistentMapStore

class UserPrefMigration1To2 : PersistentMapStore.Migration(1, 2) {

    override fun migrate(persistentMapStore: PersistentMapStore) {
        persistentMapStore.removeValue("im_user_sig")
        persistentMapStore.removeValue("im_user_sig_expiration")
    }
}
