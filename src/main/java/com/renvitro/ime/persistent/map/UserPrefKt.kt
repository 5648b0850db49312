/*
 * String keys under which settings are persisted, shared by the prefKeyMap getters in both mutable
 * pref interfaces. These strings are what the store sees, so changing one points the property at a
 * new, empty entry. Any value saved under the old key is no longer read.
 */
@file:JvmName("UserPrefKt")

package com.renvitro.ime.persistent.map

/**
 * Neither prefKeyMap in this package maps GUIDE_FLAG or CHAT_BKG.
 */
const val GUIDE_FLAG = "guide_flag"
const val CHAT_BKG = "chat_bkg"
const val PIN_LOCK_KEY = "pin_lock_key"
const val SECURITY_LOCK_SCENARIO_VIEW_CHAT_RECORDS = "security_lock_scenario_view_chat_records"
const val SECURITY_LOCK_SCENARIO_VIEW_VAULT = "security_lock_scenario_view_vault"
const val SECURITY_LOCK_SCENARIO_ENTER_APP = "security_lock_scenario_enter_app"
const val SECURITY_LOCK_LIMIT_START_TIME = "security_lock_limit_start_time"
const val SECURITY_LOCK_FAIL_COUNTER = "security_lock_fail_counter"
const val SECURITY_LOCK_APP_LAST_SUCCESS_TIME = "security_lock_app_last_success_time"
const val SECURITY_LOCK_IME_LAST_SUCCESS_TIME = "security_lock_ime_last_success_time"
const val USER_FIRST_LOGIN = "user_first_login"
const val TEAM_ID = "team_id"
const val SNAP_MSG_ENABLE = "snap_msg_enable"
const val PRIVATE_MSG_ENABLE = "private_msg_enable"
const val LAST_RETRACT_RECORD_INDEX = "last_retract_record_index"
const val AUDIO_USE_HEAD_PHONE = "audio_use_head_phone"
const val VIDEO_MUTE = "video_mute"
const val CALL_SMS_SEND_COUNT = "call_sms_send_count"
const val MISSED_CALL_LAST_QUERY_TIME = "missed_call_last_query_time"
/**
 * The stored key leaves out the "remote" prefix, unlike LOCAL_VAULT_LIST_MODE. Both remain
 * distinct entries.
 */
const val REMOTE_VAULT_LIST_MODE = "vault_list_mode"
const val LOCAL_VAULT_LIST_MODE = "local_vault_list_mode"
const val INVALID_ORDER_ALERT_LAST_TIME = "invalid_order_alert_last_time"
const val PUSH_ACCOUNT = "push_account"
/**
 * The key text differs in word order from the constant name. Lookups use only the string.
 */
const val APP_EVALUATE_SHOWN_TIME = "show_app_evaluate_time"
const val ENTER_APP_TIME_LIST = "enter_app_times_list"
const val AI_CHAT_TIMES_FOR_EVALUATION = "ai_chat_times"
const val USER_LOCALE = "user_locale"
const val SYNC_CHAT_CONTENT_FTS = "sync_chat_content_fts"
const val EMOJI_HISTORY = "emoji_history"
const val OUTER_CONTACT_APPLY_TIME = "outer_contact_apply_time"
