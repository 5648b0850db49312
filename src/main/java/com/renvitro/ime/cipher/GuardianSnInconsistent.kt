package com.renvitro.ime.cipher

/**
 * 设备SN与缓存SN不一致异常
 */
object GuardianSnInconsistent : GuardianException("GuardianException, device sn is inconsistent with cached sn")
