/*
 * Names the preferences file and keys that GuardianPrefImpl reads and writes.
 */
package com.renvitro.ime.cipher.guardian.mitavik.persistent

internal const val GUARDIAN_PREF_NAME = "guardian_store"

internal const val LAST_GUARDIAN_SN_CHECK_TIME = "last_guardian_sn_check_time"

internal const val GUARDIAN_SN = "guardian_sn"
