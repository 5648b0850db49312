package com.renvitro.ime.datasource

/**
 * from h5 intercept
 * */
const val CODE_INTERCEPT_FEEDBACK = 101
/**
 * Must differ from CODE_INTERCEPT_FEEDBACK, since the two are told apart only by value.
 */
const val CODE_INTERCEPT_BACK = 102
