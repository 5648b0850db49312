package com.renvitro.ime.function.cipher.manager

/**
 * 消息被撤回时捕获异常
 */
class ChatRecordRetractException : Exception()
