package com.renvitro.ime.user.userinfo

/**
 * Suspends, so only callable from a coroutine.
 */
private suspend fun UserInfoViewModel.loginOutResult() = userRepo.loginOut()
