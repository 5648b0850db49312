/*
 * Carries the same fields as CryptoTaskLocalEntity, in the same order, minus flag, for handling a
 * task without its flag value.
 */
package com.renvitro.ime.data.cryptotask.entity

import com.renvitro.ime.data.cross.crypto.CryptoTaskState

data class CryptoTaskWithoutFlag(val text: String, val state: CryptoTaskState, val teamId: Long,
                                 val index: String?, val from: String?, val to: Long,
                                 val attribute: Int, val errorMsg: String?, val metadata: String?,
                                 val tag: String?, val id: Long)
