/*
 * Key names for the user preference store. UserPrefMigration0To1 reads the public guide keys and
 * packs them into guide_flag. The migrations remove the keys named by the private constants
 * through matching literals, not through these constants.
 */
@file:JvmName("UserPrefMigrationKt")

package com.renvitro.ime.persistent.map.migration

private const val NEW_CONTACT_COUNT = "new_contact_count"

private const val AUTO_PLAY_AUDIO_VIDEO = "auto_play_audio"

/**
 * After UserPrefMigration0To1, this key holds a set of team id strings, not a boolean.
 */
const val SNAP_MSG_ENABLE = "snap_msg_enable"

/**
 * Like SNAP_MSG_ENABLE, UserPrefMigration0To1 rewrites this key from a per-team boolean to a set
 * of team id strings.
 */
const val PRIVATE_MSG_ENABLE = "private_msg_enable"

private const val ID_PKC_KEY_UPLOADED = "id_pkc_pub_key_uploaded"

/**
 * Bits in guide_flag follow the migration's key array, not the order of these declarations. This
 * key is bit 0.
 */
const val IS_SHOWED_TEAM_INVITE_GUIDE = "is_showed_team_invite_guide"

/**
 * This key is bit 1 of guide_flag and, like the other guide keys, is set only when it is stored as
 * true.
 */
const val NEED_SHOW_SWITCH_ACCOUNT_GUIDE = "need_show_switch_account_guide"

const val IS_SHOWED_CONTACT_GUIDE = "is_showed_contact_guide"

const val IS_SHOWED_ADD_CONTACT_GUIDE = "is_showed_add_contact_guide"

const val IS_SHOWED_AVATAR_GUIDE = "is_showed_avatar_guide"

const val IS_SHOWED_DECRYPT_COMPLETE_GUIDE = "is_showed_decrypt_complete_guide"

/**
 * This key is bit 2 of guide_flag, although it is declared after the contact and avatar keys.
 */
const val IS_SHOWED_DECRYPT_GUIDE = "is_showed_decrypt_guide"

//加密内容 引导
const val IS_SHOWED_ENCRYPT_CONTENT = "is_showed_encrypt_content"

// 选择人员引导
const val IS_SHOWED_SELECT_CONTACT = "is_showed_select_contact"

// 辅助输入引导
const val IS_SHOWED_ASSIST_CHAT = "is_showed_assist_chat"

// 设置口令引导
const val IS_SHOW_SET_PASSWORD_GUIDE = "is_show_set_password_guide"


private const val USER_CODE = "user_code"

private const val INDEX_TYPE = "index_type"

private const val USER_NAME = "user_name"

private const val USER_INFO_VISIBLE_TYPE = "user_info_visible_type"

private const val BIND_CHANNEL = "bind_channel"

private const val CHANNEL_CODE = "channel_code"

private const val CHANEL_MANAGER = "channel_manager"

/**
 * UserPrefMigration1To2 removes this key together with IM_USER_SIG_EXPIRATION.
 */
private const val IM_USER_SIG = "im_user_sig"

private const val IM_USER_SIG_EXPIRATION = "im_user_sig_expiration"
