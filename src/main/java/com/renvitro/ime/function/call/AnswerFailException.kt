package com.renvitro.ime.function.call

/**
 * 接听电话失败异常
 *
 */
class AnswerFailException: RuntimeException()
