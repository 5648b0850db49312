package com.renvitro.ime.base.utils

//扩展函数获取一个字首字母
val String.initialChar : String
    get() = StringUtils.getPinyinInitialChar(this)

/**
 * The same as initialChar, for callers that call it as a function.
 */
@JvmName("initialCharOf")
fun String.getInitialChar(): String = initialChar

@JvmName("initialCharFrom")
fun getInitialChar(text: String): String = text.initialChar
