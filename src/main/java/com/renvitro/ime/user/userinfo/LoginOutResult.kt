/*
 * Suspend wrapper returning whatever userRepo.loginOut produces, for callers within the module.
 */
package com.renvitro.ime.user.userinfo

internal suspend fun UserInfoViewModel.loginOutResult() = userRepo.loginOut()
