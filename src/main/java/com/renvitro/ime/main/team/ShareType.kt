/*
 * Lists the share options that ShareBinder shows, each with its own icon and title.
 */
package com.renvitro.ime.main.team

enum class ShareType {
    Image,
    Copy,
    WechatFriend,
    WechatCircle,
    More
}
