/*
 * Maps a state to the department of its current department node, or null.
 */
package com.renvitro.ime.group.edit

import com.renvitro.ime.data.team.entity.Department

internal val OnBackPressedDepartmentLambda: (EditGroupMemberState) -> Department? =
    { it.getCurrentDepartmentNode()?.department }
