package com.renvitro.ime.common.event

/**
 * 当前版本不支持的通知类型以此类作为通知标识
 */
internal object UnsupportedPushTypeFlag
