package com.renvitro.ime.vault

/**
 * 限制导入潜影的文件最大尺寸
 * */
private const val MAX_FILE_SIZE_LIMIT = 200 * 1024 * 1024
