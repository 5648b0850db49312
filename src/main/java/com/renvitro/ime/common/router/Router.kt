/*
 * Holds the path strings used to look up screens and services through ARouter, so callers share
 * one constant instead of retyping a path. Lookup matches the string exactly. ARouter takes a
 * path's first segment as its group by default, so paths with the same first segment land in the
 * same group. Activity paths come first, then the /module/default paths.
 */
package com.renvitro.ime.common.router

object Router {
    const val SPLASH_ACTIVITY = "/app/splashActivity"

    const val CAMERA_ACTIVITY = "/camera/cameraActivity"

    const val COUNTRY_CODE = "/user/countryCode"
    const val ACCOUNT_SAFE_ACTIVITY = "/user/accountSafeActivity"

    const val CONTACT_DETAIL_ACTIVITY = "/contact/contactDetailActivity"
    /**
     * Its first segment is main, so it falls in the main group even though it sits among the
     * contact paths.
     */
    const val DEPT_CONTACT_ACTIVITY="/main/deptContactActivity"

    const val MY_QRCODE = "/main/myQrcode"

    const val AVATAR_GUIDE_ACTIVITY = "/user/avatarGuideActivity"
    const val CHAT_GUIDE_ACTIVITY = "/chat/chatGuideActivity"
    const val SHORTCUTS_ACTIVITY = "/app/shortcutsActivity"

    // ====== Main ======
    const val SCAN_ACTIVITY = "/main/scan"
    const val SHARE_APP = "/main/shareApp"
    const val WEB_VIEW_ACTIVITY = "/main/webViewActivity"
    const val SEARCH_CONTACTABLE_ACTIVITY = "/main/searchContactableActivity"

    const val GROUP_QRCODE = "/main/groupQrcode"
    const val TEAM_QRCODE = "/main/team/teamQrcode"
    const val TEAM_RENEW_ACTIVITY= "/main/team/teamRenewActivity"
    /**
     * Unlike the team pages above under /main/team, this path starts with team, so it belongs to
     * the team group.
     */
    const val TEAM_TRANSFER = "/team/transfer"

    const val TEAM_INVITE_QRCODE_ACTIVITY = "/main/team/teamInviteFromCodeActivity"
    const val TEAM_INVITATION_GUIDE_ACTIVITY = "/main/team/teamInvitationGuideActivity"//团队邀请引导页面
    const val GROUP_INVITE_QRCODE_ACTIVITY = "/main/group/groupInviteFromCodeActivity"

    const val TEAM_DETAIL_ACTIVITY = "/main/team/teamDetailActivity"


    // ====== Guardian ======
    const val GUARDIAN_ACTIVITY = "/guardian/guardianActivity"

    // ====== Setting ======
    const val SETTING_ACTIVITY = "/setting/settingActivity"

    const val SETTING_SECURITY_LOCK_ACTIVITY = "/setting/securityLockSettingActivity"


    //========User========
    const val LOGIN_PC = "/user/login/loginPCActivity"//扫码登录


    //===========设备配置地址==========
    const val CONFIGURE_SERVER_ACTIVITY = "/config/ConfigureServerActivity"


    //===========绑定手机号==========
    const val BIND_CHANNEL_ACTIVITY = "/user/bindChannelActivity"


    //人员選擇組件,分类
    const val TEAM_MEMBER_CHOICE = "/team/member/choice"
    const val TEAM_MEMBER_SINGLE_CHOICE = "/team/member/singleChoice"

    // ====== Group ======
    const val GROUP_ACTIVITY = "/group/groupActivity" //群组主页

    const val CREATE_GROUP_ACTIVITY = "/group/creteGroupActivity"
    const val GROUP_DETAIL_ACTIVITY = "/group/groupDetailActivity"
    /**
     * Team pending members sit under /team here, not under /main/team.
     */
    const val TEAM_PENDING_MEMBER_ACTIVITY = "/team/teamPendingMemberActivity"


    const val USER_INFO_ACTIVITY = "/user/userInfoActivity"


    // ====== Group ======
    const val GROUP_PROVIDER = "/group/default"

    // ====== Team ======
    const val TEAM_PROVIDER = "/team/default"


    // ====== Main ======
    const val MAIN_PROVIDER = "/main/default"

    // ====== Chat ======
    const val CHAT_PROVIDER = "/chat/default"

    // ====== Contact ======
    const val CONTACT_PROVIDER = "/contact/default"

    // ====== Setting ======
    const val SETTING_PROVIDER = "/setting/default"

    // ====== Deploy ======
    const val DEPLOY_PROVIDER = "/deploy/default"

    // ====== App ======
    const val APP_PROVIDER = "/app/default"


    // ====== ime ======
    const val IME_PROVIDER = "/ime/default"

    /**
     * The call, plan, vault and user paths have no section heading but follow the same
     * /module/default form.
     */
    const val CALL_PROVIDER = "/call/default"

    const val PLAN_PROVIDER = "/plan/default"

    const val VAULT_PROVIDER = "/vault/default"

    const val USER_PROVIDER="/user/default"
}
