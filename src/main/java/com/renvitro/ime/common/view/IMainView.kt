package com.renvitro.ime.common.view

import android.view.View

/**
 * Actions a main screen provides: invite, QR codes, scan and the add popup.
 */
interface IMainView {
    /**
     * 跳转 “邀请团队成员” 页面
     */
    fun gotoTeamMemberInvite()

    /**
     * 获取我的二维码
     */
    fun getMyQRCode()

    /**
     * 获取team二维码
     */
    fun getTeamQRCode()

    /**
     * 扫一扫
     */
    fun gotoScan()

    /**
     * 展示PopupMenu
     */
    fun showAddPopup(anchor: View)
}
