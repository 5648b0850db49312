/*
 * String keys shared by the module for login state, user identity, web page arguments and
 * navigation extras, plus the URL for app upgrade information.
 */
package com.renvitro.ime.datasource

const val FINISH_LOGIN = "finish"

const val KEY_MAVERICKS = "mavericks:arg"
const val WEB_TITLE = "title"
const val WEB_PATH = "pathUrl"
const val WEB_SHOW_WATERMARK = "show_watermark"
const val WEB_ENABLE_CACHE = "enable_cache"
const val WEB_DATA = "data"
const val WEB_EXTRA_CODE = "extra_code"

const val USER_ID = "user_id"
const val USER_TOKEN = "user_token"
const val USER_TEAM_ID = "user_team_id"
const val USER_GROUP_NAME = "user_group_name"

/**
 * Keys for where the user came from, and which page to open next with which extra.
 */
const val USER_SOURCE = "user_source"
const val KEY_TO_PAGE_NAME = "toPageName"
const val KEY_TO_PAGE_EXTRA = "toPageExtra"

const val KEY_IS_FIRST = "is_first"

// 用来标记当前登录页面是从快捷登录跳转过来的
const val FROM_QUICK_LOGIN = "from_quick_login"

const val PENDING_MEMBER_ID = "pending_member_id"
const val KEY_LOGIN_PHONE = "login_phone"
const val KEY_LOGIN_FROM_IME = "login_from_ime"
const val KEY_LOGIN_TYPE = "login_type"
const val KEY_TOKEN = "token"

const val APP_UPGRADE_URL = "https://updates.example/ime/app/version/info"
