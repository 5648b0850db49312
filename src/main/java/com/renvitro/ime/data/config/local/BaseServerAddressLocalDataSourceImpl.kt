package com.renvitro.ime.data.config.local

/**
 * 以委托的方式实现本地数据源
 */
class BaseServerAddressLocalDataSourceImpl(
    private val baseServerAddressDao: BaseServerAddressDao
) : BaseServerAddressDao by baseServerAddressDao, BaseServerAddressLocalDataSource
