/*
 * Moves a user store from version 0 to 1 in four steps, run in a fixed order. It drops obsolete
 * keys and packs the guide booleans into one int. It then turns two booleans, read from a legacy
 * store named after the team, into sets of team id strings. Both set steps get team_id and the
 * legacy store through migrateFromLegacyTeamStore.
 */
package com.renvitro.ime.persistent.map.migration

import com.renvitro.ime.persistent.store.PersistentMapStore

class UserPrefMigration0To1 : PersistentMapStore.Migration(0, 1) {

    override fun migrate(persistentMapStore: PersistentMapStore) {
        removeValues(persistentMapStore)
        migrateGuideFlag(persistentMapStore)
        migrateSnapEnable(persistentMapStore)
        migratePrivateMsgEnable(persistentMapStore)
    }

    private fun removeValues(store: PersistentMapStore) {
        store.removeValues(arrayOf("id_pkc_pub_key_uploaded", "auto_play_audio", "user_code", "index_type",
            "user_name", "user_info_visible_type", "new_contact_count", "bind_channel", "channel_code",
            "channel_manager", "exclude_index_text"))
    }

    // Packs the legacy guide booleans into one bit field, one bit per key index
    private fun migrateGuideFlag(store: PersistentMapStore) {
        var guide_flag = 0
        val keys = arrayOf(IS_SHOWED_TEAM_INVITE_GUIDE, NEED_SHOW_SWITCH_ACCOUNT_GUIDE,
            IS_SHOWED_DECRYPT_GUIDE, IS_SHOWED_CONTACT_GUIDE, IS_SHOWED_ADD_CONTACT_GUIDE,
            IS_SHOWED_AVATAR_GUIDE, IS_SHOWED_DECRYPT_COMPLETE_GUIDE, IS_SHOWED_ENCRYPT_CONTENT,
            IS_SHOWED_SELECT_CONTACT, IS_SHOWED_ASSIST_CHAT, IS_SHOW_SET_PASSWORD_GUIDE)

        keys.forEachIndexed { index, key ->
            val flag = if (key == IS_SHOW_SET_PASSWORD_GUIDE) {
                // This key's meaning is reversed, so its bit is set only when it is stored as
                // false. An absent key counts as true and leaves the bit clear.
                !store.getBoolean(IS_SHOW_SET_PASSWORD_GUIDE, true)
            } else {
                store.getBoolean(key, false)
            }
            if (flag) {
                // Bit positions follow the array order. If only the password key is false, the
                // result is 1 shl 10 = 1024. If only the first key is true, the result is 1.
                guide_flag = guide_flag or (1 shl index)
            }
        }

        store.putInt("guide_flag", guide_flag)
        // The old keys are removed only after guide_flag is written, so the reads above still see
        // them.
        store.removeValues(keys)
    }

    private fun migrateSnapEnable(store: PersistentMapStore) {
        migrateFromLegacyTeamStore(store) { legacyTeamStore, legacyTeamId ->
            store.removeValue(SNAP_MSG_ENABLE)
            if (legacyTeamStore.getBoolean(SNAP_MSG_ENABLE, false)) {
                store.putStringSet(SNAP_MSG_ENABLE, setOf(legacyTeamId.toString()))
            }
        }
    }

    private fun migratePrivateMsgEnable(store: PersistentMapStore) {
        migrateFromLegacyTeamStore(store) { legacyTeamStore, legacyTeamId ->
            store.removeValue(PRIVATE_MSG_ENABLE)
            if (legacyTeamStore.getBoolean(PRIVATE_MSG_ENABLE, false)) {
                store.putStringSet(PRIVATE_MSG_ENABLE, setOf(legacyTeamId.toString()))
            }
        }
    }

    private fun migrateFromLegacyTeamStore(user: PersistentMapStore, action: (PersistentMapStore, Long) -> Unit) {
        val teamId = user.getLong("team_id", 0)
        // With the name "user.xml" and team_id 42, this gives "user_42.xml". A missing team_id
        // gives "user_0.xml". A name with no dot gives "user_42.user", because both substring
        // calls then return the whole name.
        val legacyName = "${user.name.substringBeforeLast('.')}_$teamId.${user.name.substringAfterLast('.')}"
        action(user.legacyStore(legacyName), teamId)
    }
}
