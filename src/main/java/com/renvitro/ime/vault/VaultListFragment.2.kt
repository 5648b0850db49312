package com.renvitro.ime.vault

/**
 * 一次潜影列表转发文件的最大数量
 * */
private const val MAX_FORWARD_FILE_COUNT = 5
