package com.renvitro.ime.cipher

/**
 * 缓存SN为空异常
 */
object GuardianSnEmpty : GuardianException("GuardianException, cached sn is empty")
