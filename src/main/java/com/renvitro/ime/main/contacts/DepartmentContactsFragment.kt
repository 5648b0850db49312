package com.renvitro.ime.main.contacts

/**
 * Id of the synthetic external department prepended to the contact tree.
 */
const val TEAM_OUTER_DEPARTMENT_ID = -2L
