/*
 * Integer codes for a group's kind and talk state, matched by MyGroupItem's badge logic.
 */
package com.renvitro.ime.res.group

const val GROUP_TYPE_NORMAL = 0
const val GROUP_TYPE_DEFAULT_GROUP = 1
const val GROUP_TYPE_INNER_GROUP = 2 // 内部组
const val GROUP_TYPE_OUTER_GROUP = 3 // 外部组

const val GROUP_STATE_NORMAL = 0 // 正常状态
const val GROUP_STATE_FORBIDDEN = 1 // 禁言
