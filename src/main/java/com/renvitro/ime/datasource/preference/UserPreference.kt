/*
 * Collects the read side of the user, guide, security-lock and key preference maps, plus the
 * contactable, selfie, chat draft and AI chat selfie data stores, into one interface with one
 * extra write.
 */
package com.renvitro.ime.datasource.preference

import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.persistent.map.UserGuidePref
import com.renvitro.ime.persistent.map.UserKeyPref
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.persistent.map.UserSecurityLockPref
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import com.renvitro.ime.persistent.proto.ContactableDataStore
import com.renvitro.ime.persistent.proto.SelfieDataStore

interface UserPreference : UserPref, UserGuidePref, UserSecurityLockPref, UserKeyPref,
    ContactableDataStore, SelfieDataStore, ChatDraftDataStore, AIChatSelfieDataStore {

    /**
     * Stores the given Contactable as the selected one; how it is persisted is left to the
     * implementing class.
     */
    fun saveSelectedContactable(contactable: Contactable)

}
