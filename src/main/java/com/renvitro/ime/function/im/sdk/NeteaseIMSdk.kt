package com.renvitro.ime.function.im.sdk

import com.netease.nimlib.sdk.StatusCode

val StatusCode.shouldRetry: Boolean
    get() = when (this) {
        StatusCode.UNLOGIN,
        StatusCode.CONNECTING,
        StatusCode.LOGINING,
        StatusCode.SYNCING,
        StatusCode.LOGINED,
        StatusCode.KICKOUT,
        StatusCode.KICK_BY_OTHER_CLIENT -> false

        // Network, credential and version failures retry; logged-in, in-progress and kicked states
        // do not.
        StatusCode.INVALID,
        StatusCode.NET_BROKEN,
        StatusCode.FORBIDDEN,
        StatusCode.VER_ERROR,
        StatusCode.PWD_ERROR,
        StatusCode.DATA_UPGRADE,
        StatusCode.NEED_RECONNECT -> true
    }
