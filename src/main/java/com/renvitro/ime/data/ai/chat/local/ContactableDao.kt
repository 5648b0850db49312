/*
 * Declares one suspending insert for a contactable entity, returning a Long.
 */
package com.renvitro.ime.data.ai.chat.local

import com.renvitro.ime.data.ai.chat.entity.ContactableLocalEntity

interface ContactableDao {
    suspend fun addContactable(contactable: ContactableLocalEntity): Long
}
