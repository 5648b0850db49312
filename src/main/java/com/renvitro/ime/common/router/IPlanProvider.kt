/*
 * ARouter service that starts creating a work plan and exposes the plan activity class for callers
 * that need it directly.
 */
package com.renvitro.ime.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IPlanProvider : IProvider {

    /**
     * 创建工作计划
     * @param disableInt 不可选择的类型，[IPlanItem.Type.value]
     * @param teamId 直接选择导入团队
     */
    fun startPlan(context: Context, disableInt: Int, teamId: Long? = null)

    val planActivity: Class<*>
}
