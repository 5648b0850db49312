/*
 * Holds one crypto task record as an immutable data class, with a state, team id, numeric flag and
 * several nullable text fields.
 */
package com.renvitro.ime.data.cryptotask.entity

import com.renvitro.ime.data.cross.crypto.CryptoTaskState

/**
 * Every field is a val, so a changed task is a new instance, for example one made with copy.
 */
data class CryptoTaskLocalEntity(val text: String, val state: CryptoTaskState, val teamId: Long,
                                 val index: String?,
                                 val from: String?,
                                 val to: Long, val attribute: Int, val errorMsg: String?,
                                 val flag: Long,
                                 val metadata: String?, val tag: String?, val id: Long)
