/*
 * ARouter service opening team screens: detail, pending members, departments, member invitation
 * and the team workbench. Some take an Activity, others any Context.
 */
package com.renvitro.ime.common.router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ITeamProvider : IProvider {

    fun startTeamDetail(context: Context, teamId: Long)


    fun startTeamPendingMember(activity: Activity)


    fun startTeamDepartment(activity: Activity)

    /**
     * 团队成员邀请（拉人）
     */

    fun startTeamMemberInvite(context: Context, intentFlags: Int = 0)

    /**
     * 团队工作台
     */

    fun startTeamWork(activity: Activity, teamId: Long)
}
