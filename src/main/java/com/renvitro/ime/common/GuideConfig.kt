/*
 * Decides which onboarding guides to show by reading flags from the current user's preferences,
 * and always answers false while nobody is logged in. Each shouldShow method runs its optional
 * action only when it returns true. The matching set method writes the flag that later checks
 * read. The team invite and decrypt checks return false whatever their flags hold.
 */
package com.renvitro.ime.common

import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserMutablePreference

object GuideConfig {

    /**
     * The getter runs on every access, so each read goes through whichever user component is
     * current.
     */
    private val userPreference: UserMutablePreference
        get() = DataSourceManager.userComponent.userMutablePreference

    private val isLogin: Boolean
        get() = DataSourceManager.dataSourceComponent.commonPreference.isLogin

    /**
     * 是否显示切换账号引导
     * @param isTeamAccount 布尔类型，是否为团队账号
     * @param action 如果显示，调用 action
     * @return 是否显示切换账号引导，不在需要显示的时候，不会调用 action
     */
    fun shouldShowSwitchAccountGuide(
        isTeamAccount: Boolean,
        action: (() -> Unit)? = null
    ): Boolean = ensureLogin {
        // Only team accounts get this guide; other accounts get false even when the flag is set.
        if (isTeamAccount && userPreference.needShowSwitchAccountGuide) {
            action?.invoke()
            true
        } else {
            false
        }
    }

    fun shouldShowTeamInviteGuide(
        action: (() -> Unit)? = null
    ): Boolean = ensureLogin {
        //永远为false
        false
    }


    // 显示加密会话引导
    fun shouldShowContactGuide(
        action: (() -> Unit)? = null
    ): Boolean = ensureLogin {
        // The answer stays true until setContactGuideShowed(true) stores the flag, and is false on
        // every later call.
        if (!userPreference.isShowedContactGuide) {
            action?.invoke()
            true
        } else {
            false
        }
    }

    // 设置加密会话引导设置展示
    fun setContactGuideShowed(isShowed: Boolean) {
        userPreference.isShowedContactGuide = isShowed
    }

    // 显示新增联系人引导
    fun shouldShowAddContactGuide(
        action: (() -> Unit)? = null
    ): Boolean = ensureLogin {
        if (!userPreference.isShowedAddContactGuide) {
            action?.invoke()
            true
        } else {
            false
        }
    }

    // 显示图片下载引导
    fun shouldShowAvatarGuide(
        action: (() -> Unit)? = null
    ): Boolean = ensureLogin {
        if (!userPreference.isShowedAvatarGuide) {
            action?.invoke()
            true
        } else {
            false
        }
    }

    // 设置添加联系人引导展示
    fun setAddContactGuideShowed(isShowed: Boolean) {
        userPreference.isShowedAddContactGuide = isShowed
    }

    // 设置团队引导展示
    fun setTeamGuideShowed(isShowed: Boolean) {
        // shouldShowTeamInviteGuide does not read this flag, so setting it changes no answer from
        // this object.
        userPreference.isShowedTeamInviteGuide = isShowed
    }

    // 设置图片下载引导展示
    fun setAvatarGuideShowed(isShowed: Boolean) {
        userPreference.isShowedAvatarGuide = isShowed
    }


    // 永远为false
    fun shouldShowDecryptedGuide(
        action: (() -> Unit)? = null
    ): Boolean = ensureLogin {
        false
    }

    // 解密说明页面，永远为false
    fun shouldShowDecryptedCompleteGuide(
        action: (() -> Unit)? = null
    ): Boolean = ensureLogin {
        false
    }

    /**
     * Neither decrypt check reads this flag or the one set below.
     */
    fun setDecryptedGuideShowed(isShowed: Boolean) {
        userPreference.isShowedDecryptGuide = isShowed
    }

    fun setDecryptedGuideCompleteShowed(isShowed: Boolean) {
        userPreference.isShowedDecryptCompleteGuide = isShowed
    }


    /**
     * 设置是否需要显示切换账号引导
     */
    fun setSwitchAccountGuideShow(isShow: Boolean) {
        userPreference.needShowSwitchAccountGuide = isShow
    }

    /**
     * 如果用户已经登录，执行 action
     */
    private fun ensureLogin(action: () -> Boolean): Boolean = if (isLogin) {
        // The login state is read each time a check runs, so while logged out the user preference
        // is never read.
        action()
    } else {
        false
    }

}
