package com.renvitro.ime.persistent.map

// Stored keys that belong to the signed-in user
private val userRelatedKeys = arrayOf(
    "is_login",
    "isInitName",
    "user_id",
    "token",
    "refresh_token",
    "release_channel"
)
