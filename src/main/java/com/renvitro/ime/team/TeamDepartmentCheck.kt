package com.renvitro.ime.team

import com.renvitro.ime.res.team.SwitcherCheckState

/**
 * 项目组织部门原始选择状态
 */
data class TeamDepartmentCheck(
    val pid: Long,
    var checkState: SwitcherCheckState = SwitcherCheckState.UNCHECKED,
    var isCheckAllMembers: Boolean = false,
    var checkMemberIds: Set<String> = setOf()
)
