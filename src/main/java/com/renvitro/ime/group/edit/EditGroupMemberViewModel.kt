package com.renvitro.ime.group.edit

/**
 * Top-level constant, so other classes in this package can use it without the view model.
 */
const val TEAM_OUTER_DEPARTMENT_ID = -2L
