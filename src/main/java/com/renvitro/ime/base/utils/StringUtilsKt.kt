package com.renvitro.ime.base.utils

//扩展函数获取一个字首字母
val String.initialChar : String
    get() = StringUtils.getPinyinInitialChar(this)
