/*
 * Private key names matching the literals that CommonPrefMigration0To1 removes.
 */
@file:JvmName("CommonPrefMigrationKt")

package com.renvitro.ime.persistent.map.migration

private const val USER_PHONE = "user_phone"

private const val DEVICE_UUID = "device_uuid"
