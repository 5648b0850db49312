package com.renvitro.ime.data.config.local

/**
 * 本地数据持久化接口
 */
interface BaseServerAddressLocalDataSource : BaseServerAddressDao
