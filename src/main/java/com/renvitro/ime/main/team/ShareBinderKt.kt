/*
 * Maps each ShareType to its icon and title resources. Both `when` expressions are exhaustive with
 * no else branch, so adding a ShareType constant stops compilation until both functions handle it.
 */
@file:JvmName("ShareBinderKt")

package com.renvitro.ime.main.team

import com.renvitro.ime.main.R

fun ShareType.getDrawableRes(): Int {
    return when (this) {
        ShareType.Image -> R.drawable.ic_share_pic
        ShareType.Copy -> R.drawable.ic_share_copy
        ShareType.WechatFriend -> R.drawable.ic_share_wechat
        ShareType.WechatCircle -> R.drawable.ic_share_wechat_circle
        ShareType.More -> R.drawable.ic_share_more
    }
}

fun ShareType.getTitleRes(): Int {
    return when (this) {
        ShareType.Image -> R.string.save_pic
        ShareType.Copy -> R.string.copy_link
        ShareType.WechatFriend -> R.string.wx
        ShareType.WechatCircle -> R.string.wx_circle
        ShareType.More -> R.string.more
    }
}
