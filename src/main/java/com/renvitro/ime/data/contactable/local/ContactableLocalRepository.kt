package com.renvitro.ime.data.contactable.local

import com.renvitro.ime.persistent.proto.ContactableDataStore

/**
 * Contactable local repository.
 *
 */
interface ContactableLocalRepository : ContactableCompositionDao, ContactableDataStore
