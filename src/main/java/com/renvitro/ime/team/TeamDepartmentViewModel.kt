package com.renvitro.ime.team

import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.isUnsetDepartment

const val TEAM_DEPARTMENT_MIN_LEVEL = 1
const val TEAM_DEPARTMENT_MAX_LEVEL = 5
const val TEAM_ROOT_DEPARTMENT_ID = 0L
// 未设置部门假数据 id
const val TEAM_NO_DEPARTMENT_ID = -1L

/**
 * The unset department gets pid -1, the same value as TEAM_NO_DEPARTMENT_ID, so it is never placed
 * under TEAM_ROOT_DEPARTMENT_ID (0).
 */
fun Department.toTeamDepartment(): TeamDepartment {
    // 未设置部门的父部门 id 设为 -1
    return if (isUnsetDepartment()) {
        TeamDepartment(
            id = id,
            pid = -1,
            name = name,
            order = order,
            level = level,
            count = count,
            isVisible = isVisible,
            userIds = userIds
        )
    } else {
        TeamDepartment(
            id = id,
            pid = pid,
            name = name,
            order = order,
            level = level,
            count = count,
            isVisible = isVisible,
            userIds = userIds
        )
    }
}
