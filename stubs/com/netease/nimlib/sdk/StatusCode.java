// Stand-in for com.netease.nimlib.sdk.StatusCode: the NetEase IM online states NeteaseIMSdk tells apart.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID,
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    SYNCING,
    LOGINED,
    KICKOUT,
    KICK_BY_OTHER_CLIENT,
    FORBIDDEN,
    VER_ERROR,
    PWD_ERROR,
    DATA_UPGRADE,
    NEED_RECONNECT,
}
