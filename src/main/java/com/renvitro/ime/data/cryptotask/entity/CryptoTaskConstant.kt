/*
 * Holds the metadata key prefixes and the bit masks used to pack and unpack CryptoTask flags.
 */
package com.renvitro.ime.data.cryptotask.entity

object CryptoTaskConstant {
    // For CryptoTask.metadata
    const val INDEX_TYPE_PREFIX = "INDEX_TYPE:"
    const val HOST_APP_PREFIX = "HOST_APP:"
    const val IS_AT_ME_PREFIX = "AT_ME:"
    const val DIRECTORY_ID_PREFIX = "DIR_ID:"
    const val DIRECTORY_TYPE_PREFIX = "DIR_TYPE:"
    const val LOCAL_VAULT_PREFIX = "IS_LOCAL_VAULT:"
    const val ENCRYPT_TIME_PREFIX = "ENCRYPT_TIME:"

    // CryptoTask.flag masks
    const val FILE_TYPE_MASK = 0x000F
    /**
     * These masks do not overlap the four file-type bits or each other.
     */
    const val ENCRYPT_MASK = 0x0010
    const val RETRY_MASK = 0x0020
    const val FORCE_TO_SHOW_MASK = 0x0100
    const val IM_TASK_MASK = 0x0200

    const val ROOT_DESTINATION_ORDER = 1024
}
