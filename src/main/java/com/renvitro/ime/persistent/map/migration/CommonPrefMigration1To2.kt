/*
 * Moves the store from version 1 to 2 by rewriting two saved keyboard-type ints, last_skb_type and
 * cn_skb_prefer_type. Each key is checked and written on its own, so one can change while the
 * other stays.
 */
package com.renvitro.ime.persistent.map.migration

import com.renvitro.ime.persistent.store.PersistentMapStore

class CommonPrefMigration1To2 : PersistentMapStore.Migration(1, 2) {

    override fun migrate(persistentMapStore: PersistentMapStore) {
        // Keyboard types 5, 7 and 8 are reset to type 1
        val oldKeyboardTypeList = setOf(5,7,8)
        // A missing key reads as 0, which is not in the set, so no value is written for an absent
        // key.
        val lastKeyboardType = persistentMapStore.getInt("last_skb_type",0)
        if (lastKeyboardType in oldKeyboardTypeList)
            persistentMapStore.putInt("last_skb_type", 1)
        val preferKeyboardType = persistentMapStore.getInt("cn_skb_prefer_type",0)
        if (preferKeyboardType in oldKeyboardTypeList)
            persistentMapStore.putInt("cn_skb_prefer_type", 1)
    }
}
