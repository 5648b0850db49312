package com.renvitro.ime.common.router

import android.app.Activity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * The app's route table. ARouter's compiler would generate one group class per first path
 * segment, which ARouter.init finds by scanning the APK's dex files; none exists here, so the
 * program registers the routes itself, before ARouter.init: init looks ARouter's own interceptor
 * service up among them, and activity routes pass through that service.
 *
 * The classes are named, not referenced, because a route's class may live in a part of the app
 * that is not built: a class that does not load is left out, and navigating to its path then
 * fails as an unknown route would.
 */
object RouteTable {

    private const val APP = "com.renvitro.ime"

    /** ARouter's own group (its interceptor and autowired services) and the table it ships for it */
    private const val AROUTER_GROUP = "arouter"
    private const val AROUTER_GROUP_TABLE = "com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter"

    /** path -> class name */
    val routes: Map<String, String> = linkedMapOf(
        Router.SPLASH_ACTIVITY to "$APP.SplashActivity",
        Router.SHORTCUTS_ACTIVITY to "$APP.ShortcutsActivity",
        Router.CAMERA_ACTIVITY to "$APP.camera.CameraActivity",
        Router.COUNTRY_CODE to "$APP.user.login.countrycode.CountryCodeActivity",
        Router.ACCOUNT_SAFE_ACTIVITY to "$APP.user.userinfo.AccountSafeActivity",
        Router.USER_INFO_ACTIVITY to "$APP.user.userinfo.UserInfoActivity",
        Router.AVATAR_GUIDE_ACTIVITY to "$APP.user.userinfo.AvatarGuideActivity",
        Router.BIND_CHANNEL_ACTIVITY to "$APP.user.userinfo.BindChannelActivity",
        Router.LOGIN_PC to "$APP.user.login.pc.LoginPCActivity",
        Router.CONFIGURE_SERVER_ACTIVITY to "$APP.user.config.ConfigureServerActivity",
        Router.CONTACT_DETAIL_ACTIVITY to "$APP.contact.ContactActivity",
        Router.DEPT_CONTACT_ACTIVITY to "$APP.main.contacts.DepartmentContactsActivity",
        Router.MY_QRCODE to "$APP.main.mine.MyQRCodeActivity",
        Router.SCAN_ACTIVITY to "$APP.main.team.ScanActivity",
        Router.SHARE_APP to "$APP.main.mine.ShareAppActivity",
        Router.WEB_VIEW_ACTIVITY to "$APP.main.WebViewActivity",
        Router.SEARCH_CONTACTABLE_ACTIVITY to "$APP.main.search.SearchContactableActivity",
        Router.GROUP_QRCODE to "$APP.main.group.GroupQRCodeActivity",
        Router.GROUP_INVITE_QRCODE_ACTIVITY to "$APP.main.group.GroupInvitationFromQRCodeActivity",
        Router.TEAM_QRCODE to "$APP.main.team.TeamQRCodeActivity",
        Router.TEAM_RENEW_ACTIVITY to "$APP.main.team.TeamRenewActivity",
        Router.TEAM_INVITE_QRCODE_ACTIVITY to "$APP.main.team.TeamInvitationFromQRCodeActivity",
        Router.TEAM_INVITATION_GUIDE_ACTIVITY to "$APP.main.team.TeamInvitationGuideActivity",
        Router.TEAM_DETAIL_ACTIVITY to "$APP.main.team.TeamDetailActivity",
        Router.TEAM_TRANSFER to "$APP.team.manage.TeamTransferActivity",
        Router.TEAM_PENDING_MEMBER_ACTIVITY to "$APP.team.TeamPendingMemberActivity",
        Router.TEAM_MEMBER_CHOICE to "$APP.team.TeamMemberChoiceActivity",
        Router.TEAM_MEMBER_SINGLE_CHOICE to "$APP.team.TeamMemberSingleChoiceActivity",
        Router.GUARDIAN_ACTIVITY to "$APP.guardian.GuardianActivity",
        Router.SETTING_ACTIVITY to "$APP.setting.SettingActivity",
        Router.SETTING_SECURITY_LOCK_ACTIVITY to "$APP.setting.SecurityLockSettingActivity",
        Router.CHAT_GUIDE_ACTIVITY to "$APP.chat.guide.ChatGuideActivity",
        Router.GROUP_ACTIVITY to "$APP.group.GroupActivity",
        Router.CREATE_GROUP_ACTIVITY to "$APP.group.CreateGroupActivity",
        Router.GROUP_DETAIL_ACTIVITY to "$APP.group.GroupDetailActivity",
        // the module providers ("/x/default")
        Router.APP_PROVIDER to "$APP.AppProvider",
        Router.MAIN_PROVIDER to "$APP.main.MainProvider",
        Router.USER_PROVIDER to "$APP.user.UserProvider",
        Router.SETTING_PROVIDER to "$APP.setting.SettingProvider",
        Router.CALL_PROVIDER to "$APP.call.CallProvider",
        Router.DEPLOY_PROVIDER to "$APP.deploy.DeployProvider",
        Router.GROUP_PROVIDER to "$APP.group.GroupProvider",
        Router.CHAT_PROVIDER to "$APP.chat.ChatProvider",
        Router.CONTACT_PROVIDER to "$APP.contact.ContactProvider",
        Router.TEAM_PROVIDER to "$APP.team.TeamProvider",
        Router.PLAN_PROVIDER to "$APP.plan.PlanProvider",
        Router.VAULT_PROVIDER to "$APP.vault.VaultProvider",
        Router.IME_PROVIDER to "$APP.inputmethod.ImeProvider",
    )

    /**
     * Registers ARouter's own services and every route whose class loads, one ARouter group per
     * first path segment. Call it before ARouter.init. Returns the paths registered.
     */
    fun register(routes: Map<String, String> = RouteTable.routes): Set<String> {
        val metas = routes.mapNotNull { (path, className) ->
            val clazz = try {
                Class.forName(className, false, RouteTable::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                return@mapNotNull null
            }
            val group = path.substring(1, path.indexOf('/', 1))
            path to RouteMeta.build(routeType(clazz), clazz, path, group, -1, Int.MIN_VALUE)
        }
        LogisticsCenter.addRouteGroupDynamic(
            AROUTER_GROUP, Class.forName(AROUTER_GROUP_TABLE).getConstructor().newInstance() as IRouteGroup
        )
        metas.groupBy { it.second.group }.forEach { (group, members) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas -> members.forEach { (path, meta) -> atlas[path] = meta } })
        }
        return metas.map { it.first }.toSet()
    }

    private fun routeType(clazz: Class<*>): RouteType = when {
        Activity::class.java.isAssignableFrom(clazz) -> RouteType.ACTIVITY
        IProvider::class.java.isAssignableFrom(clazz) -> RouteType.PROVIDER
        androidx.fragment.app.Fragment::class.java.isAssignableFrom(clazz) -> RouteType.FRAGMENT
        else -> RouteType.UNKNOWN
    }
}
