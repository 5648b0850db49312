/*
 * Twelve file-private integer constants numbered 0 to 11 with no gaps. The JvmName annotation
 * fixes the JVM class name they compile into.
 */
@file:JvmName("UserPrefImplKt")

package com.renvitro.ime.persistent.map

private const val IS_SHOWED_TEAM_INVITE_GUIDE = 0
private const val NEED_SHOW_SWITCH_ACCOUNT_GUIDE = 1
private const val IS_SHOWED_DECRYPT_GUIDE = 2
private const val IS_SHOWED_CONTACT_GUIDE = 3
private const val IS_SHOWED_ADD_CONTACT_GUIDE = 4
private const val IS_SHOWED_AVATAR_GUIDE = 5
private const val IS_SHOWED_DECRYPT_COMPLETE_GUIDE = 6
private const val IS_SHOWED_ENCRYPT_CONTENT = 7
private const val IS_SHOWED_SELECT_CONTACT: Int = 8
private const val IS_SHOWED_ASK_AI: Int = 9
private const val IS_SHOWED_SET_PASSWORD: Int = 10
private const val IS_SHOWED_SET_INPUT_METHOD: Int = 11
