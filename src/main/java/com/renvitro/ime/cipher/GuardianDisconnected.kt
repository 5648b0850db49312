package com.renvitro.ime.cipher

/**
 * 无法打开设备异常
 */
object GuardianDisconnected : GuardianException("GuardianException, cannot open device")
