/*
 * Puts the read-only user preference contract together with the writable preference-map and proto
 * data store interfaces, so one object can serve code that both reads and writes user settings.
 */
package com.renvitro.ime.datasource.preference

import com.renvitro.ime.persistent.map.UserGuideMutablePref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.map.UserSecurityLockMutablePref
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import com.renvitro.ime.persistent.proto.ContactableDataStore
import com.renvitro.ime.persistent.proto.SelfieDataStore

interface UserMutablePreference : UserPreference, UserMutablePref, UserGuideMutablePref,
    UserSecurityLockMutablePref, UserKeyMutablePref, ContactableDataStore, SelfieDataStore, ChatDraftDataStore,
    AIChatSelfieDataStore {
    /**
     * The override keyword means a parent interface already declares prefKeyMap; implementers must
     * still supply the map.
     */
    override val prefKeyMap: Map<String, String>
}
